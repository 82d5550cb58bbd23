/*
 * Shows a success screen with the device's biometric icon, optionally relabels its button from the
 * navigation argument, and finishes the hosting activity with RESULT_OK when the button is tapped.
 * Back presses do nothing here, so the button is how the user leaves this screen.
 */
package com.tordavan.epsmobile.features.login.biometrics

import android.app.Activity
import android.os.Bundle
import android.view.View
import androidx.activity.addCallback
import androidx.navigation.fragment.navArgs
import com.tordavan.epsmobile.databinding.FragmentBiometricEnrollmentSuccessBinding
import com.tordavan.protection24.R
import com.tordavan.tools.extensions.viewBinding
import dagger.hilt.android.AndroidEntryPoint
import com.tordavan.epsmobile.features.login.biometrics.HiltBiometricEnrollmentSuccessFragment as Hilt_BiometricEnrollmentSuccessFragment
import javax.inject.Inject

@AndroidEntryPoint
class BiometricEnrollmentSuccessFragment : Hilt_BiometricEnrollmentSuccessFragment(R.layout.fragment_biometric_enrollment_success) {

    private val binding by viewBinding(FragmentBiometricEnrollmentSuccessBinding::bind)
    private val navArgs by navArgs<BiometricEnrollmentSuccessFragmentArgs>()

    /**
     * Injected by Hilt before the view exists; used only in onViewCreated.
     */
    @Inject
    lateinit var biometricsHelper: BiometricsHelper

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // back presses are consumed and ignored
        activity?.onBackPressedDispatcher?.addCallback(this) {}
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        binding.iconBiometrics.setImageResource(biometricsHelper.getBiometricIconResId())
        // A null actionString leaves the button with the text from its layout.
        navArgs.actionString?.let {
            binding.mainButton.text = it
        }
        binding.mainButton.setOnClickListener {
            // RESULT_OK goes back to whoever started the activity; nothing happens if the fragment
            // is already detached.
            activity?.let {
                it.setResult(Activity.RESULT_OK)
                it.finish()
            }
        }
    }
}
