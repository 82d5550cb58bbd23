/*
 * Runs the first peering step. It embeds an instruction screen chosen from the equipment brand and
 * the peering type, and it offers a button that asks for the global status. When a
 * GlobalStateEvent arrives, the screen routes onward based on the security system's mode.
 * onViewCreated reads both injected fields, so they must be set before it runs, or the lateinit
 * access throws. The button shows a progress dialog and calls requestGlobalStatus, and
 * onGlobalStatusReceived dismisses that dialog whatever the event holds. Errors are recorded
 * silently in Crashlytics, and every other event leads to a navigation.
 */
package com.tordavan.epsmobile.features.peering

import android.os.Bundle
import android.view.View
import androidx.fragment.app.Fragment
import app.ui2.BaseActivity
import com.tordavan.epsmobile.core.utils.SessionFeatureHelper
import com.tordavan.epsmobile.databinding.FragmentPeeringBinding
import com.tordavan.epsmobile.features.protection.data.model.entities.SecuritySystem
import com.tordavan.epsmobile.helpers.EBeanHelper
import com.tordavan.epsmobile.models.peering.PeeringType
import com.tordavan.protection24.R
import com.tordavan.tools.extensions.setVisible
import com.tordavan.tools.extensions.viewBinding
import com.google.firebase.crashlytics.FirebaseCrashlytics as CrashReporter
import com.squareup.otto.Subscribe as ObservesEvent
import events.GlobalStateEvent
import javax.inject.Inject
import androidx.navigation.fragment.findNavController
import ottobus.ottoBus
import app.ui.PeeringHelper
import protection.ProtectionRepository
import supplies.CodeLookup
import supplies.LabelCode

class PeeringStepOneFragment :
    PeeringStepOneFragmentBase(R.layout.fragment_peering) {
    private val bus by ottoBus()
    /**
     * Network helper from EBeanHelper; this screen only calls requestGlobalStatus on it, from the
     * button's click listener.
     */
    val peeringEbean = EBeanHelper.getNetwork()

    @Inject
    lateinit var sessionFeatureHelper: SessionFeatureHelper

    @Inject
    lateinit var protectionRepository: ProtectionRepository

    private val binding by viewBinding(FragmentPeeringBinding::bind)

    @ObservesEvent
    fun onGlobalStatusReceived(event: GlobalStateEvent) {
        (activity as? BaseActivity)?.dismissProgress()
        // The mode comes from the repository, not from the event, so it is whatever the repository
        // holds when the event arrives; a missing security system gives null here.
        val state = protectionRepository.getSecuritySystemLegacy()?.mode
        // On error the user stays on this screen with the dialog already dismissed, and only a
        // non-fatal report with the mode and peering type is recorded.
        if (event.isError) {
            CrashReporter.getInstance().recordException(
                RuntimeException(
                    getString(
                        R.string.firebase_silent_peering_step_one_polling_error, state,
                        PeeringHelper.getPeeringType()
                    )
                )
            )
        } else {
            // Only OFF advances to step two. A transition in either direction goes to the
            // in-progress screen, and every other mode, null included, goes to the
            // alarm-is-enabled screen.
            when (state) {
                SecuritySystem.State.OFF -> {
                    findNavController().navigate(
                        R.id.action_peeringStepOneFragment_to_peeringStepTwoFragment,
                        Bundle()
                    )
                }
                SecuritySystem.State.ON_IN_PROGRESS, SecuritySystem.State.OFF_IN_PROGRESS -> {
                    findNavController().navigate(
                        R.id.action_peeringStepOneFragment_to_peeringProtectionChangeInProgressFragment,
                        Bundle()
                    )
                }
                else -> {
                    findNavController().navigate(
                        R.id.action_peeringStepOneFragment_to_peeringAlarmIsEnabledFragment,
                        Bundle()
                    )
                }
            }
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        val type = PeeringHelper.getPeeringType()
        val transaction = childFragmentManager.beginTransaction()
        // An UnknownLabelCode result carries its raw code, which the else branch reports before
        // falling back to the Birdie screens.
        val labelCode = CodeLookup.fromCode(sessionFeatureHelper.equipmentBrandCode())

        // Hidden only when these brands are paired with a remote control
        var showPeeringButton = true

        val fragment: Fragment = when (labelCode) {
            LabelCode.ReshmeCode,
            LabelCode.RescmiCode,
            LabelCode.ResideoCode,
            LabelCode.SurtecCode -> {
                // For these four brands, a REMOTE type gives the no-keyboard error screen with the
                // button hidden, so the user cannot go on; any other type gets the keyboard
                // screen.
                if (type == PeeringType.REMOTE) {
                    showPeeringButton = false
                    PeeringResideoSurtecErrorNoKeyboardStepOneFragment()
                } else PeeringResideoSurtecKeyboardStepOneFragment()
            }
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
                // Any type other than KEYBOARD, REMOTE included, gets the remote-control screen.
                if (type == PeeringType.KEYBOARD)
                    PeeringBirdieKeyboardStepOneFragment()
                else PeeringBirdieRemoteControlStepOneFragment()
            }
        }

        // Replacing rather than adding leaves a single child in the container, also when the view
        // is created again and the child manager has restored an earlier child.
        transaction.replace(R.id.peering_fragment, fragment, null)
        transaction.commit()

        with(binding.peeringButton) {
            setVisible(showPeeringButton)
            // The dialog shown here stays until onGlobalStatusReceived dismisses it, on both
            // success and error.
            setOnClickListener {
                (activity as? BaseActivity)?.showProgressDialog(
                    null,
                    getString(R.string.Birdie_polling_pending_message)
                )
                peeringEbean.requestGlobalStatus()
            }
        }
    }
}
