/*
 * Keeps camera data in a local DAO and session preferences in step with the server API, and
 * exposes them as flows and suspend calls. Read flows check the local store once per collection,
 * load from the server when needed, then keep observing the stored data, so later server loads
 * reach collectors through the store. Write calls hit the API first and touch local storage only
 * after it succeeds, so a failing request leaves stored data as it was. Most public entry points
 * rethrow failures as mapped WsError values through errorMapper. A camera refresh also starts one
 * snapshot download per camera, and each download moves the stored thumbnail through loading,
 * success or error states.
 */
package com.tordavan.epsmobile.core.data.repository.impl

import android.content.Context
import network.api.EpsApiService as ApiService
import com.tordavan.epsmobile.core.datastore.UserSessionPreferencesDataSource
import com.tordavan.epsmobile.core.model.camera.Camera
import com.tordavan.epsmobile.core.model.camera.OngoingSdCardRecord as OngoingRecord
import com.tordavan.epsmobile.core.model.camera.PublicRecordingAuthorization
import com.tordavan.epsmobile.core.network.model.CameraFirmwareUpdateRequestDto
import com.tordavan.epsmobile.core.network.model.FormatCameraFirmwareRequestDto
import com.tordavan.epsmobile.core.network.model.WsErrorDto
import com.tordavan.epsmobile.core.network.model.camera.CameraAutoRecordingRequestDto
import com.tordavan.epsmobile.core.network.model.camera.CameraConnectionStatusDto
import com.tordavan.epsmobile.core.network.model.camera.CameraDto
import com.tordavan.epsmobile.core.network.model.camera.CameraEnableSoundRequestDto
import com.tordavan.epsmobile.core.network.model.camera.CameraLabelRequestDto
import com.tordavan.epsmobile.core.network.model.camera.CameraPrivateModeRequestDto
import com.tordavan.epsmobile.core.network.model.camera.CameraPrivateModeResponseDto
import com.tordavan.epsmobile.core.network.model.camera.CameraResolutionDto
import com.tordavan.epsmobile.core.network.model.camera.CameraSdCardDto
import com.tordavan.epsmobile.core.network.model.camera.CameraSdCardFormatRequestDto
import com.tordavan.epsmobile.core.network.model.camera.CameraSnapshotDto
import com.tordavan.epsmobile.core.network.model.camera.FlipCameraImageRequestDto
import com.tordavan.epsmobile.core.network.model.camera.SetCameraAnimalModeRequestDto
import com.tordavan.epsmobile.core.network.model.camera.SetCameraResolutionRequestDto
import com.tordavan.epsmobile.core.network.model.video.IsCameraRecordingRequestDto
import com.tordavan.epsmobile.core.network.utils.ErrorMapper
import com.tordavan.epsmobile.core.utils.SessionFeatureHelper
import com.tordavan.epsmobile.database.dao.CameraDao
import com.tordavan.epsmobile.database.model.CameraEntity
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.ExperimentalCoroutinesApi
import kotlinx.coroutines.NonCancellable
import kotlinx.coroutines.coroutineScope
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.flatMapLatest
import kotlinx.coroutines.flow.filterNotNull
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.transformLatest
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import app.mapper.toWsError as asModel
import app.mapper.toCamera
import app.mapper.toCameraEntity
import app.mapper.toCameraRecordingStatus
import app.mapper.toFirmwareUpdateStatus
import app.mapper.toOngoingSdCardRecordEntity
import app.mapper.toRequestDto
import app.mapper.toSdCardFormatStatus
import app.camera.IsCameraRecordingDetails as CameraRecordingStatus
import app.camera.CameraState as FirmwareUpdateStatus
import repository.CameraRepository
import java.io.File

/**
 * The opt-in is needed because flatMapLatest and transformLatest are experimental coroutine
 * operators.
 */
