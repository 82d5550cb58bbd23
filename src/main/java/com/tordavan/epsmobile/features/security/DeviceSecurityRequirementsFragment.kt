/*
 * Shows a checklist of two device security requirements, peering status and strong biometrics
 * backed by a stored encrypted password, and points the main button at the next missing step.
 * updateUi reads the peering status from preferences and queries the biometric manager each time
 * it runs, which is after view creation and on every resume, so coming back from peering or
 * biometric setup refreshes the screen. Launch options are read lazily from the host activity's
 * intent extras, as written by DeviceSecurityRequirementsActivity.IntentFactory.
 */
package com.tordavan.epsmobile.features.security

import android.content.res.ColorStateList
import android.os.Build
import android.os.Bundle
import android.os.Parcelable
import android.view.View
import androidx.biometric.BiometricManager
import androidx.core.content.res.ResourcesCompat
import androidx.core.view.isVisible
import app.actions.DialogClickListener
import app.actions.FragmentActionClickListener
import app.actions.MainClickListener
import com.tordavan.epsmobile.EpsApplication
import com.tordavan.epsmobile.core.model.PeeringStatus
import com.tordavan.epsmobile.core.ui.NetworkSale
import app.databinding.FragmentDeviceSecurityRequirementsBinding
import com.tordavan.epsmobile.features.common.views.ClickDispatcher
import com.tordavan.epsmobile.features.login.LoginRepository
import com.tordavan.epsmobile.features.login.biometrics.BiometricsHelper
import com.tordavan.epsmobile.helpers.EBeanHelper
import com.tordavan.epsmobile.tools.Flavor
import com.tordavan.protection24.R
import com.tordavan.tools.extensions.viewBinding
import javax.inject.Inject
import application.ApplicationBase as ContextProvider
import app.ui.PeeringHelper

class DeviceSecurityRequirementsFragment : DeviceSecurityRequirementsFragmentBase(0) {

    @Inject
    lateinit var biometricsHelper: BiometricsHelper

    private val binding by viewBinding(FragmentDeviceSecurityRequirementsBinding::bind)

    /**
     * Computed once on first access; null when the activity, its intent or the extra is missing,
     * or when the extra is not a Bundle.
     */
    val activityResultExtras: Bundle? by lazy {
        activity?.intent?.extras?.let { extras ->
            if (Build.VERSION.SDK_INT >= 33) {
                extras.getParcelable("EXTRA_ACTIVITY_RESULT_DATA", Bundle::class.java)
            } else {
                extras.getParcelable<Parcelable>("EXTRA_ACTIVITY_RESULT_DATA") as? Bundle
            }
        }
    }

    private val openedFromAFeature: Boolean by lazy {
        // Defaults to false when there is no activity or the extra was never set.
        activity?.intent?.getBooleanExtra("EXTRA_FROM_PROTECTED_FEATURE", false) ?: false
    }

    /**
     * Taken once when the fragment is constructed and reused by every updateUi call.
     */
    private val peeringStatusSource = EBeanHelper.getPreferences()

    override fun onResume() {
        super.onResume()
        updateUi()
    }

