/*
 * Describes one camera as a tree of immutable values: its label, thumbnail state, and optional
 * connection, SD card, ongoing recording, resolution and image settings. The nullable nested parts
 * and Boolean? flags let a camera lack data for a section, while the plain Boolean capability
 * flags always carry a value.
 */
package com.tordavan.epsmobile.database.model

data class CameraEntity(
    val id: String,
    val label: String,
    val thumbnail: Thumbnail,
    val model: String,
    val canConfigureConnection: Boolean,
    val connection: Connection?,
    val sdCard: SdCard?,
    val ongoingRecord: OngoingSdCardRecord?,
    val resolution: Resolution?,
    val isAnimalModeEnabled: Boolean?,
    val isImageFlipped: Boolean?,
    val hasIntercom: Boolean,
    val canChangeDefaultMonitoringPosition: Boolean,
    val canMoveCamera: Boolean,
    val canRecord: Boolean
) {
    /**
     * Pairs the thumbnail location, which may be null, with its loading and error flags.
     */
    data class Thumbnail(
        val uri: String?,
        val isError: Boolean,
        val isLoading: Boolean
    )

    /**
     * availableStoragePercent is stored alongside the raw totals, not computed from them.
     */
    data class SdCard(
        val isCorrectlyFormatted: Boolean,
        val autoRecordingEnabled: Boolean,
        val privateModeEnabled: Boolean,
        val totalStorage: Long,
        val availableStorage: Long,
        val availableStoragePercent: Double,
        val state: State?
    ) {
        enum class State {
            ENABLED,
            DISABLED_SDCARD_NOT_FORMATTED,
            DISABLED_SDCARD_UNREACHABLE,
            DISABLED_SDCARD_TOO_SMALL,
            DISABLED_OUTDATED_FIRMWARE
        }
    }

    data class OngoingSdCardRecord(
        val id: String,
        val startDate: Long,
        val type: Type
    ) {
        enum class Type {
            AUTO,
            MANUAL
        }
    }

    data class Connection(
        val type: Type,
        val wifiSsid: String?,
        val quality: Int?
    ) {
        enum class Type {
            NOT_CONFIGURED,
            ETHERNET,
            WIFI,
        }
    }

    enum class Resolution {
        HD,
        FULL_HD
    }
}
