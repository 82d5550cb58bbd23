/*
 * Converts the network avatar icon and color into the entity Avatar enums, one explicit branch per
 * constant, so the mapping does not rely on either side's ordinals or constant order.
 */
package com.tordavan.epsmobile.features.avatar.data.entities

import com.tordavan.epsmobile.core.network.model.AvatarDto

/**
 * A null receiver, or any DTO icon without its own branch such as DEFAULT, falls to
 * Avatar.Icon.DEFAULT, so the result is never null.
 */
internal fun AvatarDto.Icon?.toEntityIcon(): Avatar.Icon = when (this) {
    AvatarDto.Icon.MAN -> Avatar.Icon.MAN
    AvatarDto.Icon.WOMAN -> Avatar.Icon.WOMAN
    AvatarDto.Icon.GIRL -> Avatar.Icon.GIRL
    AvatarDto.Icon.BOY -> Avatar.Icon.BOY
    AvatarDto.Icon.COUPLE -> Avatar.Icon.COUPLE
    else -> Avatar.Icon.DEFAULT
}

/**
 * Same fallback rule: null or an unlisted DTO color yields Avatar.Color.DEFAULT.
 */
internal fun AvatarDto.Color?.toEntityColor(): Avatar.Color = when (this) {
    AvatarDto.Color.COLOR_1 -> Avatar.Color.COLOR_1
    AvatarDto.Color.COLOR_2 -> Avatar.Color.COLOR_2
    AvatarDto.Color.COLOR_3 -> Avatar.Color.COLOR_3
    AvatarDto.Color.COLOR_4 -> Avatar.Color.COLOR_4
    AvatarDto.Color.COLOR_5 -> Avatar.Color.COLOR_5
    else -> Avatar.Color.DEFAULT
}
