/*
 * Navigates from the hosting fragment to the help destination through its navigation controller on
 * each click; the clicked view itself is ignored.
 */
package com.tordavan.epsmobile.features.login.fragments

import android.view.View
import androidx.fragment.app.Fragment
import androidx.navigation.ActionOnlyNavDirections
import com.tordavan.protection24.R
import androidx.navigation.fragment.findNavController

class HelpClickListener(private val fragment: Fragment) : View.OnClickListener {
    override fun onClick(v: View?) {
        fragment.findNavController().navigate(ActionOnlyNavDirections(R.id.action_to_help))
    }
}
