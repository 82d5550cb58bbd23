/*
 * Identifies a message to delete by its id and by the table it originates from; both fields are
 * required.
 */
package com.tordavan.epsmobile.core.network.model

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class MessageDeletionDto(
    val idMessage: Long,
    val originTable: Origin,
) {
    enum class Origin {
        NOTIFICATION_WEB,
        MESSAGE_WEB_ABONNE,
    }
}
