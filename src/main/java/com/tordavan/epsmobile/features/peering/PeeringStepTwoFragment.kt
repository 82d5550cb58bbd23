/*
 * Runs the second peering step. It starts a peering demand on the network helper when the view is
 * created, then reacts to bus events for the demand's start, outcome and timeout. onViewCreated
 * resets the helper's counter and flags, then enqueues the start request with the session id,
 * device model and a hex form of the Android id. A PeeringStartEvent embeds a brand-specific
 * instruction screen. A PeeringPollingEvent either logs an error or navigates onward, and a
 * PollingTimedOutEvent leads to the error screen. The requestPending and refreshPending flags let
 * a running demand survive a destroyed view, and viewStartTime feeds the elapsed time in each
 * report.
 */
package com.tordavan.epsmobile.features.peering

import android.os.Bundle
import android.view.View
import androidx.fragment.app.Fragment
import app.ui2.BaseActivity
import androidx.core.os.bundleOf
import com.tordavan.epsmobile.core.utils.SessionFeatureHelper
import com.tordavan.epsmobile.helpers.EBeanHelper
import com.tordavan.epsmobile.models.peering.PeeringType
import com.tordavan.epsmobile.network.EpsRequestManager
import com.tordavan.epsmobile.network.PeeringRequestCallback
import com.tordavan.protection24.R
import androidx.activity.addCallback
import com.google.gson.JsonObject
import com.google.firebase.crashlytics.FirebaseCrashlytics as CrashReporter
import com.squareup.otto.Subscribe as ObservesEvent
import events.PeeringStatusEvent as PeeringPollingEvent
import events.PeeringStartEvent
import events.PollingTimedOutEvent
import java.math.BigInteger
import java.nio.charset.Charset
import javax.inject.Inject
import androidx.navigation.fragment.findNavController
import ottobus.ottoBus
import app.ui.PeeringHelper
import protection.ProtectionRepository
import supplies.CodeLookup
import supplies.LabelCode

