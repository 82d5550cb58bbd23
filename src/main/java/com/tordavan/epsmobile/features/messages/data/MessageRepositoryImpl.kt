/*
 * Reads messages from the local table first and calls the server only for what is missing: a
 * message's text, or a logbook id not yet stored. Opening a message writes it back with its text
 * and read flag. A deletion reaches the server before the local row is removed.
 */
package com.tordavan.epsmobile.features.messages.data

import androidx.sqlite.db.SimpleSQLiteQuery
import com.tordavan.epsmobile.core.datastore.UserSessionPreferencesDataSource
import com.tordavan.epsmobile.core.network.model.MessageDeletionDto
import com.tordavan.epsmobile.core.network.model.MessagesDeletionRequestDto
import com.tordavan.epsmobile.data.AppDatabase
import com.tordavan.epsmobile.features.messages.data.entities.MessageEntity
import com.tordavan.epsmobile.features.messages.domain.model.Message
import com.tordavan.epsmobile.features.messages.domain.model.toMessage
import com.tordavan.epsmobile.features.messages.domain.model.toMessageEntity
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import kotlinx.coroutines.withContext
import messages.MessageRepository
import network.api.EpsApiService

/**
 * Messages of the session [identifier]: the list pages are cached by MessagesRemoteMediator, and a
 * message's text is fetched once and kept with it.
 */
class MessageRepositoryImpl(
    val identifier: String,
    val api: EpsApiService,
    private val sessionPreferences: UserSessionPreferencesDataSource,
    val database: AppDatabase,
) : MessageRepository {

    val messageDao: MessageDao = database.messagesDao()

    /**
     * The unread count the home page last reported.
     */
    fun countUnreadMessages(): Int = runBlocking { sessionPreferences.nbUnreadMessagesFlow.first() }

    /**
     * Returns null without any network call when the id is not stored locally; the server is asked
     * only when the stored detail is null.
     */
    override suspend fun getMessageByIdWithDetail(id: Long): Message? {
        val message = messageDao.getById(id) ?: return null
        if (message.detail != null) return message.toMessage()
        // The origin is sent by its deletion-DTO name, for example WEB_NOTIFICATION is sent as
        // NOTIFICATION_WEB.
        val detail = api.getMessageDetail(identifier, id, message.origin.toDto().name)
        // A message whose text has been opened counts as read.
        val read = message.copy(detail = detail.message, isRead = true)
        messageDao.insert(read)
        return read.toMessage()
    }

    override suspend fun getMessageByLogbookWithDetail(logbookId: String): Message? {
        // The return null applies after the single retry, so a logbook id that is still absent
        // once the 30 fetched messages are stored gives null.
        val id = findIdByExternalId(logbookId) ?: run {
            // Not cached yet: the newest messages are fetched and stored, then looked up again.
            val messages = api.getMessages(identifier, 0, LOGBOOK_LOOKUP_SIZE)
            messageDao.insertAll(ArrayList(messages.map { it.toMessageEntity() }))
            findIdByExternalId(logbookId)
        } ?: return null
        return getMessageByIdWithDetail(id)
    }

    /**
     * The server call comes first, so if it throws, the local row is kept.
     */
    override suspend fun deleteMessage(id: Long) {
        val message = messageDao.getById(id) ?: return
        api.deleteMessages(
            MessagesDeletionRequestDto(identifier, listOf(MessageDeletionDto(message.id, message.origin.toDto())))
        )
        messageDao.delete(message)
    }

    /**
     * Runs the raw query on the IO dispatcher, and use closes the cursor. LIMIT 1 keeps one id
     * when several rows share an external id.
     */
    private suspend fun findIdByExternalId(externalId: String): Long? = withContext(Dispatchers.IO) {
        database.query(SimpleSQLiteQuery("SELECT id FROM messages WHERE externalId = ? LIMIT 1", arrayOf(externalId)))
            .use { cursor -> if (cursor.moveToFirst()) cursor.getLong(0) else null }
    }

    /**
     * The when has no else branch, so it covers every origin; a new origin will not compile until
     * it is mapped here.
     */
    private fun MessageEntity.Origin.toDto() = when (this) {
        MessageEntity.Origin.WEB_NOTIFICATION -> MessageDeletionDto.Origin.NOTIFICATION_WEB
        MessageEntity.Origin.WEB_MESSAGE_SUBSCRIBER_SERVICE -> MessageDeletionDto.Origin.MESSAGE_WEB_ABONNE
    }

    private companion object {
        const val LOGBOOK_LOOKUP_SIZE = 30
    }
}
