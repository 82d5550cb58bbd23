/*
 * Shows the cookie consent startup screen and turns each event from its view model into a
 * navigation call. The view model is handed to the layout's binding, and tapping the animation
 * requests settings. Events are collected through repeatWhenStarted and mapped to the login,
 * legals or settings destination.
 */
package com.tordavan.epsmobile.features.cookies.views

import android.os.Bundle
import android.view.View
import androidx.fragment.app.viewModels
import androidx.navigation.ActionOnlyNavDirections
import androidx.navigation.fragment.findNavController
import com.tordavan.epsmobile.analytics.ScreenTracked
import app.databinding.CookiesStartupBindingBase
import com.tordavan.epsmobile.extensions.repeatWhenStarted
import com.tordavan.protection24.R
import com.tordavan.tools.extensions.viewBinding
import kotlinx.coroutines.flow.collectLatest

@ScreenTracked("CookiesStartup")
class CookiesStartupFragment :
    BaseCookiesStartupFragment(R.layout.fragment_cookies_startup) {

    val viewModel: CookiesStartupViewModel by viewModels()
    private val binding by viewBinding(CookiesStartupBindingBase::bind)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Ties the binding to the view's lifecycle, not the fragment's, because the fragment can
        // outlive its view.
        binding.lifecycleOwner = viewLifecycleOwner

        binding.setViewModel(viewModel)
        binding.animationView.setOnClickListener {
            viewModel.openSettings()
        }

        repeatWhenStarted {
            // collectLatest cancels the handling of an earlier event if a newer one arrives before
            // that handling finishes.
            viewModel.events.collectLatest { event ->
                findNavController().navigate(
                    when (event) {
                        CookiesStartupViewModel.CookiesEvent.CookiesAnswered ->
                            ActionToLogin(false)

                        CookiesStartupViewModel.CookiesEvent.LegalsRequested ->
                            ActionOnlyNavDirections(R.id.action_to_legals)

                        // Passes a button label string and the login action id as the settings
                        // screen's arguments.
                        CookiesStartupViewModel.CookiesEvent.SettingsRequested ->
                            ActionToSettings(
                                R.string.ihm_global_valider,
                                R.id.action_global_to_login
                            )
                    }
                )
            }
        }
    }


}
