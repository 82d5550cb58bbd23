/*
 * A click listener that navigates the given fragment's NavController up one step.
 */
package com.tordavan.epsmobile.features.keyboardcodes.views

import android.view.View
import androidx.navigation.fragment.findNavController

class ChangeInProgressClickListener(private val fragment: KeyboardCodeProtectionChangeInProgressFragment) :
    View.OnClickListener {
    override fun onClick(v: View?) {
        fragment.findNavController().navigateUp()
    }
}
