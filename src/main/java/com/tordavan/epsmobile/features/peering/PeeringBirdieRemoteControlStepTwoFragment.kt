/*
 * Shows the waiting screen of the second Birdie remote-control step. It swaps in the BEO loader
 * animation only when the EPS flavor runs with the BEO network sale.
 */
package com.tordavan.epsmobile.features.peering

import android.os.Bundle
import android.view.View
import androidx.fragment.app.Fragment
import com.tordavan.epsmobile.core.ui.NetworkSale
import com.tordavan.epsmobile.databinding.FragmentPeeringBirdieRemoteControlStepTwoBinding
import com.tordavan.epsmobile.features.login.LoginRepository
import com.tordavan.epsmobile.tools.Flavor
import com.tordavan.protection24.R
import com.tordavan.tools.extensions.viewBinding

class PeeringBirdieRemoteControlStepTwoFragment :
    Fragment(R.layout.fragment_peering_birdie_remote_control_step_two) {

    private val binding by viewBinding(FragmentPeeringBirdieRemoteControlStepTwoBinding::bind)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Both checks must pass. Otherwise the loader keeps the animation defined in the layout.
        if (Flavor.EPS.isCurrent() && LoginRepository.getNetworkSale() == NetworkSale.BEO) {
            binding.lottieLoader.setAnimation(R.raw.loader_beobank)
        }
    }
}
