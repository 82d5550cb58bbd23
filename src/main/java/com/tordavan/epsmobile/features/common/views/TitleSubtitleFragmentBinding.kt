/*
 * Builds a title/subtitle view binding by hand, looking up the subtitle first and then the title
 * under the given root view.
 */
package com.tordavan.epsmobile.features.common.views

import android.view.View
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import app.databinding.TitleSubtitleBinding as FragmentSimpleTitleSubtitleBinding
import com.tordavan.protection24.R
import androidx.viewbinding.ViewBindings

fun bindTitleSubtitle(view: View): FragmentSimpleTitleSubtitleBinding {
    // Id reported when a required child view is missing
    var __viewId = R.id.subtitle
    val span = ViewBindings.findChildViewById<View>(view, R.id.subtitle) as TextView?
    if (span != null) {
        __viewId = R.id.title
        val title = ViewBindings.findChildViewById<View>(view, R.id.title) as TextView?
        if (title != null) {
            // The root must be a ConstraintLayout, otherwise this cast throws ClassCastException
            // rather than the NullPointerException below.
            view as ConstraintLayout
            return FragmentSimpleTitleSubtitleBinding(view, title, span)
        }
    }
    // Example: a found subtitle with a missing title leaves __viewId at R.id.title, so the message
    // names the title.
    throw NullPointerException("Missing required view with ID: ${view.resources.getResourceName(__viewId)}")
}
