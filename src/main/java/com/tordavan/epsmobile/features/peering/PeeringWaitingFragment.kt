/*
 * Waiting screen for peering that listens for PeeringStatusEvent through Otto. On success it
 * finishes the host activity, and on error it reports a non-fatal exception and stays put. A back
 * press cancels the pending demand on the network session rather than navigating, and the main
 * button closes the activity.
 */
package com.tordavan.epsmobile.features.peering

import android.content.res.ColorStateList
import android.os.Bundle
import android.view.View
import androidx.activity.addCallback
import androidx.core.content.res.ResourcesCompat
import ottobus.ottoBus
import com.tordavan.epsmobile.core.ui.NetworkSale
import com.tordavan.epsmobile.features.login.LoginRepository
import com.tordavan.epsmobile.helpers.EBeanHelper
import com.tordavan.epsmobile.tools.Flavor
import com.tordavan.protection24.R
import com.tordavan.tools.extensions.viewBinding
import com.tordavan.epsmobile.databinding.FragmentPeeringWaitingBinding
import events.PeeringStatusEvent
import com.google.firebase.crashlytics.FirebaseCrashlytics as CrashReporter
import app.ui.PeeringHelper
import javax.inject.Inject
import protection.ProtectionRepository
import app.ui2.BaseActivity

class PeeringWaitingFragment: PeeringWaitingFragmentBase(R.layout.fragment_peering_waiting) {
    private val binding by viewBinding(FragmentPeeringWaitingBinding::bind)

    /**
     * Must be injected before an error event arrives, since reading it earlier throws
     * UninitializedPropertyAccessException.
     */
    @Inject
    lateinit var protectionRepository: ProtectionRepository

    private val bus by ottoBus(this)

    /**
     * Fetched when the fragment is constructed and used only by the back-press callback.
     */
    val session = EBeanHelper.getNetwork()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // Tied to this fragment's lifecycle, so it is active only while the fragment is at least
        // started. While enabled it consumes the back press, so back cancels the demand instead of
        // popping or closing the screen.
        activity?.onBackPressedDispatcher?.addCallback(this) {
            session.cancelDemand()
        }
    }

    @com.squareup.otto.Subscribe
    fun onPeeringStatusReceived(event: PeeringStatusEvent) {
        // An error status does not move the screen on. It only hands on an exception whose
        // message carries the current mode (null when no system is loaded) and the peering type.
        if (event.isError) {
            CrashReporter.getInstance().recordException(
                RuntimeException(
                    getString(
                        R.string.firebase_silent_peering_waiting_polling_error,
                        protectionRepository.getSecuritySystemLegacy()?.mode,
                        PeeringHelper.getPeeringType()
                    )
                )
            )
        } else {
            // Success closes the whole host activity; this does nothing once the fragment is
            // detached.
            activity?.finish()
        }
    }

    override fun onResume() {
        super.onResume()

        // Copied to a local so the smart cast to BaseActivity holds. A host of any other type
        // keeps its progress indicator.
        val activity = activity
        if (activity is BaseActivity) {
            activity.dismissProgress()
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        binding.mainButton.setOnClickListener {
            requireActivity().finish()
        }

        // Only the EPS flavor with a BEO network sale re-tints the icon. Every other case keeps
        // the tint from the layout.
        if (Flavor.EPS.isCurrent && LoginRepository.getNetworkSale() == NetworkSale.BEO) {
            binding.icon.imageTintList = ColorStateList.valueOf(
                ResourcesCompat.getColor(resources, R.color.theme_blue_beobank, null)
            )
        }
    }
}
