package com.tordavan.epsmobile.features.keyboardcodes.views

import androidx.activity.result.ActivityResult
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.withStateAtLeast

// Delivers the activity result to the view model once the view lifecycle reaches the given state.
internal suspend fun KeyboardCodeListFragment.launchWhenAtLeastResult(
    state: Lifecycle.State,
    result: ActivityResult
) {
    // Suspends until the view lifecycle reaches state; if it is destroyed first, withStateAtLeast
    // throws and the result is dropped.
    viewLifecycleOwner.lifecycle.withStateAtLeast(
        state,
        KeyboardCodeListFragmentDeliverResult(
            this@launchWhenAtLeastResult,
            result
        )
    )
}
