package com.tordavan.epsmobile.features.avatar.data

import network.api.EpsApiService as ApiService
import com.tordavan.epsmobile.features.avatar.data.dao.AvatarDao
import com.tordavan.epsmobile.features.avatar.data.entities.Avatar
import com.tordavan.epsmobile.features.avatar.data.entities.toEntityColor
import com.tordavan.epsmobile.features.avatar.data.entities.toEntityIcon
import com.tordavan.epsmobile.features.common.data.model.DeviceType
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow
import mappers.AvatarMapper

/**
 * Implementation of AvatarRepository that fetches avatars from the API and stores them in the local
 * database.
 */
class AvatarRepositoryImpl(
  val api: ApiService,
  val avatarDao: AvatarDao,
  val mapper: AvatarMapper,
) : AvatarRepository {

  override fun fetchAvatars(sessionId: String): Flow<List<Avatar>> = flow {
    // Fetch from API
    val dtos = api.getAvatars(sessionId)
    /*
    map dto to avatar
     */
    val avatars =
      dtos.map { dto ->
        Avatar(
          id = dto.deviceId,
          label = dto.label ?: "",
          type = dto.deviceType?.let { DeviceType.valueOf(it.name) } ?: DeviceType.UNKNOWN,
          icon =
            dto.avatarIcon.let { it.toEntityIcon() },
          color =
            dto.avatarColor.let { it.toEntityColor() },
        )
      }
    /*
    keep the stored avatars that have no label
     */
    val dbAvatars = avatarDao.getAll()
    // Unlabelled stored avatars survive the refresh. Every other stored avatar is replaced by the
    // fetched list.
    val managedAvatars = dbAvatars.filter { it.label.isEmpty() }
    avatarDao.replaceAll((managedAvatars + avatars) as ArrayList<Avatar>)
    // Only the fetched avatars are emitted, not the unlabelled ones kept in the database.
    emit(avatars)
  }
}
