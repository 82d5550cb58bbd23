/*
 * A fragment that only inflates its fixed layout, with no logic.
 */
package com.tordavan.epsmobile.features.login.biometrics

import androidx.fragment.app.Fragment
import com.tordavan.protection24.R

class TouchIdActivationFragment : Fragment(R.layout.fragment_touch_id_activation)
