/*
 * Shows a success screen titled from its navigation arguments and tracks the analytics screen when
 * one is provided. Its button navigates up. Back presses do nothing, so the button is the only way
 * to leave this screen.
 */
package com.tordavan.epsmobile.features.common.views

import android.os.Bundle
import android.view.View
import androidx.activity.addCallback
import androidx.navigation.fragment.findNavController
import androidx.navigation.fragment.navArgs
import com.tordavan.epsmobile.analytics.trackScreen
import com.tordavan.epsmobile.databinding.FragmentCommonSuccessBinding
import com.tordavan.protection24.R
import com.tordavan.tools.extensions.viewBinding

class CommonSuccessFragment : BaseCommonSuccessFragment(R.layout.fragment_common_success) {

    private val binding by viewBinding(FragmentCommonSuccessBinding::bind)

    private val navArgs by navArgs<CommonSuccessFragmentArgs>()

    override fun onCreate(savedInstanceState: Bundle?) {
        // The back callback uses the fragment as its lifecycle owner, so the block stops applying
        // once the fragment is destroyed.
        super.onCreate(savedInstanceState)
        // Back presses are swallowed on this screen
        activity?.onBackPressedDispatcher?.addCallback(this) {}
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        binding.title.text = navArgs.title

        // The analytic argument is nullable, and no screen is tracked when it is absent.
        navArgs.analytic?.let { trackScreen(it) }

        binding.mainButton.setOnClickListener { findNavController().navigateUp() }
    }
}
