/*
 * Connects camera Wi-Fi operations on the remote CameraApi with the local CameraDao. Each method
 * calls the API first. Delete, status and save then copy the resulting connection onto the stored
 * camera, so local state changes only after the remote call returns. Any failure in these steps,
 * remote or local, is rethrown as the error that errorHandler.toWsError builds with
 * WsErrorDto::asModel. A camera missing from the database is not an error; the local update is
 * skipped.
 */
package com.tordavan.epsmobile.core.data.repository.impl

import camera.CameraApi
import camera.DeleteCameraWifiCredentialsRequestDto
import camera.SetCameraWifiCredentialsRequestDto
import com.tordavan.epsmobile.core.model.camera.Camera.Connection as CameraConnectionStatus
import com.tordavan.epsmobile.core.network.model.WsErrorDto
import com.tordavan.epsmobile.core.network.utils.ErrorMapper
import com.tordavan.epsmobile.database.dao.CameraDao
import com.tordavan.epsmobile.database.model.CameraEntity
import app.mapper.toConnectionEntity as asEntity
import app.mapper.toWsError as asModel
import app.camera.CameraWifi
import repository.CameraNetworkRepository

internal class CameraNetworkRepositoryImpl(
    private val cameraApi: CameraApi,
    private val cameraDao: CameraDao,
    private val errorHandler: ErrorMapper,
) : CameraNetworkRepository {
    override suspend fun deleteCameraConnection(
        idSession: String,
        cameraId: String,
    ) {
        // If deleteWifi throws, the block stops before the database is touched, so the stored
        // connection stays as it was.
        runCatching {
            cameraApi.deleteWifi(
                DeleteCameraWifiCredentialsRequestDto(
                    idSession = idSession,
                    idCamera = cameraId,
                ),
            )
            val camera = cameraDao.getCameraById(cameraId)
            camera?.let {
                // The response of deleteWifi is not used, so the local row is reset to
                // NOT_CONFIGURED with both remaining fields null.
                val updatedCamera = camera.copy(
                    connection = CameraEntity.Connection(
                        CameraEntity.Connection.Type.NOT_CONFIGURED,
                        null,
                        null,
                    ),
                )
                cameraDao.updateCamera(updatedCamera)
            }
        }.getOrElse { throw errorHandler.toWsError(it, WsErrorDto::asModel) }
    }

    /**
     * This takes cameraId before idSession, the reverse of deleteCameraConnection and
     * getWifiListByCameraId.
     */
    override suspend fun getCameraConnectionStatus(
        cameraId: String,
        idSession: String,
    ): CameraConnectionStatus {
        return runCatching {
            val status = cameraApi.getWifiConnection(
                cameraId = cameraId,
                sessionId = idSession,
            ).asModel()
            // Keep the stored camera's connection in sync with the reported status
            cameraDao.getCameraById(cameraId)?.let { camera ->
                cameraDao.updateCamera(camera.copy(connection = status.asEntity()))
            }
            // The API status is returned even when no camera with this id is stored locally.
            status
        }.getOrElse { throw errorHandler.toWsError(it, WsErrorDto::asModel) }
    }

    override suspend fun getWifiListByCameraId(
        idSession: String,
        cameraId: String,
    ): List<CameraWifi> {
        return runCatching {
            val wifiDtoList = cameraApi.listWifi(
                cameraId = cameraId,
                sessionId = idSession,
            )
            mutableListOf<CameraWifi>().apply {
                // Each DTO becomes one CameraWifi, in the same order; an entry with a null ssid is
                // kept with an empty name rather than dropped.
                wifiDtoList.forEach { add(CameraWifi(it.ssid ?: "", it.quality)) }
            }
        }.getOrElse { throw errorHandler.toWsError(it, WsErrorDto::asModel) }
    }

    override suspend fun setWifiCredentials(
        ssid: String,
        password: String,
        cameraId: String,
        idSession: String,
    ): CameraConnectionStatus =
        runCatching {
            // The four String values are passed by position, so reordering the DTO's constructor
            // parameters would silently swap them without a compile error.
            val status = cameraApi.saveWifi(
                SetCameraWifiCredentialsRequestDto(
                    idSession,
                    cameraId,
                    ssid,
                    password,
                ),
            ).asModel()
            // Keep the stored camera's connection in sync with the reported status
            cameraDao.getCameraById(cameraId)?.let { camera ->
                cameraDao.updateCamera(camera.copy(connection = status.asEntity()))
            }
            status
        }.getOrElse { throw errorHandler.toWsError(it, WsErrorDto::asModel) }
}
