/*
 * Shows the progress and failure screen for switching a security system's protection on or off,
 * with the target mode taken from the navigation arguments. The view model's state flow drives
 * everything: an Idle state shows the loader and locks back navigation, an Error state shows a
 * failure illustration and message, and Success or Pending notifies the activity and navigates on.
 * The retry button asks the view model to retry only when its saved state holds a change error.
 * Screen tracking names depend on the requested mode and, for failures, on whether the network was
 * lost.
 */
package com.tordavan.epsmobile.features.protection.view

import android.os.Bundle
import android.view.View
import androidx.activity.OnBackPressedCallback
import androidx.appcompat.app.AppCompatActivity
import androidx.fragment.app.viewModels
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import androidx.lifecycle.viewModelScope
import androidx.navigation.fragment.findNavController
import androidx.navigation.fragment.navArgs
import com.tordavan.epsmobile.analytics.trackClick
import com.tordavan.epsmobile.analytics.trackScreen
import com.tordavan.epsmobile.core.model.WsError
import com.tordavan.epsmobile.core.ui.NetworkSale
import app.databinding.LottieStatusBinding as FragmentChangeProtectionBinding
import com.tordavan.epsmobile.features.common.views.EpsActivity
import com.tordavan.epsmobile.features.login.LoginRepository
import com.tordavan.epsmobile.features.protection.data.model.entities.SecuritySystem
import com.tordavan.epsmobile.features.protection.view.ChangeProtectionViewModel.ProtectionEvent
import com.tordavan.epsmobile.features.protection.view.ChangeProtectionViewModel.ViewState
import com.tordavan.epsmobile.tools.Flavor
import com.tordavan.protection24.R
import com.tordavan.tools.extensions.viewBinding
import events.ErrorEvent
import kotlinx.coroutines.launch

