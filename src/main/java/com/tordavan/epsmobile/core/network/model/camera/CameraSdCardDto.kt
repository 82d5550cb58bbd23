package com.tordavan.epsmobile.core.network.model.camera

import com.squareup.moshi.JsonClass

/**
 * Property names are the JSON keys, spelling included; only saveOnSDCard may be null or absent.
 */
@JsonClass(generateAdapter = true)
data class CameraSdCardDto(
    val autoRecordingOnPir: Boolean,
    val formatedCorrectly: Boolean,
    val freeSize: Long,
    val totalSize: Long,
    val freeSpacePourcent: Double,
    val accesVideo: PrivateMode,
    val saveOnSDCard: SdCardState?
) {
    enum class PrivateMode { ACCES_LIVE_ALLOW, ACCES_LIVE_FORBIDDEN }

    enum class SdCardState {
        ENABLED,
        DISABLED_SDCARD_NOT_FORMAT,
        DISABLED_SDCARD_UNREACHABLE,
        DISABLED_SDCARD_TOO_SMALL,
        DISABLED_OUTDATED_FIRMWARE
    }
}
