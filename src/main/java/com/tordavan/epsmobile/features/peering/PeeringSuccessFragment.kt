/*
 * Shows the screen for a successful peering. Its main button finishes the hosting activity, so the
 * user leaves the peering screens at once instead of stepping back through them.
 */
package com.tordavan.epsmobile.features.peering

import android.os.Bundle
import android.view.View
import androidx.fragment.app.Fragment
import com.tordavan.epsmobile.databinding.FragmentPeeringSuccessBinding
import com.tordavan.protection24.R
import com.tordavan.tools.extensions.viewBinding

class PeeringSuccessFragment : Fragment(R.layout.fragment_peering_success) {

    private val binding by viewBinding(FragmentPeeringSuccessBinding::bind)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        binding.mainButton.setOnClickListener {
            activity?.finish()
        }
    }
}
