/*
 * Static peering screen whose footer is shown only when the stored preference
 * hasExtendedPeeringLimit is true, which is false when the key is absent. Its main button finishes
 * the whole host activity.
 */
package com.tordavan.epsmobile.features.peering

import android.os.Bundle
import android.view.View
import androidx.core.view.isVisible
import androidx.fragment.app.Fragment
import com.tordavan.epsmobile.helpers.EBeanHelper
import com.tordavan.protection24.R
import com.tordavan.tools.extensions.viewBinding
import com.tordavan.epsmobile.databinding.FragmentPeeringTooManyDevicesBinding

class PeeringTooManyDevicesFragment : Fragment(R.layout.fragment_peering_too_many_devices) {
    private val binding by viewBinding(FragmentPeeringTooManyDevicesBinding::bind)
    private val prefs = EBeanHelper.getPreferences()

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Read once per view creation, so a preference change shows only after the view is
        // rebuilt.
        binding.footer.isVisible = prefs.sharedPreferences.getBoolean("hasExtendedPeeringLimit", false)
        binding.mainButton.setOnClickListener {
            requireActivity().finish()
        }
    }
}
