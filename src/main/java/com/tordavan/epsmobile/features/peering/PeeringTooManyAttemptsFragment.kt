/*
 * Shows the screen for too many peering attempts. Its main button finishes the hosting activity,
 * so the user leaves every peering screen at once instead of going back step by step.
 */
package com.tordavan.epsmobile.features.peering

import android.os.Bundle
import android.view.View
import androidx.fragment.app.Fragment
import com.tordavan.epsmobile.databinding.FragmentPeeringTooManyDevicesBinding
import com.tordavan.protection24.R
import com.tordavan.tools.extensions.viewBinding

class PeeringTooManyAttemptsFragment : Fragment(R.layout.fragment_peering_too_many_attempts) {
    private val binding by viewBinding(FragmentPeeringTooManyDevicesBinding::bind)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        with(binding.mainButton) {
            setOnClickListener {
                activity?.finish()
            }
        }
    }
}
