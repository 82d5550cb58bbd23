/*
 * Builds a title-only binding for an add-item row. The add icon must exist but is not kept in the
 * binding; only the root and the title view are passed on. A missing child throws
 * NullPointerException naming its id.
 */
package com.tordavan.epsmobile.features.signo.views

import android.widget.ImageView
import android.widget.RelativeLayout
import android.widget.TextView
import com.tordavan.protection24.R
import androidx.viewbinding.ViewBindings
import app.databinding.TextViewBinding

internal class SignoEditAddItemViewHolderBinding(private val holder: SignoEditAddItemViewHolder) :
    () -> TextViewBinding {
    override fun invoke(): TextViewBinding {
        val itemView = this.holder.itemView
        // Tracks the id being looked up so the error names the missing view
        var n = R.id.icon_add
        if (ViewBindings.findChildViewById<ImageView>(itemView, R.id.icon_add) != null) {
            n = R.id.title
            val textView = ViewBindings.findChildViewById<TextView>(itemView, R.id.title)
            if (textView != null) {
                // The root must be a RelativeLayout, or this cast throws ClassCastException.
                itemView as RelativeLayout
                return TextViewBinding(itemView, textView)
            }
        }
        val nullPointerException = NullPointerException("Missing required view with ID: " + itemView.resources.getResourceName(n))
        throw nullPointerException
    }
}
