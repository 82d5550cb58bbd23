/*
 * One temperature bound: an enabled flag plus a nullable id and limit text.
 */
package com.tordavan.epsmobile.features.signo.data.model.entities

import java.io.Serializable

data class TemperatureLimit(
    val id: String?,
    val isEnabled: Boolean,
    val limit: String?
) : Serializable
