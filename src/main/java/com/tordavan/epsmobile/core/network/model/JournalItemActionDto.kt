/*
 * Holds an action string, nullable numero and resultat, and a required communication type among
 * four constants.
 */
package com.tordavan.epsmobile.core.network.model

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class JournalItemActionDto(
    val action: String,
    val numero: String?,
    val resultat: String?,
    val typeCommunication: ActionType,
) { enum class ActionType { SMS, MAIL, PHONE_CALL_IN, PHONE_CALL_OUT } }
