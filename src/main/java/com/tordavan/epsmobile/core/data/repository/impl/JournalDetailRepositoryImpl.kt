package com.tordavan.epsmobile.core.data.repository.impl

import app.journal.JournalItemDetail
import app.mapper.toMediaEntityType
import com.tordavan.epsmobile.core.model.journal.Media
import network.api.EpsApiService
import com.tordavan.epsmobile.database.dao.MediaDao
import com.tordavan.epsmobile.database.model.MediaEntity
import repository.DetectionRecordingRepository

class JournalDetailRepositoryImpl(
    private val api: EpsApiService,
    private val mediaDao: MediaDao
) : DetectionRecordingRepository {

    fun deleteMedia(journalItemId: String, media: Media, sessionId: String) =
        JournalDetailDeleteMediaFlow(api, mediaDao, sessionId, journalItemId, media)

    fun getJournalDetail(journalItemId: String, sessionId: String) =
        JournalDetailGetJournalFlow(api, mediaDao, sessionId, journalItemId)

    private suspend fun insertMediaInDb(journal: JournalItemDetail) {
        // Clearing first means the table only holds media from the journal passed last.
        mediaDao.clear()
        // Photos are inserted before videos; with no photos and no videos, the table is simply
        // left empty.
        journal.photos.plus(journal.videos).forEach { media ->
            mediaDao.insert(
                MediaEntity(
                    id = media.id,
                    date = media.date,
                    publicUrl = media.publicUrl,
                    privateUrl = media.privateUrl,
                    pieceJointeId = media.pieceJointeId,
                    type = media.type.toMediaEntityType()
                )
            )
        }
    }
}
