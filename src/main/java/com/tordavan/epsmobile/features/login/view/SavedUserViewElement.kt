/*
 * Builds the row for one saved user from the shared login element layout: a property icon on the
 * left, a multi-user icon on the right labelled as removing the account, the accommodation name as
 * title and the display login as subtitle. The inherited lazy view lookups read view, so
 * createView must run before any of them is touched.
 */
package com.tordavan.epsmobile.features.login.view

import android.view.LayoutInflater
import android.view.View
import com.tordavan.epsmobile.features.login.LoginModels.SavedUser
import com.tordavan.protection24.R
import com.tordavan.tools.extensions.getString
import com.tordavan.tools.extensions.setImageResourceOrHide
import com.tordavan.tools.extensions.setTextOrHide
import dagger.hilt.android.internal.managers.ViewComponentManager

class SavedUserViewElement(
    context: ViewComponentManager.FragmentContextWrapper,
    private val savedUser: SavedUser,
    val onClick: (() -> Unit)?
) : SimpleTextViewElement(context) {
    fun createView(): View {
        // With a null parent, inflate returns the inflated root itself, unattached, and that root
        // is stored as view.
        view = LayoutInflater.from(context).inflate(layoutRes, parent)
        return view.apply {
            leftIcon?.setImageResourceOrHide(R.drawable.ic_property)
            rightIcon?.setImageResourceOrHide(R.drawable.ic_multi_user)
            rightIcon?.contentDescription = getString(R.string.login_remove_account)
            title?.setTextOrHide(savedUser.accommodationName)
            subtitle?.setTextOrHide("${savedUser.getDisplayLogin()}")
            // With no callback given, no click listener is attached to the row.
            onClick?.let { listener -> setOnClickListener { listener() } }
        }
    }
}
