package model

import androidx.annotation.DrawableRes

/**
 * One contact card: its icon and title, the text below, and an action button labelled detail
 * (none when detail is null) that runs onClick.
 */
data class ContactItem(
    @DrawableRes val icon: Int,
    val title: String,
    val subtitle: String,
    val detail: String?,
    val onClick: () -> Unit,
)
