/*
 * Email entry with an id and a value, plus an optional PERSONAL or PROFESSIONAL type that defaults
 * to null.
 */
package com.tordavan.epsmobile.core.network.model

import androidx.annotation.Keep
import com.squareup.moshi.JsonClass

@Keep
@JsonClass(generateAdapter = true)
data class EmailDto(
    val id: String,
    val value: String,
    val type: Type? = null,
) {
  enum class Type {
    PERSONAL,
    PROFESSIONAL,
  }
}
