/*
 * Binds an avatar icon and color to an ImageView from data binding, picking one drawable for the
 * image and a circle drawable for the background.
 */
package com.tordavan.epsmobile.features.signo.views

import android.widget.ImageView
import androidx.databinding.BindingAdapter
import com.tordavan.epsmobile.features.avatar.data.entities.Avatar
import com.tordavan.protection24.R

@BindingAdapter(value = ["avatarIcon", "avatarColor"])
fun bindAvatar(view: ImageView, icon: Avatar.Icon, color: Avatar.Color) {
    // COUPLE maps to the family drawable and DEFAULT falls back to the man drawable.
    val resource = when(icon) {
        Avatar.Icon.MAN -> R.drawable.icon_avatar_man
        Avatar.Icon.WOMAN -> R.drawable.icon_avatar_woman
        Avatar.Icon.GIRL -> R.drawable.icon_avatar_girl
        Avatar.Icon.BOY -> R.drawable.icon_avatar_boy
        Avatar.Icon.COUPLE -> R.drawable.icon_avatar_family
        Avatar.Icon.DEFAULT -> R.drawable.icon_avatar_man
        else -> 0
    }
    view.setImageResource(resource)
    // DEFAULT and COLOR_1 share the grey circle; a 0 result passed to setBackgroundResource
    // removes the background.
    val colorId = when {
        color == Avatar.Color.DEFAULT || color == Avatar.Color.COLOR_1 ->R.drawable.icon_grey_circle
        color == Avatar.Color.COLOR_2 -> R.drawable.icon_grey_dark_circle
        color == Avatar.Color.COLOR_3 -> R.drawable.icon_purple_circle
        color == Avatar.Color.COLOR_4 -> R.drawable.icon_blue_circle
        color == Avatar.Color.COLOR_5 -> R.drawable.icon_green_circle
        else -> 0
    }
    view.setBackgroundResource(colorId);
}
