/*
 * Offers the user a way to set up biometrics. The image comes from biometricsHelper, and the main
 * button opens system enrollment, falling back to fingerprint enrollment and then to the general
 * security settings. Each time the fragment resumes, for example on return from settings, it asks
 * BiometricManager again and closes the activity once authentication is possible.
 */
package com.tordavan.epsmobile.features.security.views

import android.content.ActivityNotFoundException
import android.content.Intent
import android.os.Bundle
import android.provider.Settings
import android.view.View
import app.ui.biometric.BaseBiometricNotConfiguredFragment
import androidx.biometric.BiometricManager as BiometricManagerHelper
import com.tordavan.epsmobile.databinding.FragmentBiometricNotConfiguredBinding
import com.tordavan.epsmobile.features.login.biometrics.BiometricsHelper
import com.tordavan.tools.extensions.viewBinding
import application.ApplicationBase as AppComponent

internal class BiometricNotConfiguredFragment : BaseBiometricNotConfiguredFragment(0) {
    /**
     * Must be assigned before onViewCreated runs, or reading it throws
     * UninitializedPropertyAccessException.
     */
    lateinit var biometricsHelper: BiometricsHelper

    private val binding by viewBinding(FragmentBiometricNotConfiguredBinding::bind)

    override fun onResume() {
        super.onResume()

        // Leave this screen as soon as authentication is available
        if (BiometricManagerHelper.from(AppComponent.get())
            .canAuthenticate(15) == 0
        ) {
            activity?.finish()
        }
    }

    public override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        binding.biometricNotConfiguredImageView.setImageResource(biometricsHelper.getBiometricIconResId())

        binding.mainButton.setOnClickListener {
            try {
                startActivity(Intent(Settings.ACTION_BIOMETRIC_ENROLL))
            } catch (ignore: ActivityNotFoundException) {
                // Each nested catch tries the next, broader settings action only when no activity
                // handles the one before it; if the security settings screen is also missing, that
                // exception is not caught here.
                try {
                    startActivity(Intent(Settings.ACTION_FINGERPRINT_ENROLL))
                } catch (ignore: ActivityNotFoundException) {
                    startActivity(Intent(Settings.ACTION_SECURITY_SETTINGS))
                }
            }
        }
    }

}
