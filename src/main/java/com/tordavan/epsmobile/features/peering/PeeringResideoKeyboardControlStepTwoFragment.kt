/*
 * Shows the keyboard image for the second Resideo keyboard step, chosen by the model code in the
 * fragment arguments. The code is matched once, lazily, against CartridgeRegistry.supported. A
 * code with no match, or a missing argument, becomes an UnknownCartridgeModel holding that code.
 */
package com.tordavan.epsmobile.features.peering

import android.os.Bundle
import android.view.View
import androidx.fragment.app.Fragment
import com.tordavan.epsmobile.databinding.FragmentPeeringResideoKeyboardStepTwoBinding
import com.tordavan.protection24.R
import com.tordavan.tools.extensions.viewBinding
import com.google.firebase.crashlytics.FirebaseCrashlytics as CrashReporter
import supplies.CartridgeModel
import supplies.CartridgeRegistry

class PeeringResideoKeyboardControlStepTwoFragment : Fragment(R.layout.fragment_peering_resideo_keyboard_step_two) {
	
	// ViewBinding:
	private val binding by viewBinding(FragmentPeeringResideoKeyboardStepTwoBinding::bind)
	
	private val model by lazy {
		val modelCode = arguments?.getString("RESIDEO_KEYBOARD_MODEL_ARG")
		CartridgeRegistry.supported
			.find { it.code == modelCode }
			?: CartridgeModel.UnknownCartridgeModel(modelCode)
	}
	
	override fun onViewCreated(
		view: View,
		savedInstanceState: Bundle?,
	) {
		super.onViewCreated(view, savedInstanceState)
		// GKP and the two LKP models get their own images. Every other model falls back to
		// keyboard_resideo_cli_csk, and only unknown codes are also reported to Crashlytics.
		val animationResId = when (val model = model) {
			CartridgeModel.GkpS8mCartridge -> R.drawable.keyboard_resideo_gkp
			CartridgeModel.Lkpes8mFrCartridge,
			CartridgeModel.Lkpes8mp24Cartridge,
				-> R.drawable.keyboard_resideo_lkp
			
			else -> {
				if (model is CartridgeModel.UnknownCartridgeModel) {
					CrashReporter.getInstance().recordException(RuntimeException(getString(R.string.firebase_silent_unknown_keyboard_model, model.code)))
				}
				R.drawable.keyboard_resideo_cli_csk
			}
		}
		
		binding.keyboardImage.setImageResource(animationResId)
	}
}
