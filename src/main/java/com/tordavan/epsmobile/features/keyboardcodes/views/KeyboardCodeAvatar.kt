/*
 * Styles an avatar image view for a keyboard code. An UNDER_CONSTRAINT code always gets a fixed
 * icon and circle. Any other type, null included, gets an image chosen by the avatar's type and a
 * circle chosen by its colour.
 */
package com.tordavan.epsmobile.features.keyboardcodes.views

import com.tordavan.epsmobile.features.avatarbottomsheet.model.Avatar
import com.tordavan.epsmobile.features.keyboardcodes.data.model.entities.KeyboardCodeType
import com.tordavan.protection24.R
import com.google.android.material.imageview.ShapeableImageView

fun ShapeableImageView.applyAvatarStyle(avatar: Avatar?, type: KeyboardCodeType?) {
    when (type) {
        KeyboardCodeType.UNDER_CONSTRAINT -> {
            this.setBackgroundResource(R.drawable.icon_under_constraint_circle)
            this.setImageResource(R.drawable.ic_under_constraint)
        }
        else -> {
            // DEFAULT and MAN share the man drawable, and a null avatar or an unlisted type gives
            // 0.
            val imageRes = when (avatar?.type) {
                Avatar.Type.WOMAN -> R.drawable.icon_avatar_woman
                Avatar.Type.GIRL -> R.drawable.icon_avatar_girl
                Avatar.Type.BOY -> R.drawable.icon_avatar_boy
                Avatar.Type.COUPLE -> R.drawable.icon_avatar_family
                Avatar.Type.DEFAULT -> R.drawable.icon_avatar_man
                Avatar.Type.MAN -> R.drawable.icon_avatar_man
                else -> 0
            }

            // COLOR_1 and DEFAULT share the grey circle, and a null avatar or an unlisted colour
            // gives 0.
            val bgRes = when (avatar?.color) {
                Avatar.Color.COLOR_1 -> R.drawable.icon_grey_circle
                Avatar.Color.DEFAULT -> R.drawable.icon_grey_circle
                Avatar.Color.COLOR_2 -> R.drawable.icon_grey_dark_circle
                Avatar.Color.COLOR_3 -> R.drawable.icon_purple_circle
                Avatar.Color.COLOR_4 -> R.drawable.icon_blue_circle
                Avatar.Color.COLOR_5 -> R.drawable.icon_green_circle
                else -> 0
            }

            // A 0 resource id clears the image and the background, so a null avatar leaves the
            // view empty rather than keeping an earlier drawable.
            this.setImageResource(imageRes)
            this.setBackgroundResource(bgRes)
        }
    }
}
