package com.tordavan.epsmobile.features.signo.views

import android.widget.ImageView
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import com.tordavan.protection24.R
import com.google.android.gms.internal.measurement.w0_2
import app.databinding.TwoIconsTextBinding

internal class SignoCommunicationMeanViewHolderBinding(private val holder: SignoCommunicationMeanViewHolder) :
    () -> TwoIconsTextBinding {
    /**
     * Views are checked in the order icon_remove, icon_smartphone, title. A null result counts as
     * missing, and the first missing view stops the checks.
     */
    override fun invoke(): TwoIconsTextBinding {
        val itemView = this.holder.itemView
        // Tracks the id being looked up so the error names the missing view
        var n = R.id.icon_remove
        val view = w0_2.E(itemView, R.id.icon_remove) as ImageView?
        if (view != null) {
            n = R.id.icon_smartphone
            val imageView = w0_2.E(itemView, R.id.icon_smartphone) as ImageView?
            if (imageView != null) {
                n = R.id.title
                val textView = w0_2.E(itemView, R.id.title) as TextView?
                if (textView != null) {
                    // The cast keeps no value. It throws ClassCastException if the root is not a
                    // ConstraintLayout.
                    itemView as ConstraintLayout
                    return TwoIconsTextBinding(view, imageView, textView)
                }
            }
        }
        val nullPointerException = NullPointerException("Missing required view with ID: " + itemView.resources.getResourceName(n))
        throw nullPointerException
    }
}
