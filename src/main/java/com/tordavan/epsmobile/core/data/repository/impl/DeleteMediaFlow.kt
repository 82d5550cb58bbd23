package com.tordavan.epsmobile.core.data.repository.impl

import network.api.EpsApiService
import com.tordavan.epsmobile.core.model.journal.Media
import com.tordavan.epsmobile.core.network.model.JournalDeleteMediaRequestDto
import com.tordavan.epsmobile.database.dao.MediaDao
import com.tordavan.epsmobile.database.model.MediaEntity
import kotlinx.coroutines.flow.FlowCollector
import app.mapper.toMediaEntityType

/**
 * Sends a delete request for one photo or video of a journal item, then deletes the media row and
 * emits a single Unit. If the request throws, nothing is written or emitted.
 */
internal suspend fun FlowCollector<Unit>.deleteMedia(
    epsApiService: EpsApiService,
    mediaDao: MediaDao,
    sessionId: String,
    journalItemId: String,
    media: Media,
) {
    // The when is exhaustive, so a new Media.Type will not compile until it is mapped here.
    val mediaTypeDto = when (media.type) {
        Media.Type.PHOTO -> JournalDeleteMediaRequestDto.MediaType.PHOTO
        Media.Type.VIDEO -> JournalDeleteMediaRequestDto.MediaType.VIDEO
    }

    epsApiService.deleteJournalMedia(
        request = JournalDeleteMediaRequestDto(
            idSession = sessionId,
            idDossier = journalItemId,
            idMedia = media.id,
            mediaType = mediaTypeDto,
        ),
    )

    // Remove the media locally once the backend deletion has succeeded
    val mediaEntity = MediaEntity(
        id = media.id,
        date = media.date,
        place = media.place,
        url = media.url,
        thumbnail = media.vignette,
        type = media.type.toMediaEntityType(),
    )
    mediaDao.delete(mediaEntity)

    emit(Unit)
}
