package com.tordavan.epsmobile.database.dao

import com.tordavan.epsmobile.database.model.CameraEntity
import kotlinx.coroutines.flow.Flow

interface CameraDao {

    suspend fun insertCamera(camera: CameraEntity)

    suspend fun updateCamera(camera: CameraEntity)

    /**
     * Elements are nullable, so collectors must handle the case where no camera has this id.
     */
    fun observeCamera(id: String): Flow<CameraEntity?>

    suspend fun setCameraState(id: String, isEnabled: Boolean)

    suspend fun getCameraById(id: String): CameraEntity?

    suspend fun getAllCameras(): List<CameraEntity>

    suspend fun getCameraIds(id: String): List<String>

    suspend fun hasCameras(): Boolean

    fun observeCameras(): Flow<List<CameraEntity>>
}
