/*
 * Shows a screen where tapping the animation or the title opens the system biometric prompt; a
 * successful scan is passed to the view model, whose events this fragment collects. A
 * BiometricConfirmedGoBack event either hands data back through setBackStackData when it carries a
 * key, or sets RESULT_OK and finishes the host activity. Lockout errors show a toast. A
 * no-biometrics error reports a KeyPermanentlyInvalidatedException to the view model's
 * biometricsHelper and shows a generic info dialog.
 */
package com.tordavan.epsmobile.features.security.biometricValidation.views

import android.app.Activity
import android.os.Bundle
import android.security.keystore.KeyPermanentlyInvalidatedException
import android.view.View
import android.widget.Toast
import androidx.biometric.BiometricPrompt
import androidx.core.content.ContextCompat
import androidx.fragment.app.viewModels
import app.databinding.BiometricValidationBinding as FragmentBiometricValidationBinding
import com.tordavan.epsmobile.extensions.repeatWhenStarted
import com.tordavan.epsmobile.features.common.views.setBackStackData
import com.tordavan.protection24.R
import com.tordavan.tools.extensions.viewBinding
import app.ui.DialogHelper
import kotlinx.coroutines.flow.collectLatest

internal class BiometricValidationFragment :
    BiometricValidationBaseFragment(R.layout.fragment_biometric_validation) {

    private val binding by viewBinding(FragmentBiometricValidationBinding::bind)

    val viewModel by viewModels<BiometricValidationViewModel>()

    /**
     * Yields null if first read while the fragment has no context. It is first read in
     * onViewCreated, when a context is present, and the built prompt is then reused for every tap.
     */
    val biometricPrompt by lazy {
        context?.let {
            BiometricPrompt(
                this,
                ContextCompat.getMainExecutor(it),
                authCallback
            )
        }
    }

    /**
     * Referenced by biometricPrompt; that lazy prompt is built in onViewCreated, after this
     * initializer has run.
     */
    private val authCallback = object : BiometricPrompt.AuthenticationCallback() {
        override fun onAuthenticationError(errorCode: Int, errString: CharSequence) {
            // Other error codes, such as user cancel or the negative button, fall through with no
            // reaction, leaving the screen open for another tap.
            when (errorCode) {
                BiometricPrompt.ERROR_LOCKOUT -> context?.let {
                    Toast.makeText(
                        it,
                        getString(R.string.biometric_error_too_many_attempts),
                        Toast.LENGTH_LONG
                    ).show()
                }

                BiometricPrompt.ERROR_LOCKOUT_PERMANENT -> context?.let {
                    Toast.makeText(
                        it,
                        getString(R.string.biometric_error_too_many_attempts_permanent),
                        Toast.LENGTH_LONG
                    ).show()
                }

                BiometricPrompt.ERROR_NO_BIOMETRICS -> {
                    // Forwards the no-enrolled-biometrics case to the helper as a key-invalidation
                    // error.
                    viewModel.biometricsHelper.onBiometricError(KeyPermanentlyInvalidatedException())

                    DialogHelper.showDialog(
                        activity,
                        getString(R.string.info),
                        getString(R.string.erreur_inconnue),
                        true,
                        getString(R.string.general_ok),
                        null
                    )
                }
            }
        }

        override fun onAuthenticationSucceeded(result: BiometricPrompt.AuthenticationResult) {
            viewModel.onBiometricAuthSuccess()
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        binding.lifecycleOwner = viewLifecycleOwner
        binding.viewModel = viewModel

        // Built now so a prompt still shown after recreation reports to this fragment's callback.
        biometricPrompt

        // Uses the title from the fragment arguments, which BiometricValidationActivity fills from
        // its intent extra.
        activity?.title = viewModel.args.title

        repeatWhenStarted {
            // collectLatest cancels handling of an event if a newer one arrives before it
            // completes.
            viewModel.eventFlow.collectLatest {
                when (it) {
                    is BiometricValidationViewModel.ViewEvent.BiometricConfirmedGoBack -> {
                        // A null or empty key, as the activity always passes, means the result
                        // goes to the host activity instead of the back stack.
                        if (!it.backstackEntryKey.isNullOrEmpty()) {
                            setBackStackData(it.backstackEntryKey, it.backstackEntryArgs)
                        } else {
                            activity?.setResult(Activity.RESULT_OK)
                            activity?.finish()
                        }
                    }
                    else -> Unit
                }
            }
        }

        // Built without device-credential fallback, so a negative button text is required.
        // Pressing it arrives as an error code that onAuthenticationError ignores.
        val onClickListener = View.OnClickListener {
            biometricPrompt?.authenticate(
                BiometricPrompt.PromptInfo.Builder()
                    .setTitle(getString(R.string.info))
                    .setNegativeButtonText(getString(android.R.string.cancel))
                    .build()
            )
        }

        // Both views share one listener, so either tap starts the same prompt.
        binding.animationView.setOnClickListener(onClickListener)
        binding.titleView.setOnClickListener(onClickListener)
    }
}
