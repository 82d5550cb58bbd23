/*
 * Starts the list view model's countdown once the given fragment's view lifecycle is at least the
 * target state, RESUMED by default. On the main thread with the state already met it starts at
 * once; otherwise withStateAtLeast suspends and starts it when the state is reached.
 */
package com.tordavan.epsmobile.features.keyboardcodes.views

import androidx.fragment.app.Fragment
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleDestroyedException
import androidx.lifecycle.withStateAtLeast
import kotlin.coroutines.coroutineContext
import kotlinx.coroutines.Dispatchers

/**
 * Starts the countdown once the fragment's view lifecycle has reached [state].
 */
suspend fun Fragment.startCountdownWhenResumed(
    fragment: Fragment,
    state: Lifecycle.State = Lifecycle.State.RESUMED,
    listFragment: KeyboardCodeListFragment
) {

    val lifecycle = fragment.viewLifecycleOwner.lifecycle
    // A target below CREATED, such as INITIALIZED, fails here with IllegalArgumentException before
    // the lifecycle is checked.
    require(state >= Lifecycle.State.CREATED) { "target state must be CREATED or greater, found $state" }
    val dispatcher = Dispatchers.Main.immediate
    val start = dispatcher.isDispatchNeeded(coroutineContext)

    if (!start) {
        if (lifecycle.currentState === Lifecycle.State.DESTROYED) {
            throw LifecycleDestroyedException()
        } else if (lifecycle.currentState >= state) {

            listFragment.viewModel.countdown.start()
            return
        }
    }
    // Otherwise suspend until the lifecycle reaches the target state
    lifecycle.withStateAtLeast(state) { listFragment.viewModel.countdown.start() }
}
