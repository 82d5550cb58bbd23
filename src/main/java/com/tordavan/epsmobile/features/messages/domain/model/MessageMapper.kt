/*
 * Converts a network MessageDto into a MessageEntity, and that entity into a domain Message.
 * Network codes are translated through explicit string tables, while entity-to-domain enums are
 * matched by identical constant names.
 */
package com.tordavan.epsmobile.features.messages.domain.model

import com.tordavan.epsmobile.core.network.model.MessageDto
import com.tordavan.epsmobile.features.messages.data.entities.MessageEntity

/**
 * Arguments follow MessageEntity's order, and detail is always null here. A code outside the
 * listed strings throws NoWhenBranchMatchedException, so type "DS" becomes INTRUSION_RECORD but
 * "XX" fails the whole conversion.
 */
fun MessageDto.toMessageEntity() = MessageEntity(
    idMessage, creationDate, read, reducible, title, null, sender, externalId, when (type.name) {
        "DS" -> MessageEntity.Type.INTRUSION_RECORD
        "DT" -> MessageEntity.Type.TECHNICAL_RECORD
        "PM" -> MessageEntity.Type.TAKE_APPOINTMENT
        "AN" -> MessageEntity.Type.CANCEL_APPOINTMENT
        "EM" -> MessageEntity.Type.HARDWARE_SENT
        "RE" -> MessageEntity.Type.UNPAID_BILL
        "IN" -> MessageEntity.Type.INFORMATION
        else -> throw NoWhenBranchMatchedException()
    }, when (originTable.name) {
        "NOTIFICATION_WEB" -> MessageEntity.Origin.WEB_NOTIFICATION
        "MESSAGE_WEB_ABONNE" -> MessageEntity.Origin.WEB_MESSAGE_SUBSCRIBER_SERVICE
        else -> throw NoWhenBranchMatchedException()
    }, when (nextAction.name) {
        "CB" -> MessageEntity.Action.IMMEDIATE_CALLBACK
        "PM" -> MessageEntity.Action.TAKE_APPOINTMENT
        "AN" -> MessageEntity.Action.CANCEL_APPOINTMENT
        "DI" -> MessageEntity.Action.INFORMATION
        "MA" -> MessageEntity.Action.MY_ALERTS
        else -> throw NoWhenBranchMatchedException()
    }
)

/**
 * isReducible is dropped here. valueOf throws IllegalArgumentException if the two enum sets stop
 * sharing constant names.
 */
fun MessageEntity.toMessage() = Message(
    id,
    date,
    isRead,
    title,
    sender,
    externalId,
    detail,
    Message.Type.valueOf(type.name),
    Message.Origin.valueOf(origin.name),
    Message.Action.valueOf(action.name)
)
