/*
 * Shows the peering error screen. Each time its view is created it reports the error through the
 * network client's onPeeringError. Its button finishes the hosting activity instead of going back
 * one screen.
 */
package com.tordavan.epsmobile.features.peering

import android.os.Bundle
import android.view.View
import androidx.fragment.app.Fragment
import com.tordavan.epsmobile.databinding.FragmentPeeringErrorBinding
import com.tordavan.epsmobile.helpers.EBeanHelper
import com.tordavan.epsmobile.network.EpsApiClient
import com.tordavan.protection24.R
import com.tordavan.tools.extensions.viewBinding

class PeeringErrorFragment : Fragment(R.layout.fragment_peering_error) {
	
	// ViewBinding:
	private val binding by viewBinding(FragmentPeeringErrorBinding::bind)
	
	private val errorRepository: EpsApiClient = EBeanHelper.getNetwork()
	
	
	override fun onViewCreated(
		view: View,
		savedInstanceState: Bundle?,
	) {
		super.onViewCreated(view, savedInstanceState)
		binding.button.setOnClickListener { activity?.finish() }
		
		// This runs on every view creation, so recreating the view calls onPeeringError again.
		errorRepository.onPeeringError()
	}
}
