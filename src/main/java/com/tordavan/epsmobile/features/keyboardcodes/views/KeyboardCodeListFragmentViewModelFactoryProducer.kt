/*
 * Chooses the factory for creating the view model. It uses the owner's default factory when the
 * owner provides one, and the fragment's own default factory otherwise.
 */
package com.tordavan.epsmobile.features.keyboardcodes.views

import androidx.fragment.app.Fragment
import androidx.lifecycle.HasDefaultViewModelProviderFactory
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.ViewModelStoreOwner

private class KeyboardCodeListFragmentViewModelFactoryProducer(
    val `$this_viewModels`: Fragment,
    val `$owner$delegate`: Lazy<ViewModelStoreOwner>
) : () -> ViewModelProvider.Factory {
    override fun invoke(): ViewModelProvider.Factory {
        // The lazy owner is resolved on first access and reused afterwards, so each call checks
        // the same owner.
        val ownerLocal = `$owner$delegate`.value

        if (ownerLocal is HasDefaultViewModelProviderFactory) {
            return ownerLocal.defaultViewModelProviderFactory ?: `$this_viewModels`.defaultViewModelProviderFactory
        } else {
            return `$this_viewModels`.defaultViewModelProviderFactory
        }
    }
}
