/*
 * Gives journal media access backed by the media table, plus journal detail loading and media
 * deletion through dedicated flow classes. insertMediaInDb replaces all stored media with one
 * journal's photos and videos. getMedia and getMediaList read only that table and never call the
 * API.
 */
package com.tordavan.epsmobile.core.data.repository.impl

import app.journal.JournalItemDetail
import app.mapper.toMediaEntityType
import com.tordavan.epsmobile.core.model.journal.Media
import network.api.EpsApiService
import com.tordavan.epsmobile.database.dao.MediaDao
import com.tordavan.epsmobile.database.model.MediaEntity
import repository.DetectionRecordingRepository
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.mapNotNull
import kotlinx.coroutines.flow.take

class JournalDetailRepositoryImpl(
    private val api: EpsApiService,
    private val mediaDao: MediaDao
) : DetectionRecordingRepository {

    override fun deleteMedia(journalItemId: String, media: Media, sessionId: String): Flow<Unit> =
        JournalDetailDeleteMediaFlow(api, mediaDao, sessionId, journalItemId, media)

    override fun getMedia(id: String, type: Media.Type): Flow<Media> =
        mediaDao.observeByPlaceAndType(id, type.toMediaEntityType()).take(1).mapNotNull { it.firstOrNull() }.mapToMedia()

    override fun getMediaList(): Flow<List<Media>> = mediaDao.observeAll().mapToMediaList()

    override fun getJournalDetail(journalItemId: String, sessionId: String) =
        JournalDetailGetJournalFlow(this, api, sessionId, journalItemId)

    internal suspend fun insertMediaInDb(journal: JournalItemDetail) {
        // Clearing first means the table only ever holds the most recently inserted journal's
        // media.
        mediaDao.clear()
        // Photos are inserted before videos, in their list order.
        journal.photos.plus(journal.videos).forEach { media ->
            mediaDao.insert(
                MediaEntity(
                    id = media.id,
                    date = media.date,
                    place = media.place,
                    url = media.url,
                    thumbnail = media.vignette,
                    type = media.type.toMediaEntityType()
                )
            )
        }
    }
}
