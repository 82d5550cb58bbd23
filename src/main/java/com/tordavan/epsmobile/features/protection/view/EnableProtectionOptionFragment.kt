/*
 * Hosts the protection-activation screen: the layout is data-bound to a fragment-scoped view
 * model, and an enable event emitted by that view model triggers navigation to the enabling step.
 * Views are bound before the event flow is collected.
 */
package com.tordavan.epsmobile.features.protection.view

import android.os.Bundle
import android.view.View
import androidx.fragment.app.viewModels
import androidx.navigation.fragment.findNavController
import com.tordavan.epsmobile.analytics.ScreenTracked
import app.databinding.EnableProtectionOptionBinding as FragmentEnableProtectionOptionBinding
import com.tordavan.epsmobile.extensions.repeatWhenStarted
import com.tordavan.protection24.R
import com.tordavan.tools.extensions.viewBinding
import kotlinx.coroutines.flow.collectLatest

@ScreenTracked(screenName = "SystemActivation")
class EnableProtectionOptionFragment :
    EnableProtectionOptionFragmentBase(R.layout.fragment_enable_protection_option) {

    private val binding by viewBinding(FragmentEnableProtectionOptionBinding::bind)

    /**
     * viewModels() scopes the instance to this fragment, so it survives configuration changes and
     * is shared with the data-bound layout.
     */
    private val viewModel by viewModels<EnableProtectionOptionViewModel>()

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        setUpViews()
        setUpObservers()
    }

    private fun setUpViews() {
        // Using the view lifecycle rather than the fragment's ties binding observations to the
        // view's lifetime.
        binding.lifecycleOwner = viewLifecycleOwner
        binding.viewModel = viewModel
    }

    private fun setUpObservers() {
        repeatWhenStarted {
            viewModel.eventFlow.collectLatest {
                // Each EnableProtection event navigates with a localized title plus the event's
                // silentMode, interventionEnabled and mode values.
                when (it) {
                    is EnableProtectionOptionViewModel.ViewModelEvent.EnableProtection -> findNavController().navigate(
                        ActionToEnable(
                            getString(R.string.enable_protection_title),
                            it.silentMode,
                            it.interventionEnabled,
                            it.mode
                        )
                    )
                }
            }
        }
    }
}
