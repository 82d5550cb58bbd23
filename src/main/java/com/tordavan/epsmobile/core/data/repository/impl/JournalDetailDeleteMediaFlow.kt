/*
 * Delays a media deletion until collection, holding the API service, media DAO, session and ids
 * for the deleteMedia extension.
 */
package com.tordavan.epsmobile.core.data.repository.impl

import com.tordavan.epsmobile.core.model.journal.Media
import com.tordavan.epsmobile.database.dao.MediaDao
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import network.api.EpsApiService

/** Deletes one media of a journal item at each collection (see deleteMedia). */
internal class JournalDetailDeleteMediaFlow(
    private val api: EpsApiService,
    private val mediaDao: MediaDao,
    private val sessionId: String,
    private val journalItemId: String,
    private val media: Media,
) : Flow<Unit> {
    /**
     * Runs inside the collecting coroutine, so anything deleteMedia emits or throws reaches that
     * collector directly.
     */
    override suspend fun collect(collector: FlowCollector<Unit>) {
        collector.deleteMedia(api, mediaDao, sessionId, journalItemId, media)
    }
}
