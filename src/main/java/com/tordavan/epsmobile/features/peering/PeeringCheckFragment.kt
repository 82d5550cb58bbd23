/*
 * Shows a loader while a peering check runs, then routes to the waiting, success or error screen.
 * Construction registers the fragment on the event bus and fetches the network client and
 * preference store. onViewCreated stamps the start time and asks the client for a peering token.
 * onPeeringStatusReceived then either reports an error event to Crashlytics without moving on, or
 * navigates by the status kept in preferences, waiting until two seconds after the start.
 */
package com.tordavan.epsmobile.features.peering

import android.os.Bundle
import android.view.View
import androidx.activity.v_2
import androidx.navigation.ActionOnlyNavDirections
import ottobus.registerBus
import com.tordavan.epsmobile.core.model.PeeringStatus
import com.tordavan.epsmobile.core.ui.NetworkSale
import com.tordavan.epsmobile.databinding.FragmentPeeringCheckBinding
import com.tordavan.epsmobile.features.login.LoginRepository
import com.tordavan.epsmobile.features.protection.data.ProtectionRepositoryImpl
import com.tordavan.epsmobile.helpers.EBeanHelper
import com.tordavan.epsmobile.network.EpsApiClient
import com.tordavan.epsmobile.tools.Flavor
import com.tordavan.protection24.R
import com.tordavan.tools.extensions.viewBinding
import com.google.firebase.crashlytics.FirebaseCrashlytics as CrashReporter
import com.squareup.otto.Subscribe as ObservesEvent
import events.PeeringStatusEvent
import androidx.lifecycle.lifecycleScope
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import androidx.navigation.fragment.findNavController
import app.ui.AppPreferences
import app.ui.PeeringHelper
import protection.ProtectionRepository
import app.ui2.BaseActivity

class PeeringCheckFragment : PeeringCheckFragmentBase(R.layout.fragment_peering_check) {
	// ViewBinding:
	private val binding by viewBinding(FragmentPeeringCheckBinding::bind)
	
	lateinit var protectionRepository: ProtectionRepository
	private val pollRepository: EpsApiClient
	private val peeringStatusStore: AppPreferences
	/**
	 * Start of the check in epoch milliseconds. It is set in onViewCreated, read when a status
	 * event arrives, and zero until then.
	 */
	private var lastPollTimeMillis = 0L
	
	init {
		registerBus(this)
		pollRepository = EBeanHelper.getNetwork()
		peeringStatusStore = EBeanHelper.getPreferences()
	}
	
	override fun onResume() {
		super.onResume()
		(activity as? BaseActivity)?.dismissProgress()
	}
	
	override fun onViewCreated(
		view: View,
		savedInstanceState: Bundle?,
	) {
		super.onViewCreated(view, savedInstanceState)
		// The BEO loader animation replaces the layout default only in the EPS flavor for BEO
		// network-sale users.
		if (Flavor.EPS.isCurrent()) {
			if (LoginRepository.getNetworkSale() == NetworkSale.BEO) {
				binding.loader.setAnimation(
					R.raw.loader_beobank,
				)
			}
		}
		
		// Stamped before the request so the two-second minimum counts from the start of the check.
		lastPollTimeMillis = System.currentTimeMillis()
		pollRepository.requestPeeringToken()
	}
	
	private fun navigateByStatus() {
		// Any status other than WAITING or AUTH leads to the error screen.
		when (PeeringHelper.getPeeringStatus(peeringStatusStore)) {
			PeeringStatus.WAITING -> findNavController().navigate(ActionOnlyNavDirections(R.id.action_peeringCheckFragment_to_peeringWaitingFragment))
			PeeringStatus.AUTH -> findNavController().navigate(ActionOnlyNavDirections(R.id.action_peeringCheckFragment_to_peeringSuccessFragment))
			else -> findNavController().navigate(ActionOnlyNavDirections(R.id.action_peeringCheckFragment_to_peeringErrorFragment))
		}
	}
	
	@ObservesEvent
	fun onPeeringStatusReceived(event: PeeringStatusEvent) {
		val polledAgain = event.isError
		if (polledAgain) {
			// An error event is only logged, so the loader stays on screen and nothing navigates.
			CrashReporter.getInstance().recordException(
				RuntimeException(
					getString(
						R.string.firebase_silent_peering_check_status_polling_error,
						(protectionRepository as ProtectionRepositoryImpl).getSecuritySystemLegacy()?.mode,
						PeeringHelper.getPeeringType(),
					),
				),
			)
		} else {
			val elapsedMillis = System.currentTimeMillis() - lastPollTimeMillis
			// Navigate no sooner than two seconds after the check started
			val delayLeftMillis = 2000L - elapsedMillis
			// An event 500 ms after the start leaves 1500 ms, so navigation waits in
			// lifecycleScope, which cancels it if the fragment is destroyed first. At 2500 ms the
			// value is -500, so navigation happens at once.
			if (delayLeftMillis > 0) {
				lifecycleScope.launch {
					delay(delayLeftMillis)
					navigateByStatus()
				}
			} else {
				navigateByStatus()
			}
		}
	}
}
