/*
 * Exercises ItemListAdapter through a real RecyclerView laid out at 400 by 800 pixels. The
 * listener's view holders record the selected flag of every bind by position, and the listener
 * records every reported tap. The DIFF callback is checked on its own. Selection and taps are
 * checked after submitList and a forced layout, because the layout is what makes the RecyclerView
 * bind the rows.
 */
package com.tordavan.tools.controls

import android.view.View
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.test.core.app.ApplicationProvider
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/** The list kit's rules: row identity and change, the selected row, and which taps are reported. */
@RunWith(RobolectricTestRunner::class)
class ItemListAdapterTest {

    /**
     * Holds the last selected flag bound at each position. A rebind overwrites the entry, so after
     * a selection change the map shows the current state.
     */
    private val selectedAt = mutableMapOf<Int, Boolean>()
    /**
     * Holds each reported tap as view type, position and item.
     */
    private val clicks = mutableListOf<Triple<Int, Int, Any?>>()

    private val adapter = ItemListAdapter(object : ItemListAdapter.SelectionListener {
        override fun createViewHolder(parent: RecyclerView, viewType: Int): RecyclerViewHolder =
            object : RecyclerViewHolder(parent, android.R.layout.simple_list_item_1) {
                override fun bind(item: ListItem?, position: Int, selected: Boolean) {
                    selectedAt[position] = selected
                }
            }

        override fun onItemClick(viewType: Int, position: Int, item: Any?) {
            clicks += Triple(viewType, position, item)
        }
    })

    /**
     * Without a layout manager the RecyclerView would lay out no rows at all.
     */
    private val list = RecyclerView(ApplicationProvider.getApplicationContext()).apply {
        layoutManager = LinearLayoutManager(context)
        adapter = this@ItemListAdapterTest.adapter
    }

    /**
     * Measures and lays out the list synchronously, which applies pending list and selection
     * changes and binds the visible rows.
     */
    private fun layOut() {
        list.measure(View.MeasureSpec.makeMeasureSpec(400, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(800, View.MeasureSpec.EXACTLY))
        list.layout(0, 0, 400, 800)
    }

    @Test
    fun rowsDifferByTypeAndObject_andChangeWithTheirTick() {
        val diff = ItemListAdapter.DIFF
        // Rows with the same type and the same object are the same row, even when their flag
        // differs.
        assertTrue(diff.areItemsTheSame(ListItem(2, "code", true), ListItem(2, "code", false)))
        assertFalse(diff.areItemsTheSame(ListItem(1, "code", true), ListItem(2, "code", true)))
        // A changed flag is still a content change, so that row is rebound.
        assertFalse(diff.areContentsTheSame(ListItem(2, "code", true), ListItem(2, "code", false)))
        assertFalse(diff.areContentsTheSame(SelectableItem("phone", false), SelectableItem("phone", true)))
        assertTrue(diff.areContentsTheSame(SelectableItem("phone", true), SelectableItem("phone", true)))
    }

    @Test
    fun selectingARowRebindsOldAndNewSelection() {
        // All three rows start unselected.
        adapter.submitList(listOf(ListItem("a", true), ListItem("b", true), ListItem("c", true)))
        layOut()
        assertEquals(mapOf(0 to false, 1 to false, 2 to false), selectedAt)

        // The selection takes effect at the next layout, when the affected rows are rebound.
        adapter.selectItem(1)
        layOut()
        assertEquals(true, selectedAt[1])
        adapter.selectItem(2)
        layOut()
        // Selecting row 2 also rebinds row 1 as unselected, so only one row is selected at a time.
        assertEquals(false, selectedAt[1])
        assertEquals(true, selectedAt[2])
    }

    @Test
    fun onlyEnabledRowsReportTaps() {
        // The header's flag is false, so tapping it reports nothing.
        adapter.submitList(listOf(ListItem(0, "header", false), ListItem(3, "rule", true)))
        layOut()
        list.findViewHolderForAdapterPosition(0)!!.itemView.performClick()
        list.findViewHolderForAdapterPosition(1)!!.itemView.performClick()
        // Only the rule row is reported, with its type 3 and position 1. The item passed is the
        // row's object, "rule", not the ListItem.
        assertEquals(listOf(Triple(3, 1, "rule")), clicks)
    }
}
