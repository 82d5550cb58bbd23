/*
 * Translates this package's Avatar type and color to and from the network DTO enums. Every
 * function accepts a null receiver and maps it, like any value without its own branch, to the
 * DEFAULT constant of the target enum, so none returns null.
 */
package com.tordavan.epsmobile.features.avatarbottomsheet.model

import com.tordavan.epsmobile.core.network.model.AvatarDto

/**
 * The return type is inferred as AvatarDto.Icon; Type.DEFAULT and null both reach the else branch.
 */
internal fun Avatar.Type?.toDtoIcon() = when (this) {
    Avatar.Type.MAN -> AvatarDto.Icon.MAN
    Avatar.Type.WOMAN -> AvatarDto.Icon.WOMAN
    Avatar.Type.GIRL -> AvatarDto.Icon.GIRL
    Avatar.Type.BOY -> AvatarDto.Icon.BOY
    Avatar.Type.COUPLE -> AvatarDto.Icon.COUPLE
    else -> AvatarDto.Icon.DEFAULT
}

/**
 * Example: COLOR_3 becomes AvatarDto.Color.COLOR_3, while DEFAULT or null become
 * AvatarDto.Color.DEFAULT.
 */
internal fun Avatar.Color?.toDtoColor(): AvatarDto.Color = when (this) {
    Avatar.Color.COLOR_1 -> AvatarDto.Color.COLOR_1
    Avatar.Color.COLOR_2 -> AvatarDto.Color.COLOR_2
    Avatar.Color.COLOR_3 -> AvatarDto.Color.COLOR_3
    Avatar.Color.COLOR_4 -> AvatarDto.Color.COLOR_4
    Avatar.Color.COLOR_5 -> AvatarDto.Color.COLOR_5
    else -> AvatarDto.Color.DEFAULT
}

/**
 * Reverse of toDtoIcon, so a round trip such as MAN to AvatarDto.Icon.MAN and back keeps the
 * value.
 */
internal fun AvatarDto.Icon?.toModelType(): Avatar.Type = when (this) {
    AvatarDto.Icon.MAN -> Avatar.Type.MAN
    AvatarDto.Icon.WOMAN -> Avatar.Type.WOMAN
    AvatarDto.Icon.GIRL -> Avatar.Type.GIRL
    AvatarDto.Icon.BOY -> Avatar.Type.BOY
    AvatarDto.Icon.COUPLE -> Avatar.Type.COUPLE
    else -> Avatar.Type.DEFAULT
}

/**
 * Reverse of toDtoColor; null or a DTO color without a branch comes back as Avatar.Color.DEFAULT.
 */
internal fun AvatarDto.Color?.toModelColor(): Avatar.Color = when (this) {
    AvatarDto.Color.COLOR_1 -> Avatar.Color.COLOR_1
    AvatarDto.Color.COLOR_2 -> Avatar.Color.COLOR_2
    AvatarDto.Color.COLOR_3 -> Avatar.Color.COLOR_3
    AvatarDto.Color.COLOR_4 -> Avatar.Color.COLOR_4
    AvatarDto.Color.COLOR_5 -> Avatar.Color.COLOR_5
    else -> Avatar.Color.DEFAULT
}
