/*
 * Keeps remote controls in sync between the server and the local Room table. Fetching downloads
 * the list for a session, maps each server record to a RemoteControl with its avatar, replaces the
 * whole table and emits the list once. Updating sends the change to the server first, then updates
 * the local row, stores a matching avatar record and passes it to the Signo rules repository
 * before emitting the remote. Both return cold flows, so nothing runs until collected, and each
 * collection repeats the work.
 */
package com.tordavan.epsmobile.features.remotecontrols.data

import network.api.EpsApiService
import com.tordavan.epsmobile.core.network.model.RemoteControlSaveDto
import com.tordavan.epsmobile.features.avatar.data.AvatarRepository
import com.tordavan.epsmobile.features.avatar.data.AvatarRepositoryImpl
import com.tordavan.epsmobile.features.avatar.data.entities.Avatar
import com.tordavan.epsmobile.features.avatarbottomsheet.model.toDtoColor
import com.tordavan.epsmobile.features.avatarbottomsheet.model.toDtoIcon
import com.tordavan.epsmobile.features.avatarbottomsheet.model.toModelColor
import com.tordavan.epsmobile.features.avatarbottomsheet.model.toModelType
import com.tordavan.epsmobile.core.network.model.AvatarDto
import com.tordavan.epsmobile.features.common.data.model.DeviceType
import com.tordavan.epsmobile.features.remotecontrols.data.model.entities.RemoteControl
import com.tordavan.epsmobile.features.signo.data.SignoRulesRepository
import com.tordavan.epsmobile.features.signo.data.SignoRulesRepositoryImpl
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow

/**
 * Wraps the avatar extension functions, whose receivers are nullable, so the repository can call
 * them as plain functions; null values are handed straight to those extensions.
 */
private object AvatarModelMapper {
    fun toModelType(icon: AvatarDto.Icon?) = icon.toModelType()
    fun toModelColor(color: AvatarDto.Color?) = color.toModelColor()
    fun toDtoIcon(type: com.tordavan.epsmobile.features.avatarbottomsheet.model.Avatar.Type?) = type.toDtoIcon()
    fun toDtoColor(color: com.tordavan.epsmobile.features.avatarbottomsheet.model.Avatar.Color?) = color.toDtoColor()
}

/**
 * Gives this file access to the avatar repository's avatarDao under the name dao.
 */
private val AvatarRepositoryImpl.dao get() = avatarDao

class RemoteControlsRepositoryImpl(
    private val remoteService: EpsApiService,

    private val avatarRepository: AvatarRepository,
    private val signoRulesRepository: SignoRulesRepository,
    val remoteControlDao: RemoteControlsDao,

    ) : RemoteControlsRepository {

    override fun fetchRemote(sessionId: String): Flow<List<RemoteControl>> = flow {
        val remoteControlDto = remoteService.getRemoteControls(sessionId)
        val remotes = remoteControlDto.telecommandeList.map { remote ->

            val avatar = com.tordavan.epsmobile.features.avatarbottomsheet.model.Avatar(
                AvatarModelMapper.toModelType(remote.avatarIcone),
                AvatarModelMapper.toModelColor(remote.avatarCouleur),
            )
            RemoteControl(
                index = remote.numeroTelecommande,
                equipmentId = remote.numeroEquipement,
                label = remote.libelle,
                avatar,
            )
        }
        // The table is replaced before emitting. A failed network call or mapping therefore leaves
        // the stored remotes untouched, and the exception reaches the collector.
        remoteControlDao.replaceAll(remotes)
        emit(remotes)
    }

    override fun updateRemote(
        remote: RemoteControl,
        sessionId: String
    ): Flow<RemoteControl?> = flow {

        // Only the equipment number, avatar, session and label go to the server. A null avatar
        // passes null colour and icon to the mappers.
        val remoteControlSaveDto = RemoteControlSaveDto(
            numeroEquipement = remote.equipmentId,
            avatarCouleur = AvatarModelMapper.toDtoColor(remote.avatar?.color),
            avatarIcone = AvatarModelMapper.toDtoIcon(remote.avatar?.type),
            idSession = sessionId,
            libelle = remote.label
        )
        // The server save comes before the local update, so if it throws, the local row and avatar
        // records stay unchanged.
        remoteService.saveRemoteControl(remoteControlSaveDto)
        remoteControlDao.update(remote)

        // Avatar enums are matched by name ignoring case, falling back to DEFAULT
        val avatar = Avatar(
            remote.equipmentId.toLong(),
            remote.label ?: "",
            DeviceType.REMOTE,
            remote.avatar?.type?.name?.let { name ->
                Avatar.Icon.values().firstOrNull { it.name.equals(name, ignoreCase = true) }
            } ?: Avatar.Icon.DEFAULT,
            remote.avatar?.color?.name?.let { name ->
                Avatar.Color.values().firstOrNull { it.name.equals(name, ignoreCase = true) }
            } ?: Avatar.Color.DEFAULT,
        )
        (avatarRepository as AvatarRepositoryImpl).dao.insert(avatar)
        (signoRulesRepository as SignoRulesRepositoryImpl).updateAvatar(avatar)
        // Emits the same remote that was passed in, never null, after all four writes succeed.
        emit(remote)
    }
}
