/*
 * Shows the biometric-impossible screen through view binding and closes the whole hosting
 * activity, not just this fragment, when the main button is tapped.
 */
package com.tordavan.epsmobile.features.security.views

import android.os.Bundle
import android.view.View
import androidx.fragment.app.Fragment
import com.tordavan.epsmobile.databinding.FragmentBiometricImpossibleBinding
import com.tordavan.protection24.R
import com.tordavan.tools.extensions.viewBinding

internal class BiometricImpossibleFragment : Fragment(R.layout.fragment_biometric_impossible) {
    private val binding by viewBinding(FragmentBiometricImpossibleBinding::bind)

    public override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        binding.mainButton.setOnClickListener {
            // activity is null after the fragment is detached, so a late click then does nothing.
            activity?.finish()
        }
    }
}
