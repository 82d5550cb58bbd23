package remotekeys

/**
 * A row of message_remote_keys: the pages before and after the page that brought the message,
 * null at either end of the list.
 */
data class MessageRemoteKey(
    val messageId: Long,
    val prevKey: Int?,
    val nextKey: Int?,
)
