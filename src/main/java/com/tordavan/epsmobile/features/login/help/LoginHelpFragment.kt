/*
 * Shows the login help screen and, once its view exists, wires two tappable rows to navigation
 * actions: one leads to forgotten login recovery, the other to forgotten password recovery.
 */
package com.tordavan.epsmobile.features.login.help

import android.os.Bundle
import android.view.View
import androidx.fragment.app.Fragment
import androidx.navigation.fragment.findNavController
import com.tordavan.epsmobile.analytics.ScreenTracked
import com.tordavan.epsmobile.databinding.LoginHelpFragmentBinding
import com.tordavan.protection24.R
import com.tordavan.tools.extensions.viewBinding

@ScreenTracked(screenName = "LoginHelp")
class LoginHelpFragment : Fragment(R.layout.login_help_fragment) {
    private val binding by viewBinding(LoginHelpFragmentBinding::bind)

    /**
     * Listeners are attached here because the bound row views exist only after the fragment's
     * layout has been inflated.
     */
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        binding.forgottenLoginLayout.setOnClickListener {
            // Forgotten login entry
            findNavController().navigate(R.id.action_to_forgotten_login)
        }

        binding.forgottenPasswordLayout.setOnClickListener {
            // Forgotten password entry
            findNavController().navigate(R.id.action_to_forgotten_password)
        }
    }
}
