/*
 * Shows the confirmation screen after the security system's protection mode changes and binds a
 * ProtectionChangedSuccessViewModel to the layout. When the view is created, it logs a screen name
 * and returns RESULT_OK with the new mode to the calling activity. It then finishes that activity
 * once the view model emits Exit.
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
import app.databinding.ProtectionChangedSuccessBindingBase as FragmentProtectionChangedSuccessBinding
import com.tordavan.epsmobile.features.protection.data.model.entities.SecuritySystem
import com.tordavan.protection24.R
import com.tordavan.tools.extensions.viewBinding
import dagger.hilt.android.AndroidEntryPoint
import kotlinx.coroutines.launch

@AndroidEntryPoint
class ProtectionChangedSuccessFragment : ProtectionChangedSuccessFragmentBase(
  R.layout.fragment_protection_changed_success
) {

  private val binding by viewBinding(FragmentProtectionChangedSuccessBinding::bind)
  private val viewModel by viewModels<ProtectionChangedSuccessViewModel>()


  override fun onCreate(savedInstanceState: Bundle?) {
    super.onCreate(savedInstanceState)
    // Swallow back presses so the user leaves only through the exit action
    activity?.onBackPressedDispatcher?.addCallback(
      this
    ) { }
  }

  override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
    binding.lifecycleOwner = viewLifecycleOwner
    binding.viewModel = viewModel
    // Any state other than OFF, including PARTIAL, is logged as an activation.
    trackScreen(if (viewModel.state == SecuritySystem.State.OFF) "SystemDeactivationSuccess" else "SystemActivationSuccess")
    // The result is set as soon as the view exists, so the caller receives the new mode under the
    // ACTIVITY_RESULT_NEW_MODE extra whenever this activity later finishes.
    activity?.setResult(
      Activity.RESULT_OK,
      Intent().putExtra("ACTIVITY_RESULT_NEW_MODE", viewModel.state)
    )

    viewLifecycleOwner.lifecycleScope.launch {
      // Collection runs only while the view is at least STARTED and restarts each time it returns
      // to that state, so an event emitted outside that window has no collector.
      viewLifecycleOwner.repeatOnLifecycle(Lifecycle.State.STARTED) {
        viewModel.events.collect { event ->
          when (event) {
            // Exit is the only event, and it closes the whole hosting activity, not just this
            // fragment.
            ProtectionChangedSuccessViewModel.UiEvent.Exit -> activity?.finish()
          }
        }
      }
    }
  }
}
