package com.tordavan.epsmobile.features.peering

import android.os.Bundle
import android.view.View
import androidx.activity.v_2
import androidx.navigation.ActionOnlyNavDirections
import bus.registerBus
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
import crash.CrashReporter
import com.squareup.otto.Subscribe as ObservesEvent
import events.PeeringStatusEvent
import kotlinx.coroutines.delay
import navigation.navController
import app.ui.AppPreferences
import preferences.getPeeringStatus
import preferences.getPeeringType
import protection.ProtectionRepository
import app.ui2.BaseActivity

class PeeringCheckFragment : PeeringCheckFragmentBase(R.layout.fragment_peering_check) {
	// ViewBinding:
	private val binding by viewBinding(FragmentPeeringCheckBinding::bind)
	
	lateinit var protectionRepository: ProtectionRepository
	private val pollRepository: EpsApiClient
	private val peeringStatusStore: AppPreferences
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
		if (Flavor.EPS.isCurrent()) {
			// Only the EPS flavor with a BEO sale swaps the loader; all others keep the layout's
			// animation.
			if (LoginRepository.getNetworkSale() == NetworkSale.BEO) {
				binding.loader.setAnimation(
					R.raw.loader_beobank,
				)
			}
		}
		
		// The start time is taken before the request, so the two-second minimum counts from when
		// the check began, not from when the answer arrives.
		lastPollTimeMillis = System.currentTimeMillis()
		pollRepository.checkPeeringStatus()
	}
	
	private fun navigateByStatus() {
		// Any status other than WAITING or AUTH leads to the error screen.
		when (getPeeringStatus(peeringStatusStore)) {
			PeeringStatus.WAITING -> navController(this).navigate(ActionOnlyNavDirections(R.id.action_peeringCheckFragment_to_peeringWaitingFragment))
			PeeringStatus.AUTH -> navController(this).navigate(ActionOnlyNavDirections(R.id.action_peeringCheckFragment_to_peeringSuccessFragment))
			else -> navController(this).navigate(ActionOnlyNavDirections(R.id.action_peeringCheckFragment_to_peeringErrorFragment))
		}
	}
	
	@ObservesEvent
	fun onPeeringStatusReceived(event: PeeringStatusEvent) {
		val polledAgain = event.isPollingError
		// On a polling error the failure is only reported and no navigation happens, so this
		// screen stays shown.
		if (polledAgain) {
			// protectionRepository must be set and be a ProtectionRepositoryImpl here, or this
			// throws.
			CrashReporter.getInstance().report(
				RuntimeException(
					getString(
						R.string.firebase_silent_peering_check_status_polling_error,
						(protectionRepository as ProtectionRepositoryImpl).getSecuritySystemLegacy()?.mode,
						getPeeringType(),
					),
				),
			)
		} else {
			// Example: an answer after 500 ms waits another 1500 ms, and one after 2500 ms
			// navigates at once.
			val elapsedMillis = System.currentTimeMillis() - lastPollTimeMillis
			// Navigate no sooner than two seconds after the check started
			val delayLeftMillis = 2000L - elapsedMillis
			if (delayLeftMillis > 0) {
				// delay suspends, so the wait does not block the thread that delivered the event.
				v_2.r0(this).c {
					delay(delayLeftMillis)
					navigateByStatus()
				}
			} else {
				navigateByStatus()
			}
		}
	}
}
