/*
 * Request body carrying a session id, two flags and a TOTAL or PARTIAL system mode.
 */
package com.tordavan.epsmobile.core.network.model

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class EnableProtectionRequestDto(
    val idSession: String,
    val silentMode: Boolean,
    val interventionService: Boolean,
    val systemMode: Mode,
) {
    enum class Mode {
        TOTAL,
        PARTIAL,
    }
}
