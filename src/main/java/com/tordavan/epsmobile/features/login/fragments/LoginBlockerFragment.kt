/*
 * Hosts a Compose login-blocker screen inside a fragment, wrapped in ApplicationTheme with the
 * network sale value read from LoginRepository. LoginBlockerScreenRoute decides when to act and is
 * handed three callbacks: log out through the hosting BaseActivity, navigate home, or open a web
 * callback through the navigation controller.
 */
package com.tordavan.epsmobile.features.login.fragments

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.compose.ui.platform.ComposeView
import androidx.navigation.fragment.findNavController
import app.ui2.BaseActivity
import com.tordavan.epsmobile.core.ui.theme.ApplicationTheme
import com.tordavan.epsmobile.feature.loginblocker.LoginBlockerScreenRoute
import com.tordavan.epsmobile.features.login.ActionToWebcallback
import com.tordavan.epsmobile.features.login.LoginRepository
import deeplink.DeepLinkUtils
import app.hilt.ActionGlobalToHome

class LoginBlockerFragment : HiltLoginBlockerFragment() {

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View = ComposeView(requireContext()).apply {
        setContent {
            ApplicationTheme(LoginRepository.getNetworkSale()) {
                // Logout is skipped when the host activity is not a BaseActivity, and
                // navigateToHome passes null to ActionGlobalToHome when there is no activity or
                // intent to parse a deep link from.
                LoginBlockerScreenRoute(
                    logout = { (activity as? BaseActivity)?.logout(false, null) },
                    navigateToHome = {
                        findNavController().navigate(
                            ActionGlobalToHome(activity?.intent?.let { DeepLinkUtils.parse(it) })
                        )
                    },
                    showWebcallback = {
                        findNavController().navigate(
                            ActionToWebcallback("QU-ACB-002")
                        )
                    }
                )
            }
        }
    }
}
