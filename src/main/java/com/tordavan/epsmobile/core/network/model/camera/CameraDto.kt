/*
 * Camera description exchanged as JSON. idCamera, model and hasSDCard are required, while label
 * and the four nested objects may be null or absent. The three nested classes group capability
 * flags, current settings and network state, and each has its own JSON adapter.
 */
package com.tordavan.epsmobile.core.network.model.camera

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class CameraDto(
    val idCamera: String,
    val model: String,
    val label: String?,
    val hasSDCard: Boolean,
    val sdcard: CameraSdCardDto?,
    val capacites: CameraCapabilitiesDto?,
    val parameters: CamaraParametersDto?,
    val network: CameraConnectionDto?
) {
    @JsonClass(generateAdapter = true)
    data class CameraCapabilitiesDto(
        val led: Boolean,
        val deplacement: Boolean,
        val positionParDefaut: Boolean,
        val modeAnimal: Boolean,
        val resolutionModifiable: Boolean,
        val inversionImage: Boolean,
        val wifiModifiable: Boolean,
        val interphonie: Boolean,
        val enregistrementEnDirect: Boolean
    )

    /**
     * All three settings are nullable, so a partial settings object still parses.
     */
    @JsonClass(generateAdapter = true)
    data class CamaraParametersDto(
        val resolutionCamera: CameraResolutionDto?,
        val modeAnimalActif: Boolean?,
        val modeImageInverseeActif: Boolean?
    )

    @JsonClass(generateAdapter = true)
    data class CameraConnectionDto(
        val ssid: String?,
        val wifiSignal: Int?,
        val wifiStatus: CameraConnectionStatusDto?
    )
}
