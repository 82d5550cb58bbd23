/*
 * Fragment that only inflates its layout and adds no behaviour of its own.
 */
package com.tordavan.epsmobile.features.peering

import androidx.fragment.app.Fragment
import com.tordavan.protection24.R

class PeeringResideoSurtecKeyboardStepOneFragment :
    Fragment(R.layout.fragment_peering_resideo_surtec_keyboard_step_one)
