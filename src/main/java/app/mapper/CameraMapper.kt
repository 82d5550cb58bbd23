/*
 * Converts camera data between the domain model, the database entity and network status replies,
 * so cameras can be stored, read back, and server progress turned into app statuses.
 * Camera.toCameraEntity and CameraEntity.toCamera are inverse mappings built from the same
 * per-field conversions, and the record and connection helpers above feed the entity direction.
 * Enum conversions use exhaustive when branches with no else, so adding a constant on either side
 * stops compilation until both directions handle it. Two capability fields change name across the
 * boundary, and the thumbnail state is flattened into flags and rebuilt on read.
 */
package app.mapper

import app.camera.CameraState
import com.tordavan.epsmobile.core.model.camera.Camera
import com.tordavan.epsmobile.core.model.camera.CameraRecord
import com.tordavan.epsmobile.core.model.camera.OngoingSdCardRecord
import com.tordavan.epsmobile.core.model.camera.SdCardFormatStatus
import com.tordavan.epsmobile.core.network.model.CameraFirmwareUpdateResponseDto
import com.tordavan.epsmobile.core.network.model.camera.CameraSdCardFormatResponseDto
import com.tordavan.epsmobile.database.model.CameraEntity
import java.time.Instant

/**
 * The start time is stored as epoch milliseconds, so any sub-millisecond part is dropped;
 * CameraEntity.toCamera restores it with Instant.ofEpochMilli.
 */
fun OngoingSdCardRecord.toOngoingSdCardRecordEntity(): CameraEntity.OngoingSdCardRecord =
    CameraEntity.OngoingSdCardRecord(
        id = id,
        startDate = startDate.toEpochMilli(),
        type = when (type) {
            // PIR-triggered records are stored under the entity's AUTO type, and
            // CameraEntity.toCamera maps AUTO back to PIR.
            CameraRecord.Type.PIR -> CameraEntity.OngoingSdCardRecord.Type.AUTO
            CameraRecord.Type.MANUAL -> CameraEntity.OngoingSdCardRecord.Type.MANUAL
        }
    )

/**
 * Only Wifi keeps quality and SSID; the other two kinds store nulls and are told apart by the type
 * field alone.
 */
fun Camera.Connection.toConnectionEntity(): CameraEntity.Connection {
    return when (this) {
        Camera.Connection.NotConfigured -> CameraEntity.Connection(
            type = CameraEntity.Connection.Type.NOT_CONFIGURED,
            quality = null,
            wifiSsid = null
        )
        is Camera.Connection.Wifi -> CameraEntity.Connection(
            type = CameraEntity.Connection.Type.WIFI,
            quality = quality,
            wifiSsid = wifiSsid
        )
        is Camera.Connection.Ethernet -> CameraEntity.Connection(
            type = CameraEntity.Connection.Type.ETHERNET,
            quality = null,
            wifiSsid = null
        )
    }
}

/**
 * The thumbnail state becomes a uri and two flags: a Success keeps its uri and sets isLoading only
 * while refreshing, Loading sets isLoading with a null uri, Error sets only isError, and Idle
 * leaves all of them empty or false. canChangeMonitoringPosition and canRecordOnCloud are written
 * under the entity names canChangeDefaultMonitoringPosition and canRecord.
 */
fun Camera.toCameraEntity(): CameraEntity =
    CameraEntity(
        id = id,
        label = label,
        thumbnail = CameraEntity.Thumbnail(
            uri = (thumbnail as? Camera.ThumbnailState.Success)?.uri,
            isError = thumbnail is Camera.ThumbnailState.Error,
            isLoading = thumbnail is Camera.ThumbnailState.Loading ||
                (thumbnail as? Camera.ThumbnailState.Success)?.refreshing == true,
        ),
        model = model,
        canConfigureConnection = canConfigureConnection,
        connection = connection?.toConnectionEntity(),
        sdCard = sdCard?.let {
            // SD card fields are copied unchanged; only the nullable state enum is converted, and
            // a null state stays null.
            CameraEntity.SdCard(
                isCorrectlyFormatted = it.isCorrectlyFormatted,
                autoRecordingEnabled = it.autoRecordingEnabled,
                privateModeEnabled = it.privateModeEnabled,
                totalStorage = it.totalStorage,
                availableStorage = it.availableStorage,
                availableStoragePercent = it.availableStoragePercent,
                state = it.state?.let { state ->
                    when (state) {
                        Camera.SdCard.State.ENABLED -> CameraEntity.SdCard.State.ENABLED
                        Camera.SdCard.State.DISABLED_SDCARD_NOT_FORMATTED -> CameraEntity.SdCard.State.DISABLED_SDCARD_NOT_FORMATTED
                        Camera.SdCard.State.DISABLED_SDCARD_UNREACHABLE -> CameraEntity.SdCard.State.DISABLED_SDCARD_UNREACHABLE
                        Camera.SdCard.State.DISABLED_SDCARD_TOO_SMALL -> CameraEntity.SdCard.State.DISABLED_SDCARD_TOO_SMALL
                        Camera.SdCard.State.DISABLED_OUTDATED_FIRMWARE -> CameraEntity.SdCard.State.DISABLED_OUTDATED_FIRMWARE
                    }
                }
            )
        },
        ongoingRecord = ongoingRecord?.toOngoingSdCardRecordEntity(),
        resolution = resolution?.let {
            when (it) {
                Camera.Resolution.HD -> CameraEntity.Resolution.HD
                Camera.Resolution.FULL_HD -> CameraEntity.Resolution.FULL_HD
            }
        },
        isAnimalModeEnabled = isAnimalModeEnabled,
        isImageFlipped = isImageFlipped,
        hasIntercom = hasIntercom,
        canChangeDefaultMonitoringPosition = canChangeMonitoringPosition,
        canMoveCamera = canMoveCamera,
        canRecord = canRecordOnCloud
    )

