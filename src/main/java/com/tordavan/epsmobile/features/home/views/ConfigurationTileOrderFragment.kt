/*
 * Lists the home tiles for reordering and keeps the view model's list in step with each drag.
 * Touching a row's handle starts a drag, and each step of it swaps two entries in a copy of the
 * view model's list, stores the copy and resubmits the rows. The drop then tells the view model
 * that the swaps are done. Any swap that involves the protection tile is refused, and the rows
 * come from a flow over the repository's service list, collected while the view exists.
 */
package com.tordavan.epsmobile.features.home.views

import android.os.Bundle
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.fragment.app.viewModels
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.ItemTouchHelper
import androidx.recyclerview.widget.RecyclerView
import com.tordavan.epsmobile.features.home.data.model.Service
import com.tordavan.protection24.R
import com.tordavan.tools.controls.ListItem
import com.tordavan.tools.controls.RecyclerViewHolder
import java.util.Collections
import kotlinx.coroutines.launch

/**
 * The home tiles in their current order. A tile is moved by dragging its handle; the protection
 * tile stays first. Each drop sends the new order.
 */
class ConfigurationTileOrderFragment : ConfigurationTileOrderFragmentBase(0) {

    private val viewModel: TileOrderViewModel by viewModels()

    /**
     * Drags go up and down only, and the swipe flags are 0, so rows can't be swiped away.
     */
    val itemTouchHelper = ItemTouchHelper(
        object : ItemTouchHelper.SimpleCallback(ItemTouchHelper.UP or ItemTouchHelper.DOWN, 0) {

            // A drag starts only from the handle, through DragHandleTouchListener.
            override fun isLongPressDragEnabled(): Boolean = false

            override fun onMove(
                recyclerView: RecyclerView,
                viewHolder: RecyclerView.ViewHolder,
                target: RecyclerView.ViewHolder,
            ): Boolean {
                // Works on a copy of the list; when there is no list yet, the move is refused.
                val services = viewModel.mutableServices.value?.toMutableList() ?: return false
                val from = viewHolder.bindingAdapterPosition
                val to = target.bindingAdapterPosition
                // A position of NO_POSITION (-1) lies outside the indices and is refused. E.g.
                // with [PROTECTION, A, B], dragging B onto row 0 is refused, while dragging B onto
                // A gives [PROTECTION, B, A].
                if (from !in services.indices || to !in services.indices ||
                    services[from] == Service.PROTECTION || services[to] == Service.PROTECTION
                ) {
                    return false
                }
                Collections.swap(services, from, to)
                viewModel.mutableServices.value = services
                // Returning true tells the touch helper the rows moved; onMove can run several
                // times during one drag, so a single drag may make several swaps before the drop.
                submitList(services.map { ListItem(it, true) })
                return true
            }

            // Left empty because no swipe direction is enabled.
            override fun onSwiped(viewHolder: RecyclerView.ViewHolder, direction: Int) {
            }

            // The coroutine runs in the fragment's lifecycle scope, not the view's.
            override fun clearView(recyclerView: RecyclerView, viewHolder: RecyclerView.ViewHolder) {
                super.clearView(recyclerView, viewHolder)
                // The drop: the order as it now stands is sent.
                lifecycleScope.launch { viewModel.itemSwapDone() }
            }
        },
    )

    override fun onCreateViewHolder(parent: RecyclerView, viewType: Int): RecyclerViewHolder =
        TileOrderViewHolder(parent)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        itemTouchHelper.attachToRecyclerView(view.findViewById(R.id.recycler_holder))
        // Tied to the view's lifecycle, so collection stops when the view is destroyed and starts
        // again with each new view.
        viewLifecycleOwner.lifecycleScope.launch {
            TileServiceListFlow(viewModel.repository.getServiceList(true), viewModel).collect { services ->
                submitList(services.map { ListItem(it, true) })
            }
        }
    }

    inner class TileOrderViewHolder(parent: RecyclerView) :
        RecyclerViewHolder(parent, R.layout.item_tile_order) {

        private val icon: ImageView = itemView.findViewById(R.id.tile_order_icon)
        private val title: TextView = itemView.findViewById(R.id.tile_order_title)
        private val handle: View = itemView.findViewById(R.id.tile_order_drag_handle)

        override fun bind(item: ListItem?, position: Int, selected: Boolean) {
            val service = item?.data as? Service ?: return
            icon.setImageResource(service.icon)
            title.setText(service.title)
            // INVISIBLE rather than GONE keeps the handle's space, so the protection row lines up
            // with the others while offering nothing to drag.
            handle.visibility = if (service == Service.PROTECTION) View.INVISIBLE else View.VISIBLE
            // Each rebind of the holder replaces the previous listener with a new one.
            handle.setOnTouchListener(DragHandleTouchListener(this@ConfigurationTileOrderFragment, this))
        }
    }
}
