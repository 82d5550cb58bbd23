package com.tordavan.epsmobile.core.data.repository.impl

import android.net.Uri
import com.tordavan.epsmobile.core.data.mapper.toResidenceDetails
import app.mapper.toWsError as asModel
import com.tordavan.epsmobile.core.data.repository.ResidenceRepository
import com.tordavan.epsmobile.core.model.ResidenceDetails
import com.tordavan.epsmobile.core.model.ResidenceUploadInfo
import network.api.EpsApiService
import com.tordavan.epsmobile.core.network.model.ResidenceGpsRequestDto
import com.tordavan.epsmobile.core.network.model.WsErrorDto
import com.tordavan.epsmobile.core.network.utils.ErrorMapper
import com.tordavan.epsmobile.core.network.utils.NetworkImageHelper
import com.tordavan.epsmobile.core.utils.SessionFeatureHelper
import com.tordavan.epsmobile.database.dao.PreferencesDao
import residence.ResidenceEntity
import java.time.Instant
import java.time.ZoneId
import kotlinx.coroutines.ExperimentalCoroutinesApi
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.filterNotNull
import kotlinx.coroutines.flow.flatMapLatest
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.map
import okhttp3.MultipartBody
import okhttp3.RequestBody.Companion.toRequestBody

/**
 * Implementation of the [ResidenceRepository].
 *
 * This repository handles operations related to residence information such as retrieving
 * details, and posting information about photos and GPS coordinates. It uses a local
 * DAO to observe local changes and updates the API.
 *
 * @property residenceApi The API service used for network operations regarding residence.
 * @property residenceDao The Data Access Object for local residence preferences.
 * @property featureHelper Helper to check feature flags or availability.
 * @property imageHelper Helper to process and format image data.
 * @property errorMapper Helper to map exceptions to domain-specific errors.
 * @property zoneId The zone ID used for time zone conversions.
 */
class ResidenceRepositoryImpl(
    private val residenceApi: EpsApiService,
    private val residenceDao: PreferencesDao,
    private val featureHelper: SessionFeatureHelper,
    private val imageHelper: NetworkImageHelper,
    private val errorMapper: ErrorMapper,
    private val zoneId: ZoneId
) : ResidenceRepository {

  override suspend fun getLocalResidenceInfo(): ResidenceDetails? {
    // Returns null when nothing has been stored locally.
    return residenceDao.loadPreferences()?.toResidenceDetails(zoneId)
  }

  /**
   * The stored residence at each change (nothing until a residence is stored), as the upload
   * screens show it.
   */
  fun getLocalResidenceInfoFlow(): Flow<ResidenceUploadInfo> =
    residenceDao.observePreferences().filterNotNull().map {
      ResidenceUploadInfo(
        it.photosNumber,
        it.lastPhotoUploadTimestamp?.let { time -> Instant.ofEpochMilli(time).atZone(zoneId) },
        it.lastGpsUploadTimestamp?.let { time -> Instant.ofEpochMilli(time).atZone(zoneId) },
      )
    }

  @OptIn(ExperimentalCoroutinesApi::class)
  override fun getResidenceInfo(sessionId: String): Flow<ResidenceDetails> = flow {
    // Emits one value, so the block below runs once per collection.
    emit(residenceDao.loadPreferences() != null)
  }.flatMapLatest { exists ->
    // Only fetch from the API when nothing is stored locally yet
    if (!exists) {
      val entity = try {
        val response = residenceApi.getResidence(sessionId);
        ResidenceEntity(
            id = 0,
            photosNumber = response.nbPhotos.toInt(),
            lastPhotoUploadTimestamp = response.lastDateUploadPhoto?.takeIf { it != 0L },
            lastGpsUploadTimestamp = response.lastDateGps?.takeIf { it != 0L },
            canUploadPhotos = featureHelper.isPhotoUploadEnabled(),
            canUploadGpsCoordinates = featureHelper.isGpsUploadEnabled(),
            hasOngoingAbsence = featureHelper.absenceInProgress,
            nbPlannedAbsences = featureHelper.plannedAbsenceCount
        )
      } catch (e: Throwable) {
        // Errors are rethrown as mapped domain errors and nothing is saved, so a later call
        // queries the API again.
        throw errorMapper.toWsError(e, WsErrorDto::asModel)
      }
      // save
      residenceDao.savePreferences(entity)
    }
    // Null rows are dropped, so nothing is emitted until preferences exist; later local updates
    // arrive here rather than through a refetch.
    residenceDao.observePreferences().filterNotNull().map {
      it.toResidenceDetails(zoneId)
    }
  }

  override fun postResidencePhoto(photoUri: Uri, sessionId: String): Flow<Unit> = flow {
    try {
      // Shadows the String parameter with its request-body form.
      val sessionId = sessionId.toRequestBody()
      val imageData = imageHelper.getJpegRequestBody(photoUri)
      val imagePart = MultipartBody.Part.createFormData("data", "image", imageData)
      residenceApi.uploadHomePhoto(sessionId, imagePart);
    } catch (e: Throwable) {
      // Errors are rethrown as mapped domain errors, and the upload time below is then left
      // unchanged.
      throw errorMapper.toWsError(e, WsErrorDto::asModel)
    }
    // Reached only after the upload call returns without throwing.
    residenceDao.updateLastDateUploadPhoto(System.currentTimeMillis())
    emit(Unit)
  }

  override fun postResidencePosition(
      latitude: Double,
      longitude: Double,
      sessionId: String
  ): Flow<Unit> = flow {
    residenceApi.saveResidenceGps(
      ResidenceGpsRequestDto(
        idSession = sessionId,
        gpsX = latitude,
        gpsY = longitude
      )
    )
    // Recorded only if the request above succeeds; its errors propagate unmapped.
    residenceDao.updateLastDateGps(System.currentTimeMillis())
    emit(Unit)
  }

}
