/*
 * Delays loading a journal item's detail until collection, passing repository, API service,
 * session and item id to the getJournalDetail extension.
 */
package com.tordavan.epsmobile.core.data.repository.impl

import app.journal.JournalItemDetail
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import network.api.EpsApiService

/** Loads one journal item's detail at each collection (see getJournalDetail). */
class JournalDetailGetJournalFlow(
    private val repository: JournalDetailRepositoryImpl,
    private val api: EpsApiService,
    private val sessionId: String,
    private val journalItemId: String,
) : Flow<JournalItemDetail> {
    /**
     * As a plain Flow it adds no buffering or context switch; the collector's coroutine does the
     * work.
     */
    override suspend fun collect(collector: FlowCollector<JournalItemDetail>) {
        collector.getJournalDetail(repository, api, sessionId, journalItemId)
    }
}
