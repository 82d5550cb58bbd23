/*
 * Ties a FragmentViewBindingDelegate to a lifecycle: once this observer is added to an owner, that
 * owner's destroy event nulls the delegate's binding.
 */
package com.tordavan.tools.extensions

import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.LifecycleOwner
import androidx.viewbinding.ViewBinding

class ViewBindingLifecycleObserver(@JvmField val delegate: FragmentViewBindingDelegate<ViewBinding>) : DefaultLifecycleObserver {

    // Releases the cached binding of the delegate
    override fun onDestroy(owner: LifecycleOwner) {
        delegate.binding = null
    }
}
