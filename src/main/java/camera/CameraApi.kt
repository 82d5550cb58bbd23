/*
 * Declares the Retrofit endpoints for cameras: listing and live streams, labels and sound, Wi-Fi
 * credentials, image and motion settings, private mode, SD-card recordings, formatting, firmware
 * updates and the public-recording authorization. GET calls put the session and camera ids in the
 * URL path, and POST calls send a request DTO as the JSON body. Every method is a suspend
 * function, so Retrofit runs the request when it is awaited and throws an HttpException for a
 * non-2xx reply. Methods with no declared return type ignore the reply body.
 */
package camera

import com.tordavan.epsmobile.core.network.model.CameraFirmwareUpdateRequestDto
import com.tordavan.epsmobile.core.network.model.CameraFirmwareUpdateResponseDto
import com.tordavan.epsmobile.core.network.model.CheckUpdateCameraSdCardResponseDto
import com.tordavan.epsmobile.core.network.model.FormatCameraFirmwareRequestDto
import com.tordavan.epsmobile.core.network.model.PublicRecordingAuthorizationRequestDto
import com.tordavan.epsmobile.core.network.model.PublicRecordingAuthorizationResponseDto
import com.tordavan.epsmobile.core.network.model.camera.CameraAutoRecordingRequestDto
import com.tordavan.epsmobile.core.network.model.camera.CameraDto
import com.tordavan.epsmobile.core.network.model.camera.CameraEnableSoundRequestDto
import com.tordavan.epsmobile.core.network.model.camera.CameraLabelRequestDto
import com.tordavan.epsmobile.core.network.model.camera.CameraPrivateModeRequestDto
import com.tordavan.epsmobile.core.network.model.camera.CameraPrivateModeResponseDto
import com.tordavan.epsmobile.core.network.model.camera.CameraSdCardFormatRequestDto
import com.tordavan.epsmobile.core.network.model.camera.CameraSdCardFormatResponseDto
import com.tordavan.epsmobile.core.network.model.camera.CameraSnapshotDto
import com.tordavan.epsmobile.core.network.model.camera.FlipCameraImageRequestDto
import com.tordavan.epsmobile.core.network.model.camera.MoveCameraRequestDto
import com.tordavan.epsmobile.core.network.model.camera.SaveCameraDefaultPositionRequestDto
import com.tordavan.epsmobile.core.network.model.camera.SetCameraAnimalModeRequestDto
import com.tordavan.epsmobile.core.network.model.camera.SetCameraResolutionRequestDto
import com.tordavan.epsmobile.core.network.model.video.CameraRecordStreamRequestDto
import com.tordavan.epsmobile.core.network.model.video.DeleteCameraRecordsRequestDto
import com.tordavan.epsmobile.core.network.model.video.DownloadCameraRecordRequestDto
import com.tordavan.epsmobile.core.network.model.video.DownloadCameraRecordResponseDto
import com.tordavan.epsmobile.core.network.model.video.IsCameraRecordingRequestDto
import com.tordavan.epsmobile.core.network.model.video.IsCameraRecordingResponseDto
import com.tordavan.epsmobile.core.network.model.video.SetCameraLightRequestDto
import com.tordavan.epsmobile.core.network.model.video.StartCameraRecordRequestDto
import com.tordavan.epsmobile.core.network.model.video.StartCameraRecordResponseDto
import com.tordavan.epsmobile.core.network.model.video.StopCameraRecordRequestDto
import com.tordavan.epsmobile.core.network.model.video.VideoStreamResponseDto
import retrofit2.http.Body
import retrofit2.http.GET
import retrofit2.http.POST
import retrofit2.http.Path
import api.SessionRequired

interface CameraApi {
    /**
     * Retrofit URL-encodes the sessionId, so the value fills exactly one path segment.
     */
    @GET("video/camera/list/{sessionId}")
    @SessionRequired
    suspend fun listCameras(@Path("sessionId") sessionId: String): List<CameraDto>

    /**
     * Builds a three-segment path from session, camera and system, with system passed as given.
     * playRecord returns the same VideoStreamResponseDto type for recorded footage.
     */
    @GET("video/live/{sessionId}/{cameraId}/{system}")
    @SessionRequired
    suspend fun getLiveStream(
        @Path("sessionId") sessionId: String,
        @Path("cameraId") cameraId: String,
        @Path("system") system: String,
    ): VideoStreamResponseDto

    @POST("video/label")
    @SessionRequired
    suspend fun saveLabel(@Body request: CameraLabelRequestDto)

    @POST("video/camera/all/sound")
    @SessionRequired
    suspend fun setAllSound(@Body request: CameraEnableSoundRequestDto)

    /**
     * deleteWifi and saveWifi post DTOs from this package that carry the session id in the body.
     * getWifiConnection and listWifi take it in the URL instead. saveWifi answers with the same
     * CameraConnectionDto that getWifiConnection reads, so a caller can refresh its state from the
     * reply.
     */
    @POST("video/cameras/connexion/deleteWifi")
    @SessionRequired
    suspend fun deleteWifi(@Body request: DeleteCameraWifiCredentialsRequestDto)

    @GET("video/camera/connexion/{sessionId}/{cameraId}")
    @SessionRequired
    suspend fun getWifiConnection(
        @Path("sessionId") sessionId: String,
        @Path("cameraId") cameraId: String,
    ): CameraConnectionDto

    @POST("video/camera/connexion/saveWifi")
    @SessionRequired
    suspend fun saveWifi(@Body request: SetCameraWifiCredentialsRequestDto): CameraConnectionDto

