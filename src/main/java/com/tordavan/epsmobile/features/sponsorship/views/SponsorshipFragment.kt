/*
 * Shows the sponsorship screen: once the view exists it fills the title label from a string
 * resource and hands the button's clicks to a MainClickListener built with this fragment.
 */
package com.tordavan.epsmobile.features.sponsorship.views

import android.os.Bundle
import android.view.View
import androidx.fragment.app.Fragment
import app.actions.MainClickListener
import com.tordavan.epsmobile.analytics.ScreenTracked
import com.tordavan.protection24.R
import com.tordavan.tools.extensions.viewBinding
import com.tordavan.epsmobile.databinding.FragmentSponsorshipBinding

@ScreenTracked(screenName = "Sponsoring")
open class SponsorshipFragment : Fragment(R.layout.fragment_sponsorship) {

    private val binding: FragmentSponsorshipBinding by viewBinding(FragmentSponsorshipBinding::bind)

    /**
     * Declared final so subclasses of this open fragment keep the same view setup; the binding is
     * only read here, after the view exists.
     */
    final override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        binding.apply {
            label.text = getString(R.string.ihm_parrain_lib_titre)
            button.setOnClickListener(MainClickListener(13, this@SponsorshipFragment))
        }
    }
}
