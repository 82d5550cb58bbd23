/*
 * Builds the picture for an avatar as a two-layer drawable. One layer is an icon chosen by the
 * avatar's icon kind and the other a circle chosen by its color. Both are loaded through
 * AppCompatResources with the view model's context.
 */
package com.tordavan.epsmobile.features.signo.views.inout

import android.graphics.drawable.Drawable
import android.graphics.drawable.LayerDrawable
import com.tordavan.epsmobile.features.avatar.data.entities.Avatar
import com.tordavan.protection24.R
import androidx.appcompat.content.res.AppCompatResources as a_2

internal class AvatarImageMapper(private val viewModel: SignoRuleInOutEditViewModel) : Function1<Avatar?, LayerDrawable?> {
        override fun invoke(avatar: Avatar?): LayerDrawable? {
            // With no avatar there is no image, so null is returned before any resource lookup.
            if (avatar == null) return null

            val icon = a_2.getDrawable(
                viewModel.context, when (avatar.icon) {
                    // Any icon kind not listed in this branch falls back to the man drawable.
                    Avatar.Icon.GIRL -> R.drawable.icon_avatar_girl
                    Avatar.Icon.WOMAN -> R.drawable.icon_avatar_woman
                    Avatar.Icon.BOY -> R.drawable.icon_avatar_boy
                    Avatar.Icon.COUPLE -> R.drawable.icon_avatar_family
                    else -> R.drawable.icon_avatar_man
                }
            )
            val circle = a_2.getDrawable(
                viewModel.context, when (avatar.color) {
                    // Any color not listed in this branch falls back to the plain grey circle.
                    Avatar.Color.COLOR_3 -> R.drawable.icon_purple_circle
                    Avatar.Color.COLOR_4 -> R.drawable.icon_blue_circle
                    Avatar.Color.COLOR_5 -> R.drawable.icon_green_circle
                    Avatar.Color.COLOR_2 -> R.drawable.icon_grey_dark_circle
                    else -> R.drawable.icon_grey_circle
                }
            )

            // coloured circle as background, avatar icon on top
            return if (icon != null && circle != null) {
                // If either drawable fails to load, the result is null rather than a single-layer
                // image.
                LayerDrawable(arrayOf<Drawable>(circle, icon))
            } else null
        }
    }
