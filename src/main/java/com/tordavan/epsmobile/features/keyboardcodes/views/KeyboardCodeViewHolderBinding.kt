/*
 * Binds the item layout to a KeyboardCodeListFragment view holder's itemView each time it is
 * invoked, with nothing cached between calls.
 */
package com.tordavan.epsmobile.features.keyboardcodes.views

import app.databinding.KeyboardCodeItemBindingBase as ItemKeyboardCodeBinding

private class KeyboardCodeViewHolderBinding(private val holder: KeyboardCodeListFragment.KeyboardCodeViewHolder) :
    () -> ItemKeyboardCodeBinding {
    override operator fun invoke(): ItemKeyboardCodeBinding {
        return ItemKeyboardCodeBinding.bind(holder.itemView)
    }
}