@OptIn(ExperimentalCoroutinesApi::class)
class CameraRepositoryImpl(
    private val context: Context,
    internal val api: ApiService,
    internal val cameraDao: CameraDao,
    internal val sessionPreferences: UserSessionPreferencesDataSource,
    private val sessionFeatureHelper: SessionFeatureHelper,
    internal val errorMapper: ErrorMapper,
) : CameraRepository {

    /**
     * Read once when the repository is built, so a later change in sessionFeatureHelper is not
     * seen by getCameraGlobalConfigFlow.
     */
    override val featureEnabled = sessionFeatureHelper.isFeatureEnabled()

    /**
     * hasCameras is checked once per collection. If the store is empty, the flow suspends until
     * the server load and every snapshot attempt finish, then switches to observing the store. Any
     * failure ends the flow with a mapped WsError. distinctUntilChanged drops emissions whose
     * mapped list equals the previous one, for example when the DAO re-emits identical rows.
     */
    override fun getCamerasFlow(sessionId: String): Flow<List<Camera>> =
        flow { emit(cameraDao.hasCameras()) }
            .flatMapLatest { hasCameras ->
                // Nothing stored yet: load the cameras from the server first
                if (!hasCameras) refreshCamerasInternal(sessionId)
                cameraDao.observeCameras()
            }
            .map { it.map(CameraEntity::toCamera) }
            .catch { throw errorMapper.toWsError(it, WsErrorDto::asModel) }
            .distinctUntilChanged()

    /**
     * When featureEnabled is false, no server call is made and only the stored config is observed.
     * A failed refresh fails the flow before any stored value is emitted.
     */
    override fun getCameraGlobalConfigFlow(sessionId: String) =
        flow { emit(featureEnabled) }
            .flatMapLatest { enabled ->
                if (enabled) refreshCameraGlobalConfig(sessionId)
                sessionPreferences.cameraGlobalConfig
            }
            .catch { throw errorMapper.toWsError(it, WsErrorDto::asModel) }

    /**
     * Fetched from the server when none is stored yet, then the stored value is observed.
     */
    override fun getPublicRecordingAuthorizationFlow(
        sessionId: String,
    ): Flow<PublicRecordingAuthorization?> =
        flow { PublicRecordingAuthorizationCheck(this@CameraRepositoryImpl)(this) }
            .transformLatest { PublicRecordingAuthorizationTransform(this@CameraRepositoryImpl, sessionId)(this, it) }
            .catch { throw errorMapper.toWsError(it, WsErrorDto::asModel) }

    /**
     * The flow is cold, so each collection runs the FirmwareUpdateProgressFlow body again for this
     * repository, session and camera. No catch is applied here, so exceptions reach the collector
     * as thrown.
     */
    override fun getFirmwareUpdateProgress(cameraId: String, sessionId: String) =
        flow {
            FirmwareUpdateProgressFlow(this@CameraRepositoryImpl, sessionId, cameraId)(this)
        }

    /**
     * Reads only the local store and passes cameraId straight to the DAO query; no server call is
     * made.
     */
    override suspend fun getLabels(cameraId: String): List<String> = cameraDao.getCameraIds(cameraId)

    /**
     * filterNotNull skips emissions while no row exists for the id, so collectors only ever
     * receive a stored camera.
     */
    override fun observeCamera(cameraId: String): Flow<Camera> =
        CameraFlowMapFlow(cameraDao.observeCamera(cameraId).filterNotNull())

    /**
     * Local only: returns null when no row with this id is stored.
     */
    override suspend fun getCamera(cameraId: String): Camera? =
        cameraDao.getCameraById(cameraId)?.toCamera()

    /**
     * The DTO enums become two booleans. For example, sound SOUND_ON gives allSoundActivated true
     * and any other value gives false, while accesLive ACCES_LIVE_FORBIDDEN gives
     * privateModeEnabled true. Exceptions are not mapped here, so each caller handles them itself.
     */
    override suspend fun refreshCameraGlobalConfig(sessionId: String) {
        val config: CameraPrivateModeResponseDto = api.getPrivateMode(sessionId)
        sessionPreferences.updateCameraGlobalConfig(
            allSoundActivated = config.sound == CameraPrivateModeResponseDto.SoundState.SOUND_ON,
            privateModeEnabled = config.accesLive == CameraPrivateModeResponseDto.PrivateMode.ACCES_LIVE_FORBIDDEN,
        )
    }

    /**
     * Public wrapper that turns any failure of the internal refresh into a mapped WsError.
     */
    override suspend fun refreshCameras(sessionId: String) {
        runCatching { refreshCamerasInternal(sessionId) }
            .onFailure { throw errorMapper.toWsError(it, WsErrorDto::asModel) }
    }

    /**
     * Works in three stages: map server DTOs to entities, merge them into the store, then fetch
     * snapshots concurrently. Cameras stored locally but missing from the response are not touched
     * by this method.
     */
    internal suspend fun refreshCamerasInternal(sessionId: String) {
        val apiCameras: List<CameraEntity> =
            api.listCameras(sessionId).map { dto: CameraDto ->
                val connection: Camera.Connection? = dto.network?.let { h ->
                    when (h.wifiStatus) {
                        CameraConnectionStatusDto.WIRELESS -> Camera.Connection.Wifi(
                            quality = h.wifiSignal ?: 0,
                            wifiSsid = h.ssid ?: "",
                        )

                        CameraConnectionStatusDto.WIRED -> Camera.Connection.Ethernet
                        else -> Camera.Connection.NotConfigured
                    }
                }

                // The SD card model is built whenever the sdcard block exists but is kept only
                // when hasSDCard is true. A null saveOnSDCard gives a null state, and the when is
                // exhaustive over the five DTO states.
                val sdCard: Camera.SdCard? = dto.sdcard?.let { s ->
                    val sdCardState: Camera.SdCard.State? = s.saveOnSDCard?.let { v ->
                        when (v) {
                            CameraSdCardDto.SdCardState.ENABLED -> Camera.SdCard.State.ENABLED
                            CameraSdCardDto.SdCardState.DISABLED_SDCARD_NOT_FORMAT -> Camera.SdCard.State.DISABLED_SDCARD_NOT_FORMATTED
                            CameraSdCardDto.SdCardState.DISABLED_SDCARD_UNREACHABLE -> Camera.SdCard.State.DISABLED_SDCARD_UNREACHABLE
                            CameraSdCardDto.SdCardState.DISABLED_SDCARD_TOO_SMALL -> Camera.SdCard.State.DISABLED_SDCARD_TOO_SMALL
                            CameraSdCardDto.SdCardState.DISABLED_OUTDATED_FIRMWARE -> Camera.SdCard.State.DISABLED_OUTDATED_FIRMWARE
                        }
                    }
                    // Private mode counts as enabled only for ACCES_LIVE_FORBIDDEN; any other
                    // value or null gives false.
                    val sdCardPrivateModeEnabled = s.accesVideo ==
                        CameraSdCardDto.PrivateMode.ACCES_LIVE_FORBIDDEN
                    // The arguments are positional, so their order must match the Camera.SdCard
                    // constructor. Swapping two arguments of the same type, such as totalSize and
                    // freeSize, would still compile.
                    val candidate = Camera.SdCard(
                        s.formatedCorrectly,
                        s.autoRecordingOnPir,
                        sdCardPrivateModeEnabled,
                        s.totalSize,
                        s.freeSize,
                        s.freeSpacePourcent,
                        sdCardState,
                    )
                    if (dto.hasSDCard) candidate else null
                }
                // A resolution is set only when the capability says it can be changed and
                // parameters exist. For example, resolutionModifiable true with HD gives HD, while
                // SD, an unknown value or a false capability all give null.
                val resolution: Camera.Resolution? =
                    dto.capacites?.takeIf { it.resolutionModifiable && dto.parameters != null }?.run {
                        when (dto.parameters?.resolutionCamera) {
                            CameraResolutionDto.SD -> null
                            CameraResolutionDto.HD -> Camera.Resolution.HD
                            CameraResolutionDto.FULL_HD -> Camera.Resolution.FULL_HD
                            else -> null
                        }
                    }

                // Null means the capability is missing, parameters are missing, or the parameter
                // itself is null. updateCameraAnimalMode returns early on null, so such cameras
                // are never sent an animal-mode change.
                val animalModeEnabled: Boolean? =
                    dto.capacites?.takeIf { it.modeAnimal && dto.parameters != null }?.let { dto.parameters?.modeAnimalActif }
                // Same gating as animal mode; updateCameraFlipMode likewise skips a null value.
                val imageFlipped: Boolean? =
                    dto.capacites?.takeIf { it.inversionImage && dto.parameters != null }?.let { dto.parameters?.modeImageInverseeActif }
                // Every capability flag falls back to false when capacites is absent.
                val domainCamera = Camera(
                    id = dto.idCamera,
                    label = dto.label ?: "",
                    model = dto.model,
                    canConfigureConnection = dto.capacites?.wifiModifiable ?: false,
                    connection = connection,
                    sdCard = sdCard,
                    resolution = resolution,
                    isAnimalModeEnabled = animalModeEnabled,
                    isImageFlipped = imageFlipped,
                    hasIntercom = dto.capacites?.interphonie ?: false,
                    canChangeMonitoringPosition = dto.capacites?.positionParDefaut ?: false,
                    canMoveCamera = dto.capacites?.deplacement ?: false,
                    canRecordOnCloud = dto.capacites?.enregistrementEnDirect ?: false,
                )
                domainCamera.toCameraEntity()
            }
        // Local rows are read once before the merge, so the lookups below see the state from
        // before this refresh.
        val currentLocalCameras: List<CameraEntity> = cameraDao.getAllCameras()
        apiCameras.forEach { apiCam: CameraEntity ->
            val localCam: CameraEntity? = currentLocalCameras.find { it.id == apiCam.id }
            // Rows are matched on id, so the server's fields replace the local ones and only the
            // two fields below carry over.
            if (localCam != null) {
                // Keep the locally known thumbnail and ongoing record
                cameraDao.updateCamera(
                    apiCam.copy(
                        thumbnail = localCam.thumbnail,
                        ongoingRecord = localCam.ongoingRecord,
                    ),
                )
            } else {
                // A new camera gets whatever thumbnail and ongoing record toCameraEntity produces
                // for the mapped domain camera.
                cameraDao.insertCamera(apiCam)
            }
        }
        // coroutineScope returns only after every launched snapshot job ends. getSnapshotForCamera
        // catches its own failures, so one failing camera does not cancel the others. The row is
        // read again by id so that the snapshot starts from the merged thumbnail, with the API
        // entity used only if that row is missing.
        coroutineScope {
            apiCameras.forEach { entity ->
                launch { getSnapshotForCamera(sessionId, (cameraDao.getCameraById(entity.id) ?: entity).toCamera()) }
            }
        }
    }

    /**
     * The whole entity is rewritten from the given Camera, so its thumbnail and ongoing record
     * replace the stored ones.
     */
    override suspend fun updateCameraName(sessionId: String, camera: Camera) {
        try {
            api.saveLabel(
                CameraLabelRequestDto(
                    idSession = sessionId,
                    idCamera = camera.cameraId,
                    label = camera.cameraLabel,
                ),
            )
            cameraDao.updateCamera(camera.toCameraEntity())
        } catch (t: Throwable) {
            throw errorMapper.toWsError(t, WsErrorDto::asModel)
        }
    }

    override suspend fun updateCameraFlipMode(sessionId: String, camera: Camera) {
        try {
            // With no flip value, the method returns without any API call or local write.
            val v = camera.isImageFlipped ?: return
            api.saveImageInversion(
                FlipCameraImageRequestDto(
                    idSession = sessionId,
                    idCamera = camera.cameraId,
                    inversionImageActive = v,
                ),
            )
            cameraDao.updateCamera(camera.toCameraEntity())
        } catch (t: Throwable) {
            throw errorMapper.toWsError(t, WsErrorDto::asModel)
        }
    }

    override suspend fun updateCameraResolution(sessionId: String, camera: Camera) {
        try {
            // A null resolution skips both the request and the store update. The when covers only
            // HD and FULL_HD because the domain type has no SD value.
            val v = camera.resolution ?: return

            api.saveResolution(
                SetCameraResolutionRequestDto(
                    sessionId = sessionId,
                    cameraId = camera.cameraId,
                    resolutionCamera = when (v) {
                        Camera.Resolution.HD -> CameraResolutionDto.HD
                        Camera.Resolution.FULL_HD -> CameraResolutionDto.FULL_HD
                    },
                ),
            )
            cameraDao.updateCamera(camera.toCameraEntity())
        } catch (t: Throwable) {
            throw errorMapper.toWsError(t, WsErrorDto::asModel)
        }
    }

    override suspend fun updateCameraAnimalMode(sessionId: String, camera: Camera) {
        try {
            // A null animal mode skips both the request and the store update.
            val v = camera.isAnimalModeEnabled ?: return
            api.saveAnimalMode(
                SetCameraAnimalModeRequestDto(
                    idSession = sessionId,
                    idCamera = camera.cameraId,
                    modeAnimalActive = v,
                ),
            )
            cameraDao.updateCamera(camera.toCameraEntity())
        } catch (t: Throwable) {
            throw errorMapper.toWsError(t, WsErrorDto::asModel)
        }
    }

    /**
     * Private mode enabled maps to ACCES_LIVE_FORBIDDEN. The preference write passes null for the
     * sound flag and the new value for private mode.
     */
    override suspend fun setPrivateModeEnabled(sessionId: String, enabled: Boolean) {
        try {
            api.setLiveAccess(
                CameraPrivateModeRequestDto(
                    idSession = sessionId,
                    accesLive = if (enabled) CameraPrivateModeRequestDto.PrivateMode.ACCES_LIVE_FORBIDDEN
                    else CameraPrivateModeRequestDto.PrivateMode.ACCES_LIVE_ALLOW,
                ),
            )
            sessionPreferences.updateCameraGlobalConfig(
                allSoundActivated = null,
                privateModeEnabled = enabled,
            )
        } catch (e: Exception) {
            throw errorMapper.toWsError(e, WsErrorDto::asModel)
        }
    }

    /**
     * Mirror of setPrivateModeEnabled: only the sound argument is non-null in the preference
     * write.
     */
    override suspend fun setCameraSoundEnabled(sessionId: String, enabled: Boolean) {
        try {
            api.setAllSound(
                CameraEnableSoundRequestDto(
                    idSession = sessionId,
                    sound = if (enabled) CameraEnableSoundRequestDto.SoundState.SOUND_ON
                    else CameraEnableSoundRequestDto.SoundState.SOUND_OFF,
                ),
            )
            sessionPreferences.updateCameraGlobalConfig(
                allSoundActivated = enabled,
                privateModeEnabled = null,
            )
        } catch (e: Exception) {
            throw errorMapper.toWsError(e, WsErrorDto::asModel)
        }
    }

    /**
     * Each store write is a copy of the given camera, so the other fields in the row are set to
     * the caller's values. Returns the saved file path, or null on cancellation or failure.
     */
    override suspend fun getSnapshotForCamera(
        sessionId: String,
        camera: Camera,
    ): String? {
        // Null for any thumbnail state other than Success, which picks the Loading branch below.
        val previousThumbnailUri = (camera.thumbnail as? Camera.ThumbnailState.Success)?.uri
        return try {
            // A known image stays visible with refreshing set to true; without one, the state
            // becomes Loading.
            if (previousThumbnailUri != null) {
                cameraDao.updateCamera(
                    camera.copy(
                        thumbnail = Camera.ThumbnailState.Success(
                            uri = previousThumbnailUri,
                            refreshing = true,
                        ),
                    ).toCameraEntity(),
                )
            } else {
                cameraDao.updateCamera(
                    camera.copy(thumbnail = Camera.ThumbnailState.Loading(lastUri = null))
                        .toCameraEntity(),
                )
            }
            val snapshotResponse: CameraSnapshotDto =
                api.getSnapshot(sessionId, camera.cameraId)
            val uri = saveSnapshotToFile(
                cameraId = camera.cameraId,
                extension = snapshotResponse.extension,
                base64Content = snapshotResponse.stream,
            )
            cameraDao.updateCamera(
                camera.copy(
                    thumbnail = Camera.ThumbnailState.Success(
                        uri = uri,
                        refreshing = false,
                    ),
                ).toCameraEntity(),
            )
            uri
        } catch (e: CancellationException) {
            // Leave no loading state behind when the request is cancelled
            withContext(NonCancellable) {
                // NonCancellable lets this DAO call run although the coroutine is cancelled. The
                // method then returns null instead of rethrowing.
                cameraDao.updateCamera(
                    camera.copy(
                        thumbnail = previousThumbnailUri?.let {
                            Camera.ThumbnailState.Success(uri = it, refreshing = false)
                        } ?: camera.thumbnail,
                    ).toCameraEntity(),
                )
            }
            null
        } catch (t: Throwable) {
            // Covers network, Base64 decoding and file errors alike. The Error state drops any
            // previous URI.
            cameraDao.updateCamera(
                camera.copy(thumbnail = Camera.ThumbnailState.Error)
                    .toCameraEntity(),
            )

            null
        }
    }

    /**
     * The work runs on the IO dispatcher. Each camera has its own cache folder, and all earlier
     * files are deleted so only the newest snapshot stays. The timestamped name gives every
     * refresh a new path, so the stored thumbnail value changes. For camera "c1" with extension
     * "jpg", the path is <cacheDir>/camera/c1/snapshot-<millis>.jpg.
     */
    private suspend fun saveSnapshotToFile(
        cameraId: String,
        extension: String,
        base64Content: String,
    ): String = withContext(Dispatchers.IO) {
        val directory = File("${context.cacheDir}/camera/$cameraId")
        // Its result is ignored: false is also returned when the folder already exists.
        directory.mkdirs()
        // listFiles returns null when the path is not a readable directory, and the safe call then
        // skips the cleanup.
        directory.listFiles()?.forEach { it.delete() }

        val file = File(directory, "snapshot-${System.currentTimeMillis()}.$extension")
        file.outputStream().use { outputStream ->
            val bytes = android.util.Base64.decode(base64Content, android.util.Base64.DEFAULT)
            outputStream.write(bytes)
        }
        file.absolutePath
    }

    /**
     * The order is server update, then local authorization, then a best-effort config refresh. If
     * the refresh fails, private mode is derived locally: Requested gives true and any other
     * authorization gives false, while sound is left null.
     */
    override suspend fun setPublicRecordingAuthorization(
        authorization: PublicRecordingAuthorization,
        sessionId: String,
    ) {
        try {
            api.updatePublicRecordingAuthorization(authorization.toRequestDto(sessionId))
            sessionPreferences.setPublicRecordingAuthorization(authorization)
            runCatching { refreshCameraGlobalConfig(sessionId) }
                .onFailure {
                    sessionPreferences.updateCameraGlobalConfig(
                        allSoundActivated = null,
                        privateModeEnabled = authorization is PublicRecordingAuthorization.Requested,
                    )
                }
        } catch (e: Exception) {
            throw errorMapper.toWsError(e, WsErrorDto::asModel)
        }
    }

    /**
     * The server status is mapped to the SD card format status; on failure the mapped WsError is
     * thrown instead of returned.
     */
    override suspend fun formatCameraSdCard(
        cameraId: String,
        sessionId: String,
    ) =
        runCatching {
            api.formatSdCard(
                request = CameraSdCardFormatRequestDto(
                    idSession = sessionId,
                    idCamera = cameraId,
                ),
            ).toSdCardFormatStatus()
        }
            .getOrElse { throw errorMapper.toWsError(it, WsErrorDto::asModel) }

    /**
     * Same mapping and error handling as formatCameraSdCard, but the request goes to the
     * firmware-format endpoint.
     */
    override suspend fun formatCameraSdCardWithActivation(
        cameraId: String,
        sessionId: String,
    ) =
        runCatching {
            api.formatCameraFirmware(
                request = FormatCameraFirmwareRequestDto(
                    idSession = sessionId,
                    idCamera = cameraId,
                ),
            ).toSdCardFormatStatus()
        }
            .getOrElse { throw errorMapper.toWsError(it, WsErrorDto::asModel) }

    /**
     * A single request that starts the update; progress is read separately through
     * isCameraFirmwareUpdateFinished.
     */
    override suspend fun updateCameraFirmware(
        cameraId: String,
        sessionId: String,
    ): FirmwareUpdateStatus =
        runCatching {
            api.updateCameraFirmware(
                request = CameraFirmwareUpdateRequestDto(
                    idSession = sessionId,
                    idCamera = cameraId,
                ),
            ).toFirmwareUpdateStatus()
        }
            .getOrElse { throw errorMapper.toWsError(it, WsErrorDto::asModel) }

    /**
     * Returns the server's updateDone flag as is.
     */
    override suspend fun isCameraFirmwareUpdateFinished(
        cameraId: String,
        sessionId: String,
    ): Boolean =
        runCatching {
            api.checkFirmwareUpdate(
                request = CameraFirmwareUpdateRequestDto(
                    idSession = sessionId,
                    idCamera = cameraId,
                ),
            ).updateDone
        }
            .getOrElse { throw errorMapper.toWsError(it, WsErrorDto::asModel) }

    /**
     * Besides returning the status, this stores its ongoing record in the camera row, where null
     * clears it. A failure of that store write is also mapped as a WsError.
     */
    override suspend fun isCameraRecording(
        cameraId: String,
        sessionId: String,
    ): CameraRecordingStatus =
        runCatching {
            val dto = api.isRecording(
                request = IsCameraRecordingRequestDto(
                    idSession = sessionId,
                    idCamera = cameraId,
                ),
            )
            val mapped = dto.toCameraRecordingStatus()
            updateCameraOngoingRecord(cameraId = cameraId, mapped.ongoingRecord)
            mapped
        }
            .getOrElse { throw errorMapper.toWsError(it, WsErrorDto::asModel) }

    /**
     * The local flag is written only after the API call succeeds.
     */
    override suspend fun updateCameraSdCardAutoRecording(
        sessionId: String,
        cameraId: String,
        enabled: Boolean,
    ) {
        runCatching {
            api.setAutoRecording(
                request = CameraAutoRecordingRequestDto(
                    idSession = sessionId,
                    idCamera = cameraId,
                    autoRecordingOnPir = enabled,
                ),
            )
            cameraDao.setCameraState(cameraId, enabled)
        }.onFailure {
            throw errorMapper.toWsError(it, WsErrorDto::asModel)
        }
    }

    /**
     * Read-modify-write on the stored row. Nothing happens when the camera is not stored, and a
     * null record clears the field.
     */
    internal suspend fun updateCameraOngoingRecord(
        cameraId: String,
        ongoingRecord: OngoingRecord?,
    ) {
        cameraDao.getCameraById(cameraId)?.let { current ->
            cameraDao.updateCamera(
                current.copy(
                    ongoingRecord = ongoingRecord?.toOngoingSdCardRecordEntity(),
                ),
            )
        }
    }
}

/**
 * Exposes the stored global config flow under the name used by getCameraGlobalConfigFlow.
 */
internal val UserSessionPreferencesDataSource.cameraGlobalConfig get() = cameraGlobalConfigFlow

private val UserSessionPreferencesDataSource.publicRecordingAuthorization get() = publicRecordingAuthorizationFlow

/**
 * Passes both nullable flags to setCameraGlobalConfig in the same order.
 */
private suspend fun UserSessionPreferencesDataSource.updateCameraGlobalConfig(allSoundActivated: Boolean?, privateModeEnabled: Boolean?) =
    setCameraGlobalConfig(allSoundActivated, privateModeEnabled)

/**
 * Domain id under the name used in request DTOs and DAO lookups here.
 */
internal val Camera.cameraId get() = id

private val Camera.cameraLabel get() = label
