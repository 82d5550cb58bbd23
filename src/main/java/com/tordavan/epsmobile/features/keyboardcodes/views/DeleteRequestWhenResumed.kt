package com.tordavan.epsmobile.features.keyboardcodes.views

import androidx.fragment.app.Fragment
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleDestroyedException
import androidx.lifecycle.withStateAtLeast
import com.tordavan.epsmobile.features.keyboardcodes.data.model.entities.KeyboardCode
import kotlin.coroutines.coroutineContext
import kotlinx.coroutines.Dispatchers

/**
 * Passes a delete request for [code] to the view model once the fragment's view lifecycle has reached [state].
 */
suspend fun Fragment.deleteRequestWhenResumed (
    fragment: Fragment,
    state: Lifecycle.State = Lifecycle.State.RESUMED,
    listFragment: KeyboardCodeListFragment,
    code: KeyboardCode
) : Unit {
    val lifecycle = fragment.viewLifecycleOwner.lifecycle
    // Targets below CREATED, including DESTROYED, fail here with IllegalArgumentException.
    require(state >= Lifecycle.State.CREATED) { "target state must be CREATED or greater, found $state" }
    val dispatcher = Dispatchers.Main.immediate
    // False means the caller is already on the main thread, so the state can be checked without
    // suspending.
    val start = dispatcher.isDispatchNeeded(coroutineContext)

    if (!start) {
        if (lifecycle.currentState === Lifecycle.State.DESTROYED) {
            throw LifecycleDestroyedException()
        } else if (lifecycle.currentState >= state) {
                // postValue hands the code to the main thread later, even on this synchronous
                // path.
                listFragment.viewModel.deleteRequest.postValue(code)
                return
            }
        }

    // Otherwise suspend until the lifecycle reaches the target state
    lifecycle.withStateAtLeast(state) { listFragment.viewModel.deleteRequest.postValue(code) }
}
