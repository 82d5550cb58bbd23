/*
 * Describes an avatar as JSON: a required Long id, plus a label, device type, icon and color that
 * may each be null.
 */
package com.tordavan.epsmobile.core.network.model.signo.rules

import com.tordavan.epsmobile.core.network.model.AvatarDto
import com.tordavan.epsmobile.core.network.model.DeviceTypeDto
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class SignoAvatarDto(
    val id: Long,
    val label: String?,
    val type: DeviceTypeDto?,
    val idAvatar: AvatarDto.Icon?,
    val idAvatarColor: AvatarDto.Color?
)