class PeeringStepTwoFragment :
    PeeringStepTwoFragmentBase(R.layout.fragment_peering) {
    private val bus by ottoBus()
    private val peeringEbean = EBeanHelper.getNetwork()
    /**
     * Wall-clock time of the latest onViewCreated; it stays 0 until then. Each report subtracts it
     * from the current time.
     */
    private var viewStartTime = 0L

    @Inject
    lateinit var sessionFeatureHelper: SessionFeatureHelper

    @Inject
    lateinit var protectionRepository: ProtectionRepository

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // Registered with this fragment as lifecycle owner, so the callback handles back only
        // while the fragment is at least started, and it is removed when the fragment is
        // destroyed.
        activity?.onBackPressedDispatcher?.let { dispatcher ->
            // Back press cancels the pending demand and leaves the peering flow
            dispatcher.addCallback(this) {
                peeringEbean.cancelDemand()
                activity?.finish()
            }
        }
    }

    override fun onDestroyView() {
        // Asks for a stop only while polling runs. The flag goes back to false when the view is
        // created again, or when the next demand starts in onViewCreated.
        if (peeringEbean.requestPending) peeringEbean.refreshPending = true
        // Recorded on every view destruction, whatever the cause, with the time since the view was
        // created, the mode and the peering type.
        CrashReporter.getInstance().recordException(
            RuntimeException(
                getString(
                    R.string.firebase_silent_peering_step_two_user_cancel,
                    System.currentTimeMillis() - viewStartTime,
                    protectionRepository.getSecuritySystemLegacy()?.mode,
                    PeeringHelper.getPeeringType()
                )
            )
        )
        super.onDestroyView()
    }

    @ObservesEvent
    fun onPeeringPollingEvent(event: PeeringPollingEvent) {
        // Errors leave the user here with only a silent report. On success, KEYBOARD goes to the
        // success screen and any other type goes to the waiting screen.
        if (event.isError) {
            CrashReporter.getInstance().recordException(
                RuntimeException(
                    getString(
                        R.string.firebase_silent_peering_step_two_polling_error,
                        System.currentTimeMillis() - viewStartTime,
                        protectionRepository.getSecuritySystemLegacy()?.mode,
                        PeeringHelper.getPeeringType()
                    )
                )
            )
        } else {
            if (PeeringHelper.getPeeringType() == PeeringType.KEYBOARD) {
                findNavController().navigate(
                    R.id.action_peeringStepTwoFragment_to_peeringSuccessFragment,
                    Bundle()
                )
            } else
                findNavController().navigate(
                    R.id.action_peeringStepTwoFragment_to_peeringWaitingFragment,
                    Bundle()
                )
        }
    }

    @ObservesEvent
    fun onPeeringTimeoutEvent(event: PollingTimedOutEvent) {
        CrashReporter.getInstance().recordException(
            RuntimeException(
                getString(
                    R.string.firebase_silent_peering_step_two_polling_timeout,
                    System.currentTimeMillis() - viewStartTime,
                    protectionRepository.getSecuritySystemLegacy()?.mode,
                    PeeringHelper.getPeeringType()
                )
            )
        )
        // The report is recorded first, while the mode and type still describe this attempt, then
        // the user is sent to the error screen.
        findNavController().navigate(R.id.action_peeringStepTwoFragment_to_peeringErrorFragment, Bundle())
    }

    @ObservesEvent
    fun onPeeringStartEvent(event: PeeringStartEvent) {
        (activity as? BaseActivity)?.dismissProgress()
        val transaction = childFragmentManager.beginTransaction()
        val labelCode = CodeLookup.fromCode(sessionFeatureHelper.equipmentBrandCode())

        // Reshme, Rescmi and Resideo share one screen that receives the session's keyboard model;
        // Surtec has its own screen. Everything else uses the Birdie screens chosen by peering
        // type, with unknown codes reported first.
        val fragment: Fragment = when (labelCode) {
            LabelCode.ReshmeCode,
            LabelCode.RescmiCode,
            LabelCode.ResideoCode ->
                PeeringResideoKeyboardControlStepTwoFragment().apply {
                    // Inside apply, this is the child fragment, so the qualified
                    // this@PeeringStepTwoFragment is needed to reach the host's injected helper.
                    arguments = bundleOf(
                        "RESIDEO_KEYBOARD_MODEL_ARG" to this@PeeringStepTwoFragment.sessionFeatureHelper.keyboardModel()
                    )
                }
            LabelCode.SurtecCode -> PeeringSurtecKeyboardStepTwoFragment()
            else -> {
                if (labelCode is LabelCode.UnknownLabelCode)
                    CrashReporter.getInstance().recordException(
                        RuntimeException(
                            getString(
                                R.string.firebase_silent_unknown_equipment_brand,
                                labelCode.code
                            )
                        )
                    )
                if (PeeringHelper.getPeeringType() == PeeringType.KEYBOARD)
                    PeeringBirdieKeyboardStepTwoFragment()
                else
                    PeeringBirdieRemoteControlStepTwoFragment()
            }
        }

        // Replace keeps only one instruction screen in the container if a start event arrives more
        // than once.
        transaction.replace(R.id.peering_fragment, fragment, null)
        transaction.commit()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Starts a local peering demand unless one is already running
        val network = peeringEbean
        if (!network.requestPending) {
            (activity as? BaseActivity)?.showProgressDialog(null, null)
            // Resetting before the request gives each new demand zero attempts and no pending
            // stop. Setting requestPending keeps a recreated view from sending a second demand.
            network.pollingAttempts = 0
            network.requestPending = true
            network.refreshPending = false
            // The Android id's bytes, in the platform default charset, are read as a positive
            // number and printed in hex. For an id "ab", the bytes 0x61 0x62 give "6162"; leading
            // zero bytes would be dropped.
            val hexDeviceId = String.format(
                "%x",
                BigInteger(1, network.androidId.toByteArray(Charset.defaultCharset()))
            )
            val body = JsonObject()
            body.addProperty("idSession", EpsRequestManager.getSessionId())
            body.addProperty("phoneType", network.deviceModel)
            body.addProperty("imei", hexDeviceId)
            // The callback receives the helper itself, so it works on the same flags and counter
            // that were just reset.
            network.apiService.startPeering(body).enqueue(PeeringRequestCallback(network))
        } else {
            // Takes back the stop asked in onDestroyView, so the running demand reports to this view.
            network.refreshPending = false
        }
        // Set on every view creation, including when a running demand is kept, so elapsed times
        // count from the latest view.
        viewStartTime = System.currentTimeMillis()
    }
}
