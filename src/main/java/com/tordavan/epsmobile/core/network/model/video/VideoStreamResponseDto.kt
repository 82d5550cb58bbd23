/*
 * Models a stream response whose file and streamer strings are required, while the nested stream
 * options and camera options objects may be null.
 */
package com.tordavan.epsmobile.core.network.model.video

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class VideoStreamResponseDto(
    @Json(name = "file")
    val file: String,
    @Json(name = "streamer")
    val streamer: String,
    @Json(name = "streamOptions")
    val streamOptions: CameraStreamOptionsDto?,
    @Json(name = "cameraOptions")
    val cameraOptions: CameraOptionsDto?
) {
    /**
     * Holds a stream type plus user and password strings, all required whenever the object is
     * present.
     */
    @JsonClass(generateAdapter = true)
    data class CameraStreamOptionsDto(
        @Json(name = "type")
        val type: StreamTypeDto,
        @Json(name = "user")
        val user: String,
        @Json(name = "password")
        val password: String,
    ) {
        /**
         * Moshi decodes this enum by constant name, so only the strings "WAN" and "LAN" are
         * accepted.
         */
        enum class StreamTypeDto {
            WAN, LAN
        }
    }
    /**
     * Holds nine required boolean flags, each mapped to a JSON key of the same name.
     */
    @JsonClass(generateAdapter = true)
    data class CameraOptionsDto(
        @Json(name = "pan")
        val pan: Boolean,
        @Json(name = "tilt")
        val tilt: Boolean,
        @Json(name = "zoom")
        val zoom: Boolean,
        @Json(name = "center")
        val center: Boolean,
        @Json(name = "led")
        val led: Boolean,
        @Json(name = "ledActivated")
        val ledActivated: Boolean,
        @Json(name = "inSound")
        val inSound: Boolean,
        @Json(name = "wifiCapable")
        val wifiCapable: Boolean,
        @Json(name = "hasSDCard")
        val hasSDCard: Boolean,
    )
}
