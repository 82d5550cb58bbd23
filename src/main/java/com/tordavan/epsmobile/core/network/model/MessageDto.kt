/*
 * Holds one message entry, with a Moshi adapter requested for it and all ten properties non-null.
 * Type and Action are separate enums even where constant names coincide. Origin has the same
 * constants as MessageDeletionDto.Origin but is a distinct type.
 */
package com.tordavan.epsmobile.core.network.model

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class MessageDto(
    val idMessage: Long,
    val creationDate: Long,
    val read: Boolean,
    val reducible: Boolean,
    val title: String,
    val sender: String,
    val externalId: String,
    val type: Type,
    val nextAction: Action,
    val originTable: Origin,
) {
    enum class Type {
        DS,
        DT,
        PM,
        AN,
        EM,
        RE,
        IN,
    }

    enum class Action {
        CB,
        PM,
        AN,
        DI,
        MA;
    }

    enum class Origin {
        NOTIFICATION_WEB,
        MESSAGE_WEB_ABONNE,
    }
}
