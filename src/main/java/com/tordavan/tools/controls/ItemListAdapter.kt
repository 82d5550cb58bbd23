package com.tordavan.tools.controls

import android.view.ViewGroup
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView

/**
 * List adapter over [ListItem]s. The listener makes the holder for each view type and hears taps
 * on enabled rows; one row at a time can be the selected one.
 */
class ItemListAdapter(private val listener: SelectionListener) :
    ListAdapter<ListItem, RecyclerViewHolder>(DIFF) {

    interface SelectionListener {
        fun createViewHolder(parent: RecyclerView, viewType: Int): RecyclerViewHolder

        fun onItemClick(viewType: Int, position: Int, item: Any?)
    }

    var selectedIndex = RecyclerView.NO_POSITION
        private set

    /**
     * Makes [position] the selected row and redraws the rows whose selection changed.
     */
    fun selectItem(position: Int) {
        val previous = selectedIndex
        selectedIndex = position
        if (previous != RecyclerView.NO_POSITION) notifyItemChanged(previous)
        if (position != RecyclerView.NO_POSITION) notifyItemChanged(position)
    }

    override fun getItemViewType(position: Int): Int = getItem(position).type

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerViewHolder =
        listener.createViewHolder(parent as RecyclerView, viewType)

    override fun onBindViewHolder(holder: RecyclerViewHolder, position: Int) {
        val item = getItem(position)
        // Set before bind: a holder that handles its own row's taps (a tick row) keeps its listener.
        holder.itemView.setOnClickListener(
            if (item.isEnabled) {
                { listener.onItemClick(item.type, holder.bindingAdapterPosition, item.data) }
            } else null
        )
        holder.bind(item, position, position == selectedIndex)
    }

    companion object {
        /**
         * Rows are the same row when type and shown object match; they look the same when, in
         * addition, their enabled and ticked states match.
         */
        val DIFF = object : DiffUtil.ItemCallback<ListItem>() {
            override fun areItemsTheSame(oldItem: ListItem, newItem: ListItem): Boolean =
                oldItem.type == newItem.type && oldItem.data == newItem.data

            override fun areContentsTheSame(oldItem: ListItem, newItem: ListItem): Boolean =
                oldItem.data == newItem.data &&
                    oldItem.isEnabled == newItem.isEnabled &&
                    (oldItem as? SelectableItem)?.isSelected == (newItem as? SelectableItem)?.isSelected
        }
    }
}
