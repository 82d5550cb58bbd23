/*
 * Loads the delete icon drawable for swipe-to-delete on each call. It returns null whenever the
 * fragment currently has no context.
 */
package com.tordavan.epsmobile.features.keyboardcodes.views

import android.graphics.drawable.Drawable
import androidx.core.content.ContextCompat
import com.tordavan.protection24.R

internal class SwipeToDeleteCallbackIcon(private val fragment: KeyboardCodeListFragment) :
    () -> Drawable? {
    override operator fun invoke(): Drawable? {
        return fragment.context?.let { ContextCompat.getDrawable(it, R.drawable.ic_delete) }
    }
}
