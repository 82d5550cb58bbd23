/*
 * Holds a message record in the data layer: MessageMapper fills it from a MessageDto and turns it
 * into the domain Message, whose enums must keep these exact constant names.
 */
package com.tordavan.epsmobile.features.messages.data.entities

/**
 * Unlike Message, this keeps isReducible and names the next step action.
 */
data class MessageEntity(
    val id: Long,
    val date: Long,
    val isRead: Boolean,
    val isReducible: Boolean,
    val title: String,
    val detail: String?,
    val sender: String,
    val externalId: String,
    val type: Type,
    val origin: Origin,
    val action: Action
) {

    enum class Type {
        INTRUSION_RECORD, TECHNICAL_RECORD, TAKE_APPOINTMENT, CANCEL_APPOINTMENT, HARDWARE_SENT, UNPAID_BILL, INFORMATION
    }

    enum class Origin {
        WEB_NOTIFICATION, WEB_MESSAGE_SUBSCRIBER_SERVICE
    }

    enum class Action {
        IMMEDIATE_CALLBACK, TAKE_APPOINTMENT, CANCEL_APPOINTMENT, INFORMATION, MY_ALERTS
    }
}
