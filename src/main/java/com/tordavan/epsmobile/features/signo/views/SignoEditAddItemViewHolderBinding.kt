package com.tordavan.epsmobile.features.signo.views

import android.widget.ImageView
import android.widget.RelativeLayout
import android.widget.TextView
import com.tordavan.protection24.R
import com.google.android.gms.internal.measurement.w0_2
import app.databinding.TextViewBinding

internal class SignoEditAddItemViewHolderBinding(private val holder: SignoEditAddItemViewHolder) :
    () -> TextViewBinding {
    override fun invoke(): TextViewBinding {
        val itemView = this.holder.itemView
        // Tracks the id being looked up so the error names the missing view
        var n = R.id.icon_add
        // icon_add must be present but is not kept in the binding. Only title is passed on.
        if (w0_2.E(itemView, R.id.icon_add) as ImageView? != null) {
            n = R.id.title
            val textView = w0_2.E(itemView, R.id.title) as TextView?
            if (textView != null) {
                // The cast keeps no value. It throws ClassCastException if the root is not a
                // RelativeLayout.
                itemView as RelativeLayout
                return TextViewBinding(textView)
            }
        }
        val nullPointerException = NullPointerException("Missing required view with ID: " + itemView.resources.getResourceName(n))
        throw nullPointerException
    }
}
