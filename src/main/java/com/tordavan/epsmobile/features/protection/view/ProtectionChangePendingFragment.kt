/*
 * Shows a waiting screen while the security system changes mode. It hands the requested mode back
 * to the hosting activity as its result. It closes that activity when the view model emits an exit
 * event. The layout binds directly to the view model, and events are collected only while the view
 * is started.
 */
package com.tordavan.epsmobile.features.protection.view

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.view.View
import androidx.activity.addCallback
import androidx.fragment.app.viewModels
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import com.tordavan.epsmobile.analytics.trackScreen
import app.databinding.ProtectionChangePendingBinding as FragmentProtectionChangePendingBinding
import com.tordavan.epsmobile.features.protection.data.model.entities.SecuritySystem
import com.tordavan.protection24.R
import com.tordavan.tools.extensions.viewBinding
import dagger.hilt.android.AndroidEntryPoint
import kotlinx.coroutines.launch

@AndroidEntryPoint
class ProtectionChangePendingFragment : ProtectionChangePendingFragmentBase(R.layout.fragment_protection_change_pending) {

    private val binding by viewBinding { FragmentProtectionChangePendingBinding.bind(it) }

    private val viewModel: ProtectionChangePendingViewModel by viewModels()

    /**
     * Passing this fragment as owner keeps the empty back callback active only while the fragment
     * is started, so back presses do nothing until the exit event arrives.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // Disables back button
        activity?.onBackPressedDispatcher?.addCallback(this) { }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        // Tying bindings to the view lifecycle stops binding updates once the view is destroyed,
        // even if the fragment instance lives on.
        binding.lifecycleOwner = viewLifecycleOwner
        binding.setViewModel(viewModel)

        trackScreen(
            screenName = if (viewModel.state == SecuritySystem.State.OFF) {
                "SystemDeactivationInProgress"
            } else {
                "SystemActivationInProgress"
            },
        )

        // Returns the new mode to the calling activity.
        activity?.let { activity ->
            val resultIntent = Intent().apply {
                // The result is set as soon as the view exists, so the activity reports RESULT_OK
                // with this mode however it finishes.
                putExtra("ACTIVITY_RESULT_NEW_MODE", viewModel.state)
            }
            activity.setResult(Activity.RESULT_OK, resultIntent)
        }

        viewLifecycleOwner.lifecycleScope.launch {
            // Collection stops below STARTED and restarts on return; only Exit triggers anything.
            viewLifecycleOwner.repeatOnLifecycle(Lifecycle.State.STARTED) {
                viewModel.events.collect { event ->
                    if (event == ProtectionChangePendingViewModel.Event.Exit) activity?.finish()
                }
            }
        }
    }
}
