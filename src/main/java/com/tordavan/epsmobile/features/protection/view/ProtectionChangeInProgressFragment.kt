/*
 * Blocking screen shown while a protection change is in progress; its button sends a back press
 * through the activity's dispatcher, so it behaves like the system back action.
 */
package com.tordavan.epsmobile.features.protection.view

import android.os.Bundle
import android.view.View
import androidx.fragment.app.Fragment
import com.tordavan.epsmobile.databinding.FragmentBlockerProtectionChangeInProgressBinding
import com.tordavan.protection24.R
import com.tordavan.tools.extensions.viewBinding

class ProtectionChangeInProgressFragment :
    Fragment(R.layout.fragment_blocker_protection_change_in_progress) {

    private val binding by viewBinding(FragmentBlockerProtectionChangeInProgressBinding::bind)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        binding.button.setOnClickListener {
            // Going through the dispatcher lets any registered back callbacks handle it first.
            requireActivity().onBackPressedDispatcher.onBackPressed()
        }
    }

}
