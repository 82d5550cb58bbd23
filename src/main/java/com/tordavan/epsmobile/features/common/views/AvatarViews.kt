/*
 * Extension helpers for views: setAvatar turns an Avatar's type and color into an icon and a
 * circular background, setAdapterItems installs a LabelArrayAdapter, and setVisible switches
 * between VISIBLE and GONE.
 */
package com.tordavan.epsmobile.features.common.views

import android.view.View

import androidx.appcompat.widget.AppCompatAutoCompleteTextView

import com.tordavan.epsmobile.features.avatarbottomsheet.model.Avatar
import com.tordavan.protection24.R
import com.google.android.material.imageview.ShapeableImageView

fun ShapeableImageView.setAvatar(avatar: Avatar?) {
    // A null avatar, a null type or any unlisted type gives 0, and setImageResource(0) leaves the
    // view with no image; DEFAULT shares the man icon.
    val imageResId = avatar?.type?.let {
        when (it) {
            Avatar.Type.DEFAULT,
            Avatar.Type.MAN -> R.drawable.icon_avatar_man
            Avatar.Type.WOMAN -> R.drawable.icon_avatar_woman
            Avatar.Type.COUPLE -> R.drawable.icon_avatar_family
            Avatar.Type.GIRL -> R.drawable.icon_avatar_girl
            Avatar.Type.BOY -> R.drawable.icon_avatar_boy
            else -> 0
        }
    } ?: 0

    setImageResource(imageResId)

    // Color follows the same fallback: 0 removes the background, and DEFAULT shares the grey
    // circle of COLOR_1.
    val backgroundResId = avatar?.color?.let {
        when (it) {
            Avatar.Color.DEFAULT,
            Avatar.Color.COLOR_1 -> R.drawable.icon_grey_circle
            Avatar.Color.COLOR_2 -> R.drawable.icon_grey_dark_circle
            Avatar.Color.COLOR_3 -> R.drawable.icon_purple_circle
            Avatar.Color.COLOR_4 -> R.drawable.icon_blue_circle
            Avatar.Color.COLOR_5 -> R.drawable.icon_green_circle
            else -> 0
        }
    } ?: 0

    setBackgroundResource(backgroundResId)
}

fun <T> AppCompatAutoCompleteTextView.setAdapterItems(
    stringList: List<T>?,
    labelProvider: ((T) -> String)? = null
) {
    // A null list becomes empty, so the view always gets an adapter.
    setAdapter(
        LabelArrayAdapter(
            context,
            stringList.orEmpty(),
            labelProvider
        )
    )
}

fun View.setVisible(visible: Boolean) {
    visibility = if (visible) View.VISIBLE else View.GONE
}
