/*
 * Shows the remote-control variant of the first Birdie peering step by hiding the keyboard section
 * of the layout it shares with the keyboard variant.
 */
package com.tordavan.epsmobile.features.peering

import android.os.Bundle
import android.view.View
import androidx.fragment.app.Fragment
import com.tordavan.epsmobile.databinding.FragmentPeeringBirdieStepOneBinding
import com.tordavan.protection24.R
import com.tordavan.tools.extensions.viewBinding

class PeeringBirdieRemoteControlStepOneFragment :
    Fragment(R.layout.fragment_peering_birdie_step_one) {

    private val binding by viewBinding(FragmentPeeringBirdieStepOneBinding::bind)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        binding.keyboardContainer.visibility = View.GONE
    }
}
