/*
 * Shows the waiting screen of the second Birdie keyboard step. It only changes the loader
 * animation, and only in the EPS flavor for the BEO network sale.
 */
package com.tordavan.epsmobile.features.peering

import android.os.Bundle
import android.view.View
import androidx.fragment.app.Fragment
import com.tordavan.epsmobile.core.ui.NetworkSale
import com.tordavan.epsmobile.databinding.FragmentPeeringBirdieKeyboardStepTwoBinding
import com.tordavan.epsmobile.features.login.LoginRepository
import com.tordavan.epsmobile.tools.Flavor
import com.tordavan.protection24.R
import com.tordavan.tools.extensions.viewBinding

class PeeringBirdieKeyboardStepTwoFragment :
    Fragment(R.layout.fragment_peering_birdie_keyboard_step_two) {

    private val binding by viewBinding(FragmentPeeringBirdieKeyboardStepTwoBinding::bind)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Both conditions must hold. In any other flavor or sale, the animation set in the layout
        // stays in place.
        if (Flavor.EPS.isCurrent() && LoginRepository.getNetworkSale() == NetworkSale.BEO) {
            binding.lottieLoader.setAnimation(R.raw.loader_beobank)
        }
    }
}
