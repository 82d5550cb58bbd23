/*
 * Paging RemoteMediator that fills the local messages cache from the network API and asks for an
 * initial refresh only when the cache is empty. Each load works out an offset and fetches one page
 * for the session. In one database transaction it then clears old data on refresh and stores a
 * remote key row for every message next to the message rows. An append finds its offset by reading
 * the remote key of the last message already loaded.
 */
package com.tordavan.epsmobile.features.messages.data

import androidx.paging.ExperimentalPagingApi
import androidx.paging.LoadType
import androidx.paging.PagingState
import androidx.paging.RemoteMediator
import androidx.paging.RemoteMediator.MediatorResult
import androidx.room.withTransaction
import network.api.EpsApiService as ApiService
import com.tordavan.epsmobile.data.AppDatabase
import com.tordavan.epsmobile.features.messages.data.entities.MessageEntity
import com.tordavan.epsmobile.features.messages.domain.model.toMessageEntity
import remotekeys.MessageRemoteKey

@OptIn(ExperimentalPagingApi::class)
class MessagesRemoteMediator(
    private val sessionId: String,
    private val networkService: ApiService,
    private val database: AppDatabase
) : RemoteMediator<Int, MessageEntity>() {

    private val messageDao = database.messagesDao()
    private val remoteKeysDao = database.messageDao()

    override suspend fun initialize(): InitializeAction {
        val count = messageDao.count()
        return if (count == 0) {
            InitializeAction.LAUNCH_INITIAL_REFRESH
        } else {
            InitializeAction.SKIP_INITIAL_REFRESH
        }
    }

    override suspend fun load(
        loadType: LoadType,
        state: PagingState<Int, MessageEntity>
    ): MediatorResult {
        val pageKey = when (loadType) {
            LoadType.REFRESH -> {
                0
            }
            LoadType.PREPEND -> {
                // Messages are only loaded forward from offset 0, so there is never anything to
                // prepend.
                return MediatorResult.Success(endOfPaginationReached = true)
            }
            LoadType.APPEND -> {
                val lastItem = state.pages.lastOrNull { it.data.isNotEmpty() }?.data?.lastOrNull()

                // The remote key of the last loaded message holds the offset of the next page
                val remoteKey = lastItem?.let { remoteKeysDao.getByMessageId(it.id) }

                // With no loaded item there is no key, and the result reports that more data may
                // exist; a key whose nextKey is null means the last page was already stored.
                if (remoteKey?.nextKey == null) {
                    return MediatorResult.Success(endOfPaginationReached = remoteKey != null)
                }
                remoteKey.nextKey
            }
        }

        val pageSize = when (loadType) {
            LoadType.REFRESH -> state.config.initialLoadSize
            else -> 30
        }

        return try {
            val messages = networkService.getMessages(
                sessionId = sessionId,
                index = pageKey,
                limit = pageSize
            )

            // For example, a refresh with initialLoadSize 90 that returns 90 messages stores
            // nextKey 90. The next append asks for 30 from offset 90, and if only 12 come back,
            // the end is reached and nextKey is null.
            val endOfPaginationReached = messages.isEmpty() || messages.size < pageSize

            // Deletes and inserts commit together, so readers never see messages without keys or a
            // half-cleared cache.
            database.withTransaction {
                // A refresh replaces all cached messages and their keys
                if (loadType == LoadType.REFRESH) {
                    remoteKeysDao.clearAll()
                    messageDao.clearAll()
                }

                // Every message in a page gets the same prevKey and nextKey, derived from this
                // page's offset and size.
                val prevKey = if (pageKey == 0) null else pageKey - pageSize
                val nextKey = if (endOfPaginationReached) null else pageKey + pageSize


                val keys = messages.map {
                    MessageRemoteKey(messageId = it.idMessage, prevKey = prevKey, nextKey = nextKey)
                }
                remoteKeysDao.insertAll(ArrayList(keys))

                val entities = messages.map { it.toMessageEntity() }
                messageDao.insertAll(ArrayList(entities))

            }

            MediatorResult.Success(endOfPaginationReached = endOfPaginationReached)

        } catch (exception: Exception) {
            // A failure in the network call or the database becomes an error result instead of
            // being thrown, and the cache is left as it was because the transaction never commits.
            MediatorResult.Error(exception)
        }
    }
}
