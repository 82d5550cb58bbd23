package com.tordavan.epsmobile.features.avatar.data

import com.tordavan.epsmobile.features.avatar.data.entities.Avatar
import kotlinx.coroutines.flow.Flow

/**
 * The avatars of the session's devices, fetched from the back end and kept in the local database.
 */
interface AvatarRepository {
    fun fetchAvatars(sessionId: String): Flow<List<Avatar>>
}
