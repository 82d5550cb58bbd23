/*
 * Routes the keyboard's send action to the main button of one of two login-related fragments,
 * chosen by mode, so pressing send acts like tapping that button.
 */
package com.tordavan.epsmobile.features.login.fragments

import android.view.KeyEvent
import android.view.inputmethod.EditorInfo
import android.widget.TextView
import androidx.fragment.app.Fragment
import com.tordavan.epsmobile.features.settings.enablebiometrics.views.ConfigurationEnableBiometricFragment

class FragmentEditorActionListener(
    private val fragment: Fragment,
    private val mode: Int
) : TextView.OnEditorActionListener {
    override fun onEditorAction(v: TextView?, actionId: Int, event: KeyEvent?): Boolean {
        // Mode 0 requires a PasswordLoginFragment and any other mode a
        // ConfigurationEnableBiometricFragment, because the cast fails for any other fragment
        // type.
        when (mode) {
            0 -> {
                if (actionId == EditorInfo.IME_ACTION_SEND) {
                    (fragment as PasswordLoginFragment).binding.mainButton.performClick()

                    // Returning true consumes the send action; every other action returns false,
                    // so the default editor handling still runs.
                    return true
                }
                return false
            }
           else->{
               if (actionId == EditorInfo.IME_ACTION_SEND) {
                   (fragment as ConfigurationEnableBiometricFragment).binding.confirmButton.performClick()

                   return true
               }
               return false
           }
        }

    }
}
