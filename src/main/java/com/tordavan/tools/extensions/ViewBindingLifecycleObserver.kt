package com.tordavan.tools.extensions

import androidx.lifecycle.g_2
import androidx.lifecycle.y_2
import r3.a_2

/**
 * Holds the delegate so the lifecycle callback can null its binding.
 */
class ViewBindingLifecycleObserver(@JvmField val delegate: FragmentViewBindingDelegate<a_2>) : g_2 {

    // Releases the cached binding of the delegate
    override fun s(owner: y_2) {
        delegate.binding = null
    }
}
