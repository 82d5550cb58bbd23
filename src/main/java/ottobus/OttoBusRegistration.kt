package ottobus

import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.LifecycleOwner
import helpers.ActivityHelper

/**
 * Registers [subscriber] on the app's Otto bus while this owner is started, so its @Subscribe
 * methods hear the events the network callbacks post, and unregisters it when the owner stops.
 */
fun LifecycleOwner.registerBus(subscriber: Any = this) {
    lifecycle.addObserver(object : DefaultLifecycleObserver {
        override fun onStart(owner: LifecycleOwner) {
            ActivityHelper.getEventBus(null).register(subscriber)
        }

        override fun onStop(owner: LifecycleOwner) {
            ActivityHelper.getEventBus(null).unregister(subscriber)
        }
    })
}

/**
 * The app's Otto bus, with [subscriber] registered on it while this owner is started.
 */
fun LifecycleOwner.ottoBus(subscriber: Any = this): Lazy<ActivityHelper> {
    registerBus(subscriber)
    return lazy { ActivityHelper.getEventBus(null) }
}
