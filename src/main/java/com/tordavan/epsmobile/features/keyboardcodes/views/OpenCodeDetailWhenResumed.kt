/*
 * Opens the detail of a keyboard code through the list fragment's view model, but only once the
 * given fragment's view lifecycle reaches a target state, RESUMED by default. If the caller
 * already runs on the main thread and the state is met, the detail opens at once; otherwise
 * withStateAtLeast suspends until the state is reached.
 */
package com.tordavan.epsmobile.features.keyboardcodes.views

import androidx.fragment.app.Fragment
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleDestroyedException
import androidx.lifecycle.withStateAtLeast
import com.tordavan.epsmobile.features.keyboardcodes.data.model.entities.KeyboardCode
import kotlin.coroutines.coroutineContext
import kotlinx.coroutines.Dispatchers

/**
 * Opens the detail of [code] once the fragment's view lifecycle has reached [state].
 */
suspend fun Fragment.openCodeDetailWhenResumed(
    fragment: Fragment,
    state: Lifecycle.State = Lifecycle.State.RESUMED,
    listFragment: KeyboardCodeListFragment,
    code: KeyboardCode
) {
    val lifecycle = fragment.viewLifecycleOwner.lifecycle
    require(state >= Lifecycle.State.CREATED) { "target state must be CREATED or greater, found $state" }
    val dispatcher = Dispatchers.Main.immediate
    // Main.immediate needs no dispatch only when the current context already runs on the main
    // thread, so the fast path below reads the lifecycle from that thread.
    val start = dispatcher.isDispatchNeeded(coroutineContext)

    if (!start) {
        // A DESTROYED lifecycle never reaches the target state again, so this throws instead of
        // waiting.
        if (lifecycle.currentState === Lifecycle.State.DESTROYED) {
            throw LifecycleDestroyedException()
        } else if (lifecycle.currentState >= state) {
            val viewModel = listFragment.viewModel
            viewModel.openCodeDetail(code)
            return
        }
    }
    // Otherwise suspend until the lifecycle reaches the target state
    lifecycle.withStateAtLeast(state) {
        val viewModel = listFragment.viewModel
        viewModel.openCodeDetail(code)
    }
}
