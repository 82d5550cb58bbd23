package com.tordavan.tools.controls

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.annotation.LayoutRes
import androidx.recyclerview.widget.RecyclerView

/**
 * Holder that inflates its row layout into the list; subclasses fill the row in [bind].
 */
open class RecyclerViewHolder(parent: ViewGroup, @LayoutRes layoutId: Int) :
    RecyclerView.ViewHolder(LayoutInflater.from(parent.context).inflate(layoutId, parent, false)) {

    /**
     * Hears a click on the row's item, with the holder's position; null ignores the click.
     */
    var listener: ((ListItem, Int) -> Unit)? = null

    /**
     * Shows [item] at [position]; [selected] tells whether it is the adapter's selected row.
     */
    open fun bind(item: ListItem?, position: Int, selected: Boolean) {
    }
}