internal class ChangeProtectionFragment :
    ChangeProtectionFragmentBase(R.layout.fragment_change_protection) {

    private val binding by viewBinding(FragmentChangeProtectionBinding::bind)

    private val viewModel: ChangeProtectionViewModel by viewModels()

    private val navArgs: ChangeProtectionFragmentArgs by navArgs()

    /**
     * Created disabled; the state collector turns it on only while the state is Idle.
     */
    private val backCallback = BackPressedCallback()

    // Swallows back presses while enabled, i.e. while the change is in progress.
    class BackPressedCallback : OnBackPressedCallback(false) {
        override fun handleOnBackPressed() {
            // do nothing
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Registered with the fragment as lifecycle owner, so the dispatcher drops the callback
        // when the fragment is destroyed.
        activity?.onBackPressedDispatcher?.addCallback(this, backCallback)
    }

    override fun onResume() {
        super.onResume()
        // Any mode other than OFF is tracked as an activation.
        if (navArgs.mode == SecuritySystem.State.OFF)
            trackScreen("SystemDeactivationProcessing")
        else
            trackScreen("SystemActivationProcessing")
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Lets the binding observe live data for as long as the view exists, not the longer-lived
        // fragment.
        binding.lifecycleOwner = viewLifecycleOwner
        binding.actionButton.setOnClickListener {
            trackClick("SystemProtectionRetry")
            viewModel.apply {
                // The click is tracked on every tap, but the retry runs only if the saved "state"
                // entry is a ProtectionChangeError; in any other state the tap does nothing
                // further.
                if (savedStateHandle.get<ProtectionEvent>("state") is ProtectionEvent.ProtectionChangeError) {
                    // Launched in the view model's scope, so the retry keeps running if the view
                    // is destroyed before it finishes.
                    viewModelScope.launch {
                        retry()
                    }
                }
            }
        }

        // Only the EPS flavor with the BEO network sale replaces the default loader animation.
        if (Flavor.EPS.isCurrent() && LoginRepository.getNetworkSale() == NetworkSale.BEO) {
            binding.secondaryAnimation.setAnimation(R.raw.loader_beobank)
        }

        viewLifecycleOwner.lifecycleScope.launch {
            // Collection is cancelled when the view stops and starts again each time it reaches
            // STARTED, so rendering and tracking below can run again for the same state.
            viewLifecycleOwner.repeatOnLifecycle(Lifecycle.State.STARTED) {
                viewModel.state.collect {

                    // Idle counts as loading: back presses are swallowed and the up arrow is
                    // hidden; every other state re-enables both.
                    val isLoading = it is ViewState.Idle
                    backCallback.isEnabled = isLoading
                    (activity as? AppCompatActivity)?.supportActionBar?.setDisplayHomeAsUpEnabled(!isLoading)

                    if (isLoading) {
                        val textId = if (navArgs.mode == SecuritySystem.State.OFF)
                            R.string.disable_protection_processing_title
                        else
                            R.string.enable_protection_processing_title
                        binding.statusText.setText(textId)
                        binding.container.visibility = View.VISIBLE
                        binding.errorContainer.visibility = View.GONE

                    } else if (it is ViewState.Error) {

                        val noNetwork = it.noNetwork

                        // An expired session is passed to the activity's error handler, but the
                        // failure screen below is still drawn.
                        if (it.sessionExpired) {
                            (activity as? EpsActivity)?.onError(
                                ErrorEvent(
                                    WsError(
                                        WsError.Level.CONNEXION,
                                        WsError.Key.SESSION_EXPIREE,
                                        null
                                    )
                                )
                            )
                        }

                        val illustration = if (noNetwork) R.raw.no_signal else R.raw.error_mark
                        binding.animation.setAnimation(illustration)

                        val titleId = if (navArgs.mode == SecuritySystem.State.OFF)
                            R.string.disable_protection_failure_title
                        else
                            R.string.enable_protection_failure_title
                        binding.titleText.setText(titleId)

                        // The message and tracked screen come from both mode and network loss; for
                        // example, mode OFF with noNetwork true tracks
                        // "SystemDeactivationFailureConnectionLost" and shows the generic
                        // connection-failure text, and the same text is used for activation
                        // without network.
                        val messageId = if (navArgs.mode == SecuritySystem.State.OFF) {
                            if (!noNetwork) {
                                trackScreen("SystemDeactivationFailure")
                                R.string.disable_protection_failure_description
                            }
                            else {
                                trackScreen("SystemDeactivationFailureConnectionLost")
                                R.string.ihm_connexion_internet_echec_desc
                            }
                        } else {

                            if (!noNetwork) {
                                trackScreen("SystemActivationFailure")
                                R.string.enable_protection_failure_description
                            }
                            else {
                                trackScreen("SystemActivationFailureConnectionLost")
                                R.string.ihm_connexion_internet_echec_desc
                            }
                        }
                        binding.messageText.setText(messageId)

                        binding.container.visibility = View.GONE
                        binding.errorContainer.visibility = View.VISIBLE
                        // Played only after the error container is made visible, so the animation
                        // starts on screen.
                        binding.animation.playAnimation()

                    } else if (it is ViewState.Success) {
                        (activity as? EpsActivity)?.onProtectionChanged()
                        // Success and Pending both notify the activity first, then navigate with
                        // the toolbar title from the arguments and the mode from the state rather
                        // than from the arguments.
                        findNavController().navigate(ActionToSuccess(navArgs.toolbarTitle, it.mode))

                    } else if (it is ViewState.Pending) {
                        (activity as? EpsActivity)?.onProtectionChanged()
                        findNavController().navigate(ActionToPending(navArgs.toolbarTitle, it.mode))
                    }
                }
            }
        }
    }

    companion object {
        /** The retry button's action, run as a tap on that button. */
        fun retry(fragment: ChangeProtectionFragment) {
            // Goes through the same click listener, so the click is tracked and the error-state
            // check applies.
            fragment.binding.actionButton.performClick()
        }
    }
}
