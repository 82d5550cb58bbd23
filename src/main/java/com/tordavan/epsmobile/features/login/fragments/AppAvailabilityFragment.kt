/*
 * Hosts a Compose screen about app availability inside a classic fragment by returning a
 * ComposeView whose content is appAvailabilityContent.
 */
package com.tordavan.epsmobile.features.login.fragments

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.compose.ui.platform.ComposeView
import androidx.fragment.app.Fragment as BaseFragment

/**
 * Fragment that displays information about the app availability.
 */
class AppAvailabilityFragment : BaseFragment() {

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // requireContext throws if the fragment is not attached, so the view is built only here,
        // during onCreateView.
        return ComposeView(requireContext()).apply {
            setContent {
                appAvailabilityContent()
            }
        }
    }
}
