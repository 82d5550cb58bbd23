/*
 * Calls the wrapped producer on every invocation and returns its ViewModelStoreOwner; nothing is
 * cached at this level.
 */
package com.tordavan.epsmobile.features.keyboardcodes.views

import androidx.lifecycle.ViewModelStoreOwner

private class KeyboardCodeListFragmentStoreOwnerProducer(
    val `$ownerProducer`: () -> ViewModelStoreOwner
) : () -> ViewModelStoreOwner {
    override fun invoke(): ViewModelStoreOwner {
        return `$ownerProducer`
            .invoke()
    }
}
