package com.tordavan.epsmobile.features.keyboardcodes.views

import androidx.fragment.app.Fragment
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleDestroyedException
import androidx.lifecycle.withStateAtLeast
import com.tordavan.epsmobile.features.keyboardcodes.data.model.entities.KeyboardCodeType
import kotlin.coroutines.coroutineContext
import kotlinx.coroutines.Dispatchers

/**
 * Passes a create request for [type] to the view model once the fragment's view lifecycle has reached [state].
 */
suspend fun Fragment.createRequestWhenResumed(
    fragment: Fragment,
    state: Lifecycle.State = Lifecycle.State.RESUMED,
    listFragment: KeyboardCodeListFragment,
    type: KeyboardCodeType
) {
    val lifecycle = fragment.viewLifecycleOwner.lifecycle
    require(state >= Lifecycle.State.CREATED) { "target state must be CREATED or greater, found $state" }
    val dispatcher = Dispatchers.Main.immediate
    // When no dispatch is needed, the current state is read directly, avoiding a suspension.
    val start = dispatcher.isDispatchNeeded(coroutineContext)

    if (!start) {
        if (lifecycle.currentState === Lifecycle.State.DESTROYED) {
            // Raised for a destroyed view lifecycle, as withStateAtLeast does while waiting.
            throw LifecycleDestroyedException()
        } else if (lifecycle.currentState >= state) {
            listFragment.viewModel.createRequest.postValue(type)
            // Return so the type is posted only once rather than again below.
            return
        }
    }

    // Otherwise suspend until the lifecycle reaches the target state
    lifecycle.withStateAtLeast(state) { listFragment.viewModel.createRequest.postValue(type) }
}
