/*
 * Fixed screen shown while a protection change is in progress. Its only behaviour is a button that
 * finishes the hosting activity, which ends the whole flow rather than popping one screen.
 */
package com.tordavan.epsmobile.features.peering

import android.os.Bundle
import android.view.View
import androidx.fragment.app.Fragment
import com.tordavan.epsmobile.databinding.FragmentBlockerProtectionChangeInProgressBinding
import com.tordavan.protection24.R
import com.tordavan.tools.extensions.viewBinding

class PeeringProtectionChangeInProgressFragment :
	Fragment(R.layout.fragment_blocker_protection_change_in_progress) {
	// ViewBinding:
	private val binding by viewBinding(FragmentBlockerProtectionChangeInProgressBinding::bind)
	
	override fun onViewCreated(
		view: View,
		savedInstanceState: Bundle?,
	) {
		super.onViewCreated(view, savedInstanceState)
		binding.button.setOnClickListener {
			activity?.finish()
		}
	}
}
