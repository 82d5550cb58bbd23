/*
 * Request body that sets whether live access is allowed for a session, read and written through
 * CameraPrivateModeRequestDtoJsonAdapter.
 */
package com.tordavan.epsmobile.core.network.model.camera

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class CameraPrivateModeRequestDto(
    val idSession: String,
    val accesLive: PrivateMode,
) {
    enum class PrivateMode { ACCES_LIVE_ALLOW, ACCES_LIVE_FORBIDDEN }
}
