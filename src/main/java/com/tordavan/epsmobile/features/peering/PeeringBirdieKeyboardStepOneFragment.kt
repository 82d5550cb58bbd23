/*
 * Shows the keyboard variant of the first Birdie peering step by hiding both remote-control
 * sections of a layout that it shares with the remote-control variant.
 */
package com.tordavan.epsmobile.features.peering

import android.os.Bundle
import android.view.View
import androidx.fragment.app.Fragment
import com.tordavan.epsmobile.databinding.FragmentPeeringBirdieStepOneBinding
import com.tordavan.protection24.R
import com.tordavan.tools.extensions.viewBinding

class PeeringBirdieKeyboardStepOneFragment : Fragment(R.layout.fragment_peering_birdie_step_one) {
    private val binding by viewBinding(FragmentPeeringBirdieStepOneBinding::bind)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Only the keyboard parts of the shared layout stay visible.
        binding.remoteContainer.visibility = View.GONE
        binding.remoteValidationContainer.visibility = View.GONE
    }
}
