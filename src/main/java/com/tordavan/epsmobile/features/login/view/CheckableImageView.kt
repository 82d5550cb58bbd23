/*
 * Image view that keeps a checked flag and exposes it through its drawable state, so state-list
 * drawables can show a checked look. setChecked and toggle change the flag and trigger a drawable
 * state rebuild, which runs onCreateDrawableState.
 */
package com.tordavan.epsmobile.features.login.view

import android.content.Context
import android.util.AttributeSet
import android.widget.Checkable
import androidx.appcompat.widget.AppCompatImageView

class CheckableImageView(
    context: Context,
    attrs: AttributeSet
) : AppCompatImageView(context, attrs), Checkable {
    private var checked: Boolean = false

    override fun isChecked(): Boolean {
        return checked
    }

    override fun setChecked(checked: Boolean) {
        // Setting the same value returns early, skipping a needless drawable state refresh.
        if (this.checked == checked) {
            return
        }
        this.checked = checked
        refreshDrawableState()
    }

    override fun toggle() {
        isChecked = !checked
    }

    override fun onCreateDrawableState(extraSpace: Int): IntArray? {
        // One extra slot is requested so state_checked can be merged in without overflowing the
        // array.
        val drawableState: IntArray = super.onCreateDrawableState(extraSpace + 1)
        if (checked) {
            mergeDrawableStates(drawableState, CHECKED_STATE_SET)
        }
        return drawableState
    }

    companion object {
        private val CHECKED_STATE_SET: IntArray = intArrayOf(
            android.R.attr.state_checked
        )
    }
}
