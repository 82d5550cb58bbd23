/*
 * Holds an id and an active flag; both have defaults.
 */
package com.tordavan.epsmobile.core.network.model.signo.rules

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class SignoInOutRuleDto(
    val id: String = "0",
    val active: Boolean = false
)
