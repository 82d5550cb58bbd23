/*
 * Draws the theme's listDivider drawable between RecyclerView items. The constructor reads the
 * drawable once. getItemOffsets reserves the drawable's intrinsic size after each item, and onDraw
 * paints it into that space, skipping the last child. If the theme has no divider, no space is
 * reserved and nothing is drawn.
 */
package com.tordavan.epsmobile.features.common.views

import android.content.Context
import android.graphics.Canvas
import android.graphics.Rect
import android.graphics.drawable.Drawable
import android.view.View
import android.widget.LinearLayout

import androidx.recyclerview.widget.RecyclerView

import kotlin.math.roundToInt

class DividerItemDecoration(context: Context) : RecyclerView.ItemDecoration() {

    private val divider: Drawable?

    private val bounds = Rect()

    /**
     * This is set to VERTICAL in init and not changed here, so the vertical branches are the ones
     * that run.
     */
    private var orientation: Int

    init {
        context.obtainStyledAttributes(ATTRS).run {
            divider = getDrawable(0)
            recycle()
        }
        orientation = LinearLayout.VERTICAL
    }

    override fun getItemOffsets(outRect: Rect, view: View, parent: RecyclerView, state: RecyclerView.State) {
        val d = divider
        if (d == null) {
            outRect.set(0, 0, 0, 0)
            return
        }

        if (orientation == LinearLayout.VERTICAL) {
            // Space goes below every item, the last one included, though onDraw paints nothing
            // there.
            outRect.set(0, 0, 0, d.intrinsicHeight)
        } else {
            outRect.set(0, 0, d.intrinsicWidth, 0)
        }
    }

    override fun onDraw(c: Canvas, parent: RecyclerView, state: RecyclerView.State) {
        if (parent.layoutManager == null) return
        val d = divider ?: return

        if (orientation == LinearLayout.VERTICAL) {
            c.save()
            val left: Int
            val right: Int

            // With clipToPadding, dividers span only the padded width and are clipped so they
            // don't paint into the padding.
            if (parent.clipToPadding) {
                left = parent.paddingLeft
                right = parent.width - parent.paddingRight
                c.clipRect(left, parent.paddingTop, right,
                    parent.height - parent.paddingBottom)
            } else {
                left = 0
                right = parent.width
            }

            // No divider is drawn after the last child
            val childCount = parent.childCount
            // With 3 children, i runs from 0 to 1; with 0 or 1 child, the range is empty.
            for (i in 0..childCount - 2) {
                val child = parent.getChildAt(i)
                parent.getDecoratedBoundsWithMargins(child, bounds)
                // Adding translationY keeps the divider attached to an item that is being
                // animated.
                val bottom = bounds.bottom + child.translationY.roundToInt()
                // The divider fills the bottom of the decorated bounds, inside the offset that
                // getItemOffsets reserved: a bottom of 200 and a height of 2 give 198 to 200.
                val top = bottom - d.intrinsicHeight
                d.setBounds(left, top, right, bottom)
                d.draw(c)
            }
            c.restore()
        } else {
            c.save()
            val top: Int
            val bottom: Int
            if (parent.clipToPadding) {
                top = parent.paddingTop
                bottom = parent.height - parent.paddingBottom
                c.clipRect(parent.paddingLeft, top,
                    parent.width - parent.paddingRight, bottom)
            } else {
                top = 0
                bottom = parent.height
            }

            val childCount = parent.childCount
            for (i in 0..childCount - 2) {
                val child = parent.getChildAt(i)
                parent.layoutManager?.getDecoratedBoundsWithMargins(child, bounds)
                val right = bounds.right + child.translationX.roundToInt()
                val left = right - d.intrinsicWidth
                d.setBounds(left, top, right, bottom)
                d.draw(c)
            }
            c.restore()
        }
    }

    companion object {
        private val ATTRS = intArrayOf(android.R.attr.listDivider)
    }
}
