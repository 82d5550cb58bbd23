/*
 * Supplies the CreationExtras used when building a view model. It falls back to the lazily
 * resolved owner's default extras, or to CreationExtras.Empty when the owner offers no defaults.
 */
package com.tordavan.epsmobile.features.keyboardcodes.views

import androidx.lifecycle.HasDefaultViewModelProviderFactory
import androidx.lifecycle.ViewModelStoreOwner
import androidx.lifecycle.viewmodel.CreationExtras

private class KeyboardCodeListFragmentCreationExtrasProducer(
    val `$owner$delegate`: Lazy<ViewModelStoreOwner>
) : () -> CreationExtras {
    val extrasProducer: (() -> CreationExtras?)? = null

    override fun invoke(): CreationExtras {
        val producer = extrasProducer

        if (producer != null) {
            val extras = producer.invoke()
            if (extras != null) {
                return extras
            }
        }
        // Reading value resolves the lazy owner the first time, so the owner is looked up only
        // when extras are actually needed.
        val ownerLocal = `$owner$delegate`.value

        if (ownerLocal is HasDefaultViewModelProviderFactory) {
            return ownerLocal.defaultViewModelCreationExtras
        } else {
            return CreationExtras.Empty
        }
    }
}
