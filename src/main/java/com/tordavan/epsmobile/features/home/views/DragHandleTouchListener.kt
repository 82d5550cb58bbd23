/*
 * Starts a drag of the given row through the fragment's item touch helper as soon as a finger goes
 * down on the attached view.
 */
package com.tordavan.epsmobile.features.home.views

import android.view.MotionEvent
import android.view.View

class DragHandleTouchListener(
    private val fragment: ConfigurationTileOrderFragment,
    private val viewHolder: ConfigurationTileOrderFragment.TileOrderViewHolder
) : View.OnTouchListener {
    override fun onTouch(
        view: View,
        event: MotionEvent
    ): Boolean {
        if (event.getAction() == MotionEvent.ACTION_DOWN) {
            fragment.itemTouchHelper.startDrag(viewHolder)
        }
        // Returning false leaves the event unconsumed, so the view's own touch handling still
        // runs.
        return false
    }
}
