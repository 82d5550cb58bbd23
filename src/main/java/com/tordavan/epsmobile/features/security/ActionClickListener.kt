/*
 * Turns a click from the device security requirements fragment into one of two actions chosen by
 * the id fixed at construction: an info dialog with a single OK button, or a start of the peering
 * activity from the fragment's context.
 */
package com.tordavan.epsmobile.features.security

import android.app.Activity
import android.content.Intent
import android.view.View
import androidx.core.app.ActivityCompat
import com.tordavan.epsmobile.features.peering.PeeringActivity_
import com.tordavan.protection24.R
import app.ui.DialogHelper

// actionId 0 shows more info about the pending peering, any other value opens the peering screen
class ActionClickListener(
    private val fragment: DeviceSecurityRequirementsFragment,
    private val actionId: Int
): View.OnClickListener {
    override fun onClick(v: View) {
        when (actionId) {
            0 -> {
                DialogHelper.showDialog(
                        fragment.activity,
                        fragment.getString(R.string.info),
                        fragment.getString(R.string.security_requirements_state_waiting_more_info_content),
                        true,
                        fragment.getString(R.string.general_ok),
                        null
                )
            }
            else -> {
                val context = fragment.context
                val intent = Intent(context, PeeringActivity_::class.java)
                if (context is Activity) {
                    // A negative request code means no result is delivered back, just as with a
                    // plain start.
                    ActivityCompat.startActivityForResult(context, intent, -1, null)
                } else {
                    // Throws if the fragment is detached and has no context.
                    context!!.startActivity(intent)
                }
            }
        }
    }
}