    private fun updateUi() {
        val peeringStatus = PeeringHelper.getPeeringStatus(peeringStatusSource)
        // Any answer other than BIOMETRIC_SUCCESS, such as no hardware or nothing enrolled, counts
        // as not ready.
        val isBiometricHardwareReady = BiometricManager.from(ContextProvider.get())
                .canAuthenticate(BiometricManager.Authenticators.BIOMETRIC_STRONG) == BiometricManager.BIOMETRIC_SUCCESS
        // Biometrics setup can be considered OK only if the user has an encrypted password stored
        val isBiometricsReady = if (isBiometricHardwareReady) {
            biometricsHelper.hasEncryptedPassword(EpsApplication.LoginInfoAccessor.getLoginName())
        } else false
        // Whether the device security is ready or not
        val isDeviceSecurityReady = peeringStatus == PeeringStatus.AUTH && isBiometricsReady
        binding.title.isVisible = isDeviceSecurityReady
        binding.animSuccess.isVisible = isDeviceSecurityReady
        binding.subtitle.isVisible = !isDeviceSecurityReady

        // Setup all items state according to what has been checked so far
        when (peeringStatus) {
            PeeringStatus.AUTH -> {
                binding.peeringState.isEnabled = true
                binding.peeringState.isChecked = true
                binding.peeringState.setText(R.string.security_requirements_state_ok)
            }
            PeeringStatus.WAITING -> {
                binding.peeringState.isEnabled = true
                binding.peeringState.isChecked = false
                binding.peeringState.setText(R.string.security_requirements_state_waiting)
            }
            else -> {
                // Any status other than AUTH or WAITING, including NO_AUTH, shows the peering item
                // disabled and marked as failed.
                binding.peeringState.isEnabled = false
                binding.peeringState.isChecked = false
                binding.peeringState.setText(R.string.security_requirements_state_ko)
            }
        }
        binding.peeringMoreInfoButton.isVisible = peeringStatus == PeeringStatus.WAITING
        // The listener is attached on every pass even while the button is hidden; with id 0 it
        // only shows the waiting info dialog.
        binding.peeringMoreInfoButton.setOnClickListener(ActionClickListener(this, 0))
        binding.biometricsState.isEnabled = isBiometricsReady
        binding.biometricsState.isChecked = isBiometricsReady
        binding.biometricsState.setText(
                if (isBiometricsReady) R.string.security_requirements_state_ok else R.string.security_requirements_state_ko
        )

        // Setup main button according to what has been checked so far
        when {
            // Branches are tried in order, so the first missing step wins: with peering WAITING
            // and no stored password, the biometrics branch is taken, and the WAITING branch is
            // reached only once biometrics are ready.
            isDeviceSecurityReady -> {
                binding.mainButton.setText(if (openedFromAFeature) R.string.next else R.string.finish)
                binding.mainButton.setOnClickListener(FragmentActionClickListener(7, this))
            }
            peeringStatus == PeeringStatus.NO_AUTH -> {
                binding.mainButton.setText(R.string.security_requirements_action_peering)
                binding.mainButton.setOnClickListener(MainClickListener(10, this))
            }
            !isBiometricsReady -> {
                binding.mainButton.setText(R.string.security_requirements_action_biometrics)
                binding.mainButton.setOnClickListener(DialogClickListener(9, this))
            }
            peeringStatus == PeeringStatus.WAITING -> {
                binding.mainButton.setText(R.string.next)
                binding.mainButton.setOnClickListener(ClickDispatcher(5, this))
            }
            else -> {
                // Reached only when biometrics are ready and the status is none of AUTH, NO_AUTH
                // or WAITING; the button then opens the peering screen.
                binding.mainButton.setText(R.string.security_requirements_action_peering)
                binding.mainButton.setOnClickListener(ActionClickListener(this, 1))
            }
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Setup text content according to whether the screen was opened from a feature
        binding.subtitle.setText(
                if (openedFromAFeature) R.string.security_requirements_feature_subtitle else R.string.security_requirements_subtitle
        )
        // Setup some other contents
        binding.biometricsIcon.setImageResource(biometricsHelper.getBiometricSmallIconResId())
        // Tint the icons with the Beobank theme color
        if (Flavor.EPS.isCurrent() && LoginRepository.getNetworkSale() == NetworkSale.BEO) {
            binding.peeringIcon.imageTintList = ColorStateList.valueOf(
                    ResourcesCompat.getColor(resources, R.color.theme_blue_beobank, null)
            )
            binding.biometricsIcon.imageTintList = ColorStateList.valueOf(
                    ResourcesCompat.getColor(resources, R.color.theme_blue_beobank, null)
            )
        }
        // Finally setup UI
        updateUi()
    }
}
