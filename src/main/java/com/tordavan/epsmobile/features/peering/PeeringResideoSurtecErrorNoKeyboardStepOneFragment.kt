/*
 * First step of the Resideo Surtec no-keyboard error screen, with two exits. The callback button
 * finishes the activity. The main button goes through the back dispatcher, so any registered back
 * callbacks or the back stack decide where it leads.
 */
package com.tordavan.epsmobile.features.peering

import android.os.Bundle
import android.view.View
import androidx.fragment.app.Fragment
import com.tordavan.epsmobile.databinding.FragmentPeeringResideoSurtecErrorNoKeyboardStepOneBinding
import com.tordavan.protection24.R
import com.tordavan.tools.extensions.viewBinding

class PeeringResideoSurtecErrorNoKeyboardStepOneFragment : Fragment(R.layout.fragment_peering_resideo_surtec_error_no_keyboard_step_one) {

	// ViewBinding:
	private val binding by viewBinding(FragmentPeeringResideoSurtecErrorNoKeyboardStepOneBinding::bind)

	override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
		binding.immediateCallbackButton.setOnClickListener {
			activity?.finish()
		}
		binding.mainButton.setOnClickListener {
			// Going through the dispatcher rather than finishing lets the previous step show again
			// if one is on the back stack.
			activity?.onBackPressedDispatcher?.onBackPressed()
		}
	}
}
