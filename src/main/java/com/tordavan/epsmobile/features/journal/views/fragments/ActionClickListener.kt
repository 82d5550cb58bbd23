/*
 * Routes one click to one of three actions chosen by `which`, casting the receiver and the
 * argument to the types that branch expects. With 0 it downloads a Media through
 * AlertsPhotosVideosFragment, with 1 it submits a password login, and with any other value it
 * forwards a ListItem to a RecyclerViewHolder's listener. If the casts do not match, a
 * ClassCastException is thrown at click time.
 */
package com.tordavan.epsmobile.features.journal.views.fragments

import android.view.View
import com.tordavan.epsmobile.core.model.journal.Media
import com.tordavan.epsmobile.features.login.fragments.PasswordLoginFragment
import com.tordavan.tools.controls.ListItem
import com.tordavan.tools.controls.RecyclerViewHolder
import com.tordavan.tools.extensions.hideKeyboard

class ActionClickListener(private val receiverFragment: Any, private val which: Int, private val argument: Any) : View.OnClickListener {
    override fun onClick(v: View) {
        val args = argument
        val fragment = receiverFragment
        when (which) {
            0 -> (fragment as AlertsPhotosVideosFragment).downloadMedia(args as Media)
            1 -> {
                val loginFragment = fragment as PasswordLoginFragment
                val view = args as View
                // takeIf turns empty text into null, so both an empty field and missing text skip
                // the login.
                val password = loginFragment.binding.passwordElement.passwordText.text?.takeIf { it.isNotEmpty() }
                if (password != null) {
                    val login = loginFragment.savedUser?.login
                    if (login != null) {
                        // The keyboard is hidden through the View passed as the argument, not the
                        // clicked view `v`, and only when both a password and a saved login exist.
                        view.hideKeyboard()
                        loginFragment.performLogin(login, password.toString())
                    }
                }
            }
            else -> {
                val holder = fragment as RecyclerViewHolder
                val item = args as ListItem
                // The holder's current position is passed along. Nothing happens when no listener
                // is set.
                holder.listener?.invoke(item, holder.position)
            }
        }
    }
}
