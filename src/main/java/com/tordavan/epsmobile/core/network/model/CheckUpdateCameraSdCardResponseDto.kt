/*
 * Response body with one required boolean, updateDone, and no default.
 */
package com.tordavan.epsmobile.core.network.model

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class CheckUpdateCameraSdCardResponseDto(val updateDone: Boolean)
