/*
 * Shows a screen whose only action, its button, finishes the hosting activity instead of moving on
 * in the flow.
 */
package com.tordavan.epsmobile.features.startup

import android.os.Bundle
import android.view.View
import androidx.fragment.app.Fragment
import com.tordavan.protection24.R
import com.tordavan.tools.extensions.viewBinding
import com.tordavan.epsmobile.databinding.FragmentInstalledNotFromPlaystoreBinding

class InstalledNotFromPlayStoreFragment
    : Fragment(R.layout.fragment_installed_not_from_playstore) {

    // Backed by the fragment's view, so it is only read from onViewCreated onward.
    private val binding: FragmentInstalledNotFromPlaystoreBinding by viewBinding(FragmentInstalledNotFromPlaystoreBinding::bind)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        binding.apply {
            button.setOnClickListener { onNoClick() }
        }
    }

    // The app can't be used from this install: leave it.
    private fun onNoClick() {
        // finish() ends the whole activity, not just this fragment, so every screen in its
        // navigation graph goes with it.
        requireActivity().finish()
    }
}
