/*
 * Resolves the lazy owner on first use and returns its ViewModelStore, so the view model lives as
 * long as that owner's store.
 */
package com.tordavan.epsmobile.features.keyboardcodes.views

import androidx.lifecycle.ViewModelStore
import androidx.lifecycle.ViewModelStoreOwner

private class KeyboardCodeListFragmentViewModelStoreProducer(
    val `$owner$delegate`: Lazy<ViewModelStoreOwner>
) : () -> ViewModelStore {
    override fun invoke(): ViewModelStore {
        return `$owner$delegate`.value.viewModelStore
    }
}
