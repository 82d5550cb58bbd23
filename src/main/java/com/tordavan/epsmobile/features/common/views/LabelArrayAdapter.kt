/*
 * ArrayAdapter for drop-down lists whose rows show a label from labelProvider, falling back to
 * ArrayAdapter's own rows when none is given. Its filter keeps the shown items unchanged, so an
 * auto-complete field keeps offering the full list.
 */
package com.tordavan.epsmobile.features.common.views

import android.annotation.SuppressLint
import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ArrayAdapter
import android.widget.Filter
import android.widget.TextView

import com.tordavan.protection24.R

class LabelArrayAdapter<T>(ctx: Context, private val items: List<T>, private val labelProvider: ((T) -> String)? = null) : ArrayAdapter<T>(ctx, R.layout.list_item, items) {

    override fun getFilter(): Filter {
        // Never narrows the list: every item stays offered whatever is typed
        return object : Filter() {
            override fun performFiltering(constraint: CharSequence?): Filter.FilterResults {
                val results = FilterResults()
                results.values = listOf(items)
                // count is the adapter's item count; publishResults below ignores the results, so
                // the displayed data stays as it is.
                results.count = count
                return results
            }

            override fun publishResults(constraint: CharSequence?, results: Filter.FilterResults?) {

            }
        }
    }
    @SuppressLint("ViewHolder")
    override fun getDropDownView(position: Int, convertView: View?, parent: ViewGroup): View {
        return labelProvider?.let { bindView(position, convertView, parent, it) } ?: super.getDropDownView(position, convertView, parent)
    }

    @SuppressLint("ViewHolder")
    override fun getView(position: Int, convertView: View?, parent: ViewGroup): View {
        return labelProvider?.let { bindView(position, convertView, parent, it) } ?: super.getView(position, convertView, parent)
    }

    private fun bindView(position: Int, convertView: View?, parent: ViewGroup, labelProvider: (T) -> String): View {
        // A recycled row is reused as is; otherwise list_item is inflated without attaching it to
        // parent.
        val view = convertView ?: LayoutInflater.from(context).inflate(R.layout.list_item, parent, false)
        // Text is set only when the row is a TextView and the item is non-null, so a recycled row
        // can keep its old text for a null item.
        getItem(position)?.let {
            (view as? TextView)?.text = labelProvider(it)
        }
        return view
    }
}
