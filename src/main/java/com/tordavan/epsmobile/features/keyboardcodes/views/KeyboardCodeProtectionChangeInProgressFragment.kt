/*
 * Shows the protection-change-in-progress layout and connects its button to a
 * ChangeInProgressClickListener that receives this fragment.
 */
package com.tordavan.epsmobile.features.keyboardcodes.views

import android.os.Bundle
import android.view.View
import androidx.fragment.app.Fragment
import com.tordavan.epsmobile.databinding.FragmentBlockerProtectionChangeInProgressBinding
import com.tordavan.protection24.R
import com.tordavan.tools.extensions.viewBinding

class KeyboardCodeProtectionChangeInProgressFragment : Fragment(R.layout.fragment_blocker_protection_change_in_progress) {
    private val binding by viewBinding(FragmentBlockerProtectionChangeInProgressBinding::bind)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // The listener is attached in onViewCreated, after super, because binding through bind
        // needs the created view.
        binding.button.setOnClickListener(ChangeInProgressClickListener(this))
    }
}
