package messages

import com.tordavan.epsmobile.features.messages.domain.model.Message

/**
 * The customer's messages: one read with its full text, and its deletion.
 */
interface MessageRepository {

    /**
     * The message with [id], its text fetched from the server the first time; null when the
     * message is not known.
     */
    suspend fun getMessageByIdWithDetail(id: Long): Message?

    /**
     * The message that a journal entry points at through its logbook id, with its text; null when
     * no message carries that id.
     */
    suspend fun getMessageByLogbookWithDetail(logbookId: String): Message?

    /**
     * Deletes the message with [id] on the server, then from the phone.
     */
    suspend fun deleteMessage(id: Long)
}
