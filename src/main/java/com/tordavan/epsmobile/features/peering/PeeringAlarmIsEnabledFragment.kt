/*
 * Reuses the generic peering error layout to tell the user the alarm is enabled, filling its title
 * and subtitle with alarm-specific texts and handing the button to a shared dialog click listener.
 */
package com.tordavan.epsmobile.features.peering

import app.actions.DialogClickListener
import android.os.Bundle
import android.view.View
import androidx.fragment.app.Fragment
import com.tordavan.epsmobile.databinding.FragmentPeeringErrorBinding
import com.tordavan.protection24.R
import com.tordavan.tools.extensions.viewBinding

class PeeringAlarmIsEnabledFragment : Fragment(R.layout.fragment_peering_error) {

    private val binding by viewBinding(FragmentPeeringErrorBinding::bind)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        binding.titleView.setText(R.string.peering_alarm_is_enabled_title)
        binding.subtitleView.setText(R.string.peering_alarm_is_enabled_subtitle)

        // The click handling lives in DialogClickListener, which receives this fragment and the
        // code 6.
        binding.button.setOnClickListener(DialogClickListener(6, this))
    }
}
