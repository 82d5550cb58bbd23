/*
 * Shows the protection option screen, gives the view model to the layout binding, and turns each
 * navigation event from the view model into a navigation action that carries the chosen silent
 * mode.
 */
package com.tordavan.epsmobile.features.protection.view

import android.os.Bundle
import android.view.View
import androidx.fragment.app.viewModels
import androidx.navigation.fragment.findNavController
import com.tordavan.epsmobile.analytics.ScreenTracked
import com.tordavan.epsmobile.extensions.repeatWhenStarted
import com.tordavan.protection24.R
import com.tordavan.tools.extensions.viewBinding
import kotlinx.coroutines.flow.collectLatest

@ScreenTracked(screenName = "SystemDeactivation")
class DisableProtectionOptionFragment : DisableProtectionOptionFragmentBase(R.layout.fragment_disable_protection_option) {
    private val binding by viewBinding(DisableProtectionOptionBinder)
    private val viewModel by viewModels<DisableProtectionOptionViewModel>()

    override fun onViewCreated(
        view: View,
        savedInstanceState: Bundle?,
    ) {
        super.onViewCreated(view, savedInstanceState)
        // Without a lifecycle owner, LiveData used in the layout is not observed, so the views
        // would not update.
        binding.lifecycleOwner = viewLifecycleOwner
        binding.viewModel = viewModel
        repeatWhenStarted {
            // collectLatest cancels handling of an earlier event if a newer one arrives first.
            viewModel.eventFlow.collectLatest { event ->
                when (event) {
                    is DisableProtectionOptionViewModel.UiEvent.NavigateToDisableProtection -> {
                        findNavController()
                            .navigate(ActionToDisableProtection(event.silentMode))
                    }
                }
            }
        }
    }
}
