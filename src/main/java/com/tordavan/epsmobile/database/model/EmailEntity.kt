/*
 * Serializable email record whose id defaults to "-1" when none is given.
 */
package com.tordavan.epsmobile.database.model

import com.squareup.moshi.JsonClass
import java.io.Serializable

@JsonClass(generateAdapter = true)
data class EmailEntity(
    val id: String = "-1",
    val value: String
) : Serializable
