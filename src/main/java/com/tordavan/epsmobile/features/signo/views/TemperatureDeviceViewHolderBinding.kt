/*
 * Builds the row binding for a temperature device holder by looking up the remove icon, subtitle
 * and title in the holder's item view.
 */
package com.tordavan.epsmobile.features.signo.views

import android.view.View
import android.widget.ImageView
import android.widget.RelativeLayout
import android.widget.TextView
import com.tordavan.protection24.R
import app.databinding.IconTwoTextBinding

internal class TemperatureDeviceViewHolderBinding(private val holder: TemperatureDeviceViewHolder) : () -> IconTwoTextBinding {
    override fun invoke(): IconTwoTextBinding {
        val rootView: View = holder.itemView

        // missingId tracks the view being looked up, so the exception names the first absent one;
        // for example a missing subtitle reports the subtitle id.
        var missingId = R.id.icon_remove
        val iconRemove = rootView.findViewById<ImageView>(R.id.icon_remove)
        if (iconRemove != null) {
            missingId = R.id.subtitle
            val subtitle = rootView.findViewById<TextView>(R.id.subtitle)
            if (subtitle != null) {
                missingId = R.id.title
                val title = rootView.findViewById<TextView>(R.id.title)
                if (title != null) {
                    // The root view must be the layout's RelativeLayout
                    rootView as RelativeLayout
                    return IconTwoTextBinding(rootView, iconRemove, title, subtitle)
                }
            }
        }
        throw NullPointerException("Missing required view with ID: " + rootView.resources.getResourceName(missingId))
    }
}
