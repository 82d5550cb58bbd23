/*
 * Row that shows the fixed text given at construction, whatever item is bound; the binding is
 * created lazily on first bind.
 */
package com.tordavan.epsmobile.features.signo.views

import androidx.recyclerview.widget.RecyclerView
import com.tordavan.protection24.R
import com.tordavan.tools.controls.ListItem
import com.tordavan.tools.controls.RecyclerViewHolder
import app.databinding.TextViewBinding

class SignoEditAddItemViewHolder(parent: RecyclerView, private val text: String)
    : RecyclerViewHolder(parent, R.layout.signo_view_item_add_phone_email) {

    private val binding: TextViewBinding by lazy { TextViewBinding.bind(itemView) }

    override fun bind(item: ListItem?, position: Int, greyMode: Boolean) {
        super.bind(item, position, greyMode)
        // Item and position only reach the base class, so the text is the same on every bind.
        binding.textView.text = text
    }
}
