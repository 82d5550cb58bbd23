/*
 * Asks the user to confirm with a biometric before protection is turned off, and reacts to the
 * outcome. The layout is bound to the view model, and the view model's events are collected while
 * the view is started. A ProtectionDisabled event opens a strong-biometric prompt whose callback
 * hands success or error back to the view model. The other events close the flow:
 * BiometricsConfirmed navigates to the disabling action, an invalidated biometric shows an info
 * dialog, and a lockout shows a toast. Progress dialogs owned by the hosting EpsActivity are
 * dismissed on resume and before the dialog and navigation outcomes.
 */
package com.tordavan.epsmobile.features.protection.view

import activitybase.ConfirmClickListener
import android.os.Bundle
import android.view.View
import android.widget.Toast
import androidx.biometric.BiometricManager
import androidx.biometric.BiometricPrompt
import androidx.core.content.ContextCompat
import androidx.fragment.app.viewModels
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import androidx.navigation.fragment.findNavController
import app.databinding.DisableProtectionBiometryBinding as FragmentDisableProtectionBiometryBinding
import com.tordavan.epsmobile.features.common.views.EpsActivity
import com.tordavan.epsmobile.features.protection.data.model.entities.SecuritySystem
import com.tordavan.epsmobile.features.protection.view.DisableProtectionBiometryViewModel.BiometryEvent
import com.tordavan.protection24.R
import com.tordavan.tools.extensions.viewBinding
import kotlinx.coroutines.launch
import app.ui.DialogHelper

class DisableProtectionBiometryFragment : DisableProtectionBiometryFragmentBase(R.layout.fragment_disable_protection_biometry) {
    private val binding by viewBinding(FragmentDisableProtectionBiometryBinding::bind)
    private val viewModel: DisableProtectionBiometryViewModel by viewModels()

    /**
     * Any progress dialog the hosting activity is still showing is dismissed each time this
     * fragment resumes; with another host activity the cast yields null and nothing happens.
     */
    override fun onResume() {
        super.onResume()
        (activity as? EpsActivity)?.dismissProgressDialog()
    }

    /**
     * The callback does no UI work itself. It only passes the outcome to the view model, and the
     * visible result is handled in the event collector below.
     */
    private val authCallback =
        object : BiometricPrompt.AuthenticationCallback() {
            override fun onAuthenticationError(errorCode: Int, errString: CharSequence) {
                viewModel.onBiometricsError(errorCode = errorCode)
            }

            override fun onAuthenticationSucceeded(result: BiometricPrompt.AuthenticationResult) {
                viewModel.onBiometricsConfirmed()
            }
        }

    /**
     * Kotlin lazy caches its first result, so if context is null on first access this stays null
     * for the fragment's lifetime and every later authenticate call is skipped by the safe call.
     */
    private val biometricPrompt: BiometricPrompt? by lazy {
        context?.let {
            BiometricPrompt(this, ContextCompat.getMainExecutor(it), authCallback)
        }
    }

    override fun onViewCreated(
        view: View,
        savedInstanceState: Bundle?,
    ) {
        super.onViewCreated(view, savedInstanceState)
        binding.lifecycleOwner = viewLifecycleOwner
        binding.viewModel = viewModel
        // Built now so a prompt still shown after recreation reports to this fragment's callback.
        biometricPrompt
        viewLifecycleOwner.lifecycleScope.launch {
            // Collection runs only while the view is at least STARTED, stops below that and
            // restarts on return, so no prompt, dialog or navigation is attempted while the
            // fragment is stopped.
            viewLifecycleOwner.repeatOnLifecycle(Lifecycle.State.STARTED) {
                viewModel.events.collect { event ->
                    when (event) {
                        BiometryEvent.ProtectionDisabled -> {
                            // Building the prompt info or starting authentication can throw; the
                            // exception is sent to the view model's error handler instead of
                            // ending the collector coroutine.
                            try {
                                biometricPrompt?.authenticate(
                                    BiometricPrompt.PromptInfo.Builder()
                                        .apply {
                                            // With BIOMETRIC_STRONG alone and no device-credential
                                            // fallback, androidx.biometric requires a negative
                                            // button, which setNegativeButtonText below supplies;
                                            // without it build() throws.
                                            setAllowedAuthenticators(
                                                BiometricManager.Authenticators.BIOMETRIC_STRONG,
                                            )
                                            setTitle(getString(R.string.disable_protection_title))
                                            // For passive biometrics such as face, this asks the
                                            // user to also tap an explicit confirm before success
                                            // is reported.
                                            setConfirmationRequired(true)
                                            setSubtitle(
                                                getString(R.string.disable_protection_confirm_title),
                                            )
                                            setNegativeButtonText(getString(R.string.cancel))
                                        }
                                        .build(),
                                )
                            } catch (error: Exception) {
                                viewModel.onBiometricsError(exception = error)
                            }
                        }

                        BiometryEvent.BiometricsInvalidated -> {
                            (activity as? EpsActivity)?.dismissProgressDialog()
                            DialogHelper.showDialog(
                                activity,
                                getString(R.string.info),
                                getString(R.string.erreur_inconnue),
                                true,
                                getString(R.string.general_ok),
                                ConfirmClickListener(
                                    4,
                                    this@DisableProtectionBiometryFragment,
                                ),
                            )
                        }

                        is BiometryEvent.LockoutBiometricsError -> {
                            // If the fragment is detached, context is null and no toast is shown;
                            // otherwise isPermanent chooses the permanent or temporary lockout
                            // message.
                            context?.let { ctx ->
                                val message =
                                    if (event.isPermanent) {
                                        ctx.getString(R.string.biometric_error_too_many_attempts_permanent)
                                    } else {
                                        ctx.getString(R.string.biometric_error_too_many_attempts)
                                    }
                                Toast.makeText(context, message, Toast.LENGTH_LONG).show()
                            }
                        }
                        is BiometryEvent.BiometricsConfirmed -> {
                            (activity as? EpsActivity)?.dismissProgressDialog()
                            // The destination receives the prompt title, the view model's current
                            // silentMode and the OFF target state.
                            findNavController().navigate(
                                ActionToDisable(
                                    getString(R.string.disable_protection_title),
                                    viewModel.silentMode,
                                    SecuritySystem.State.OFF,
                                ),
                            )
                        }
                    }
                }
            }
        }
    }
}
