/*
 * Builds the two-icon-and-title binding for a communication-mean row by finding each required
 * child of the holder's item view in order: remove icon, smartphone icon, then title. The first
 * missing child ends the search and throws NullPointerException naming that id. The root is cast
 * only once all three are found.
 */
package com.tordavan.epsmobile.features.signo.views

import android.widget.ImageView
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import com.tordavan.protection24.R
import androidx.viewbinding.ViewBindings
import app.databinding.TwoIconsTextBinding

internal class SignoCommunicationMeanViewHolderBinding(private val holder: SignoCommunicationMeanViewHolder) :
    () -> TwoIconsTextBinding {
    override fun invoke(): TwoIconsTextBinding {
        val itemView = this.holder.itemView
        // Tracks the id being looked up so the error names the missing view
        var n = R.id.icon_remove
        val view = ViewBindings.findChildViewById<ImageView>(itemView, R.id.icon_remove)
        if (view != null) {
            n = R.id.icon_smartphone
            val imageView = ViewBindings.findChildViewById<ImageView>(itemView, R.id.icon_smartphone)
            if (imageView != null) {
                n = R.id.title
                val textView = ViewBindings.findChildViewById<TextView>(itemView, R.id.title)
                if (textView != null) {
                    // The root must be a ConstraintLayout, or this cast throws ClassCastException.
                    itemView as ConstraintLayout
                    return TwoIconsTextBinding(itemView, view, imageView, textView)
                }
            }
        }
        val nullPointerException = NullPointerException("Missing required view with ID: " + itemView.resources.getResourceName(n))
        throw nullPointerException
    }
}
