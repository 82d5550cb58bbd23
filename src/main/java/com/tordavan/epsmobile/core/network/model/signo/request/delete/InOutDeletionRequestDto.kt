/*
 * Session id plus the entry/exit id pairs to delete, bound to JSON through Moshi.
 */
package com.tordavan.epsmobile.core.network.model.signo.request.delete

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class InOutDeletionRequestDto(
    val idSession: String,
    val idNotifications: List<SignoNotificationDeletionDto>
)
