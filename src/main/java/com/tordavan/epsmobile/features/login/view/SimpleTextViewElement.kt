/*
 * Adds lazy lookups for the title, subtitle and two icons in the element's view; each runs once on
 * first access and caches its result, null included if the id is absent.
 */
package com.tordavan.epsmobile.features.login.view

import android.widget.ImageView
import android.widget.TextView
import com.tordavan.protection24.R
import dagger.hilt.android.internal.managers.ViewComponentManager

open class SimpleTextViewElement(context: ViewComponentManager.FragmentContextWrapper) : BaseViewElement(context) {
    val title: TextView? by lazy { view.findViewById(R.id.title) }
    val subtitle: TextView? by lazy { view.findViewById(R.id.subtitle) }
    val leftIcon: ImageView? by lazy { view.findViewById(R.id.icon_left) }
    val rightIcon: ImageView? by lazy { view.findViewById(R.id.icon_right) }
}