/**
 * Inverse of Camera.toCameraEntity, renaming the two capability fields back to their domain names.
 */
fun CameraEntity.toCamera(): Camera =
    Camera(
        id = id,
        label = label,
        thumbnail = when {
            // isLoading is checked before isError, so a stored loading flag wins; with uri "a.jpg"
            // this yields Success("a.jpg", refreshing = true), and with a null uri it yields
            // Loading(null), whatever value the Loading held when it was saved.
            thumbnail.isLoading -> thumbnail.uri?.let { Camera.ThumbnailState.Success(it, refreshing = true) }
                ?: Camera.ThumbnailState.Loading(null)
            thumbnail.isError -> Camera.ThumbnailState.Error
            // Reached only when neither flag is set; a null or empty uri falls through to Idle,
            // and the !! holds because isNullOrEmpty has just returned false.
            !thumbnail.uri.isNullOrEmpty() -> Camera.ThumbnailState.Success(thumbnail.uri!!, refreshing = false)
            else -> Camera.ThumbnailState.Idle
        },
        model = model,
        canConfigureConnection = canConfigureConnection,
        connection = connection?.let {
            when (it.type) {
                CameraEntity.Connection.Type.NOT_CONFIGURED -> Camera.Connection.NotConfigured
                // The nullable quality and SSID columns fall back to 0 and an empty SSID when
                // missing.
                CameraEntity.Connection.Type.WIFI -> Camera.Connection.Wifi(
                    quality = it.quality ?: 0,
                    wifiSsid = it.wifiSsid ?: ""
                )
                CameraEntity.Connection.Type.ETHERNET -> Camera.Connection.Ethernet
            }
        },
        sdCard = sdCard?.let {
            Camera.SdCard(
                isCorrectlyFormatted = it.isCorrectlyFormatted,
                autoRecordingEnabled = it.autoRecordingEnabled,
                privateModeEnabled = it.privateModeEnabled,
                totalStorage = it.totalStorage,
                availableStorage = it.availableStorage,
                availableStoragePercent = it.availableStoragePercent,
                state = it.state?.let { state ->
                    when (state) {
                        CameraEntity.SdCard.State.ENABLED -> Camera.SdCard.State.ENABLED
                        CameraEntity.SdCard.State.DISABLED_SDCARD_NOT_FORMATTED -> Camera.SdCard.State.DISABLED_SDCARD_NOT_FORMATTED
                        CameraEntity.SdCard.State.DISABLED_SDCARD_UNREACHABLE -> Camera.SdCard.State.DISABLED_SDCARD_UNREACHABLE
                        CameraEntity.SdCard.State.DISABLED_SDCARD_TOO_SMALL -> Camera.SdCard.State.DISABLED_SDCARD_TOO_SMALL
                        CameraEntity.SdCard.State.DISABLED_OUTDATED_FIRMWARE -> Camera.SdCard.State.DISABLED_OUTDATED_FIRMWARE
                    }
                }
            )
        },
        ongoingRecord = ongoingRecord?.let {
            // Instant.ofEpochMilli reverses the millisecond conversion made in
            // toOngoingSdCardRecordEntity.
            OngoingSdCardRecord(
                id = it.id,
                startDate = Instant.ofEpochMilli(it.startDate),
                type = when (it.type) {
                    CameraEntity.OngoingSdCardRecord.Type.AUTO -> CameraRecord.Type.PIR
                    CameraEntity.OngoingSdCardRecord.Type.MANUAL -> CameraRecord.Type.MANUAL
                }
            )
        },
        resolution = resolution?.let {
            when (it) {
                CameraEntity.Resolution.HD -> Camera.Resolution.HD
                CameraEntity.Resolution.FULL_HD -> Camera.Resolution.FULL_HD
            }
        },
        isAnimalModeEnabled = isAnimalModeEnabled,
        isImageFlipped = isImageFlipped,
        hasIntercom = hasIntercom,
        canChangeMonitoringPosition = canChangeDefaultMonitoringPosition,
        canMoveCamera = canMoveCamera,
        canRecordOnCloud = canRecord
    )

/**
 * Any status other than IN_PROGRESS or OK maps to ERROR.
 */
fun CameraSdCardFormatResponseDto.toSdCardFormatStatus() =
    when (status) {
        CameraSdCardFormatResponseDto.Status.IN_PROGRESS -> SdCardFormatStatus.IN_PROGRESS
        CameraSdCardFormatResponseDto.Status.OK -> SdCardFormatStatus.DONE
        else -> SdCardFormatStatus.ERROR
    }

/**
 * Only IN_PROGRESS carries a value, the pourcent field, into CameraState.InProgress; OK becomes
 * Done and every other status becomes Error.
 */
fun CameraFirmwareUpdateResponseDto.toFirmwareUpdateStatus() =
    when (status) {
        CameraFirmwareUpdateResponseDto.Status.IN_PROGRESS -> CameraState.InProgress(pourcent)
        CameraFirmwareUpdateResponseDto.Status.OK -> CameraState.Done
        else -> CameraState.Error
    }
