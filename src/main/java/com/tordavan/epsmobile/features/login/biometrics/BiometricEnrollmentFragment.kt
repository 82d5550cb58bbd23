/*
 * Drives one biometric enrollment step: it embeds an activation screen, starts the prompt from the
 * activate button and navigates to ValidationAction on success. Cancelling, from the back button
 * or the prompt's negative button, goes through handleCancel, which depends on an intent extra.
 */
package com.tordavan.epsmobile.features.login.biometrics

import android.os.Bundle
import android.view.View
import android.widget.Toast
import androidx.fragment.app.Fragment
import application.ApplicationBase as AppComponent
import com.tordavan.epsmobile.analytics.ScreenTracked
import com.tordavan.epsmobile.databinding.FragmentEnrollmentBiometricBinding
import com.tordavan.protection24.R
import com.tordavan.tools.extensions.viewBinding
import androidx.activity.addCallback
import androidx.core.content.ContextCompat
import androidx.navigation.fragment.NavHostFragment
import app.ui.DialogHelper
import androidx.biometric.BiometricPrompt as q_2

@ScreenTracked(screenName = "Enrolement biometrique")
class BiometricEnrollmentFragment : Fragment(R.layout.fragment_enrollment_biometric) {

    val binding by viewBinding(FragmentEnrollmentBiometricBinding::bind)
    /**
     * Defaults to true when the extra is missing or there is no activity. The lazy value is cached
     * after the first read, so a read made before attachment keeps that default.
     */
    private val showActivationInfoOnCancel by lazy {
        activity?.intent?.getBooleanExtra(
            SHOW_ACTIVATION_INFO_ON_CANCEL, true) ?: true
    }

    private val successActionLabel by lazy {
        activity?.intent?.getStringExtra(
            SUCCESS_ACTION_LABEL)
    }

    companion object {
        const val SHOW_ACTIVATION_INFO_ON_CANCEL = "SHOW_ACTIVATION_INFO_ON_CANCEL"
        const val SUCCESS_ACTION_LABEL = "SUCCESS_ACTION_LABEL"

        /**
         * Handles cancelling the enrollment, from the back button or from the prompt.
         */
        fun handleCancel(fragment: BiometricEnrollmentFragment) {
            // With the flag set (the default), the user stays in the flow: the dialog's button
            // pops the back stack to biometricDisplayFragment and keeps that destination.
            if (fragment.showActivationInfoOnCancel) {
                val dialogTitle = fragment.getString(R.string.info)
                val dialogText = fragment.getString(R.string.biometry_skip_enrolment_desc)
                val okLabel = fragment.getString(R.string.ihm_global_ok)
                DialogHelper.showDialog(
                    fragment.requireActivity(), dialogTitle, dialogText, false, okLabel
                ) { _, _ -> NavHostFragment.findNavController(fragment).popBackStack(R.id.biometricDisplayFragment, false) }
            } else {
                // Otherwise the activity returns RESULT_CANCELED (0) to its caller and closes.
                fragment.activity?.setResult(BiometricEnrollmentActivity.RESULT_CANCELED)
                fragment.activity?.finish()
            }
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Because this fragment is passed as the lifecycle owner, back is intercepted only while
        // the fragment is at least started, and the callback is dropped when it is destroyed.
        activity?.onBackPressedDispatcher?.let {
            it.addCallback(this) { handleCancel(this@BiometricEnrollmentFragment) }
        }
    }

    /**
     * Built on first access and cached, including a null result when there is no context;
     * callbacks arrive on the main executor.
     */
    val biometricPrompt by lazy {
        context?.let {
            q_2(this@BiometricEnrollmentFragment, ContextCompat.getMainExecutor(it),
                authCallback
            )
        }
    }

    /**
     * Although it is declared below biometricPrompt, this is set during construction, which comes
     * before the lazy prompt is first read.
     */
    private val authCallback = object : q_2.AuthenticationCallback() {
        override fun onAuthenticationError(errorCode: Int, errString: CharSequence) {
            // Only these three codes are handled; any other error code falls through with no
            // action.
            when (errorCode) {
                // Lockout
                7 ->
                    context?.let {
                        Toast.makeText(
                            it,
                            getString(R.string.biometric_error_too_many_attempts),
                            Toast.LENGTH_LONG
                        ).show()
                    }
                // Permanent lockout
                9 ->
                    context?.let {
                        Toast.makeText(
                            it,
                            getString(R.string.biometric_error_too_many_attempts_permanent),
                            Toast.LENGTH_LONG
                        ).show()
                    }
                // Negative button
                13 -> handleCancel(this@BiometricEnrollmentFragment)
            }
        }

        override fun onAuthenticationSucceeded(result: q_2.AuthenticationResult) {
            // successActionLabel may be null and is passed on unchanged.
            NavHostFragment.findNavController(this@BiometricEnrollmentFragment).navigate(ValidationAction(successActionLabel))
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        childFragmentManager.beginTransaction().apply {
            // Touch ID screen on devices with a fingerprint sensor, Face ID screen otherwise
            val biometricFragment = if (AppComponent.get().packageManager.hasSystemFeature("android.hardware.fingerprint"))
                TouchIdActivationFragment()
            else FaceIdActivationFragment()
            // replace on the child manager swaps out any activation fragment already in the
            // container, so recreating the view does not stack a second one.
            replace(R.id.fragment, biometricFragment, null)
        }.commit()
        binding.biometricActivateButton.setOnClickListener { biometricPrompt?.authenticate() }
        binding.biometricSwitch.setOnCheckedChangeListener(EnrollmentCheckedListener(this))
    }
}
