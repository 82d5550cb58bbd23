/*
 * Holds what login list elements share: a context to inflate with, the login_element layout, a
 * null parent, and a view subclasses must assign before use.
 */
package com.tordavan.epsmobile.features.login.view

import android.content.Context
import android.view.View
import android.view.ViewGroup
import com.tordavan.protection24.R
import dagger.hilt.android.internal.managers.ViewComponentManager

open class BaseViewElement(context: ViewComponentManager.FragmentContextWrapper) {
    val context: Context = context
    val layoutRes: Int = R.layout.login_element
    val parent: ViewGroup? = null

    lateinit var view: View
}
