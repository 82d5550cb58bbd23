/*
 * Ties a fragment's event-bus registration to its lifecycle by adding an observer when the
 * registrar is constructed. The fragment is registered on each onStart and unregistered on each
 * onStop, so it is on the bus only between those two callbacks. The other overridden callbacks do
 * nothing beyond their default behaviour.
 */
package com.tordavan.epsmobile.extensions

import androidx.fragment.app.Fragment
import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.LifecycleOwner
import com.tordavan.epsmobile.helpers.EBeanHelper

/**
 * Registers the [fragment] with the application's event bus and unregisters it again
 * as its lifecycle advances.
 */
class FragmentLifecycleRegistrar(private val fragment: Fragment) {
    /**
     * Creating another registrar for the same fragment adds a second observer, so every start and
     * stop would reach the bus twice.
     */
    init {
        fragment.lifecycle.addObserver(
            object : DefaultLifecycleObserver {
                override fun onCreate(owner: LifecycleOwner) {
                    super.onCreate(owner)
                }

                override fun onStop(owner: LifecycleOwner) {
                    super.onStop(owner)
                    // Reading busLazy.value creates the lazy bus on first use. This call pairs
                    // with the register in onStart so that start/stop cycles stay balanced.
                    EBeanHelper.busLazy.value.unregister(fragment)
                }

                override fun onStart(owner: LifecycleOwner) {
                    super.onStart(owner)
                    EBeanHelper.busLazy.value.register(fragment)
                }

                override fun onResume(owner: LifecycleOwner) {
                    super.onResume(owner)
                }

                override fun onPause(owner: LifecycleOwner) {
                    super.onPause(owner)
                }

                override fun onDestroy(owner: LifecycleOwner) {
                    super.onDestroy(owner)
                }
            },
        )
    }
}
