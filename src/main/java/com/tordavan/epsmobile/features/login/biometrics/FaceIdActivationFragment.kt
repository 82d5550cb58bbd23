/*
 * A fragment that only inflates its fixed layout, with no logic.
 */
package com.tordavan.epsmobile.features.login.biometrics

import androidx.fragment.app.Fragment
import com.tordavan.protection24.R

class FaceIdActivationFragment : Fragment(R.layout.fragment_face_id_activation)