    /**
     * Parses a JSON array into CameraWifiDto items. An empty array gives an empty list, and an
     * entry with no quality gets 0.
     */
    @GET("video/camera/connexion/listWifi/{sessionId}/{cameraId}")
    @SessionRequired
    suspend fun listWifi(
        @Path("sessionId") sessionId: String,
        @Path("cameraId") cameraId: String,
    ): List<CameraWifiDto>

    /**
     * The position, flip, resolution, animal-mode and light setters return nothing, so the caller
     * knows a call succeeded only because it did not throw.
     */
    @POST("video/live/defaultPosition/save")
    @SessionRequired
    suspend fun saveDefaultPosition(@Body request: SaveCameraDefaultPositionRequestDto)

    @POST("video/camera/inversionImage/save")
    @SessionRequired
    suspend fun saveImageInversion(@Body request: FlipCameraImageRequestDto)

    @POST("video/camera/resolution/save")
    @SessionRequired
    suspend fun saveResolution(@Body request: SetCameraResolutionRequestDto)

    @POST("video/camera/modeAnimale/save")
    @SessionRequired
    suspend fun saveAnimalMode(@Body request: SetCameraAnimalModeRequestDto)

    @POST("video/camera/light")
    @SessionRequired
    suspend fun setCameraLight(@Body request: SetCameraLightRequestDto)

    /**
     * setLiveAccess posts a CameraPrivateModeRequestDto. getPrivateMode reads the state back with
     * the session id in the path.
     */
    @POST("video/privateMode/accesLive")
    @SessionRequired
    suspend fun setLiveAccess(@Body request: CameraPrivateModeRequestDto)

    @GET("video/privateMode/{sessionId}")
    @SessionRequired
    suspend fun getPrivateMode(@Path("sessionId") sessionId: String): CameraPrivateModeResponseDto

    @POST("video/live/move")
    @SessionRequired
    suspend fun moveCamera(@Body request: MoveCameraRequestDto)

    /**
     * Returns a CameraSnapshotDto for the session and camera given in the path.
     */
    @GET("video/snapshot/{sessionId}/{cameraId}")
    @SessionRequired
    suspend fun getSnapshot(
        @Path("sessionId") sessionId: String,
        @Path("cameraId") cameraId: String,
    ): CameraSnapshotDto

    /**
     * startRecording returns a StartCameraRecordResponseDto, and stopRecording returns nothing.
     * isRecording lets callers poll the state. Each of the three takes its own request DTO.
     */
    @POST("sdcard/records/start")
    @SessionRequired
    suspend fun startRecording(@Body request: StartCameraRecordRequestDto): StartCameraRecordResponseDto

    @POST("sdcard/records/stop")
    @SessionRequired
    suspend fun stopRecording(@Body request: StopCameraRecordRequestDto)

    @POST("sdcard/records/isRecording")
    @SessionRequired
    suspend fun isRecording(@Body request: IsCameraRecordingRequestDto): IsCameraRecordingResponseDto

    /**
     * getDownloadUrl and playRecord each take a DTO that identifies the record. playRecord answers
     * with the same stream type as getLiveStream.
     */
    @POST("sdcard/records/download/url")
    @SessionRequired
    suspend fun getDownloadUrl(@Body request: DownloadCameraRecordRequestDto): DownloadCameraRecordResponseDto

    @POST("sdcard/records/play")
    @SessionRequired
    suspend fun playRecord(@Body body: CameraRecordStreamRequestDto): VideoStreamResponseDto

    @POST("sdcard/records/delete")
    @SessionRequired
    suspend fun deleteRecords(@Body request: DeleteCameraRecordsRequestDto)

    @POST("sdcard/autorecording")
    @SessionRequired
    suspend fun setAutoRecording(@Body request: CameraAutoRecordingRequestDto)

    /**
     * formatSdCard and formatCameraFirmware both return CameraSdCardFormatResponseDto, so callers
     * read their results the same way.
     */
    @POST("sdcard/format")
    @SessionRequired
    suspend fun formatSdCard(@Body request: CameraSdCardFormatRequestDto): CameraSdCardFormatResponseDto

    @POST("sdcard/format")
    @SessionRequired
    suspend fun formatCameraFirmware(@Body request: FormatCameraFirmwareRequestDto): CameraSdCardFormatResponseDto

    /**
     * The firmware calls share CameraFirmwareUpdateRequestDto, so one request value can be built
     * once and then sent to check, to update, and repeatedly to progress. update and progress
     * return the same response type.
     */
    @POST("sdcard/updateFirmware/check")
    @SessionRequired
    suspend fun checkFirmwareUpdate(@Body request: CameraFirmwareUpdateRequestDto): CheckUpdateCameraSdCardResponseDto

    @POST("sdcard/updateFirmware")
    @SessionRequired
    suspend fun updateCameraFirmware(@Body request: CameraFirmwareUpdateRequestDto): CameraFirmwareUpdateResponseDto

    @POST("sdcard/updateFirmware/progress")
    @SessionRequired
    suspend fun getFirmwareUpdateProgress(@Body request: CameraFirmwareUpdateRequestDto): CameraFirmwareUpdateResponseDto

    /**
     * Reads the public-recording authorization by session id. updatePublicRecordingAuthorization
     * posts changes and discards the reply.
     */
    @GET("video/cerfa/{sessionId}")
    @SessionRequired
    suspend fun getPublicRecordingAuthorization(@Path("sessionId") sessionId: String): PublicRecordingAuthorizationResponseDto

    @POST("video/cerfa/update")
    @SessionRequired
    suspend fun updatePublicRecordingAuthorization(@Body request: PublicRecordingAuthorizationRequestDto)
}
