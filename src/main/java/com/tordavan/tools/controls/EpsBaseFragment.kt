package com.tordavan.tools.controls

import android.os.Bundle
import android.view.View
import androidx.annotation.LayoutRes
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.tordavan.protection24.R

/**
 * Base of the list screens: its layout's `recycler_holder` list shows the rows given to
 * [submitList], through holders from [onCreateViewHolder]; taps on enabled rows reach
 * [onItemClicked].
 */
abstract class EpsBaseFragment : Fragment, ItemListAdapter.SelectionListener {

    constructor() : super(R.layout.fragment_eps_list)

    constructor(@LayoutRes contentLayoutId: Int) : super(contentLayoutId)

    constructor(@LayoutRes contentLayoutId: Int, option: Int) : super(contentLayoutId)

    val adapter = ItemListAdapter(this)

    var items: List<ListItem>
        get() = adapter.currentList
        set(value) = adapter.submitList(value)

    val recyclerView: RecyclerView?
        get() = view?.findViewById(R.id.recycler_holder)

    abstract fun onCreateViewHolder(parent: RecyclerView, viewType: Int): RecyclerViewHolder

    open fun onItemClicked(itemType: Int, position: Int, item: Any?) {
    }

    fun submitList(items: List<ListItem>) {
        adapter.submitList(items)
    }

    override fun createViewHolder(parent: RecyclerView, viewType: Int): RecyclerViewHolder =
        onCreateViewHolder(parent, viewType)

    override fun onItemClick(viewType: Int, position: Int, item: Any?) {
        onItemClicked(viewType, position, item)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        view.findViewById<RecyclerView>(R.id.recycler_holder)?.let { recyclerView ->
            if (recyclerView.layoutManager == null) {
                recyclerView.layoutManager = LinearLayoutManager(recyclerView.context)
            }
            recyclerView.adapter = adapter
        }
    }

    override fun onDestroyView() {
        recyclerView?.adapter = null
        super.onDestroyView()
    }
}

/**
 * Replaces the rows shown by the fragment's list.
 */
fun EpsBaseFragment.setItems(items: List<ListItem>) = submitList(items)
