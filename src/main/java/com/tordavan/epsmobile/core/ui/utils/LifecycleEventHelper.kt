/*
 * Runs a callback on one lifecycle event of the composition's lifecycle owner, with an observer
 * that stays registered until the composable leaves or the owner changes.
 */
package com.tordavan.epsmobile.core.ui.utils

import androidx.compose.runtime.Composable
import androidx.compose.runtime.DisposableEffect
import androidx.compose.runtime.rememberUpdatedState
import androidx.compose.ui.platform.LocalLifecycleOwner
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleEventObserver

// Calls onLifecycleEvent whenever the current lifecycle owner emits lifecycleEvent
@Composable
fun OnLifeCycleEvent(
    lifecycleEvent: Lifecycle.Event, onLifecycleEvent: () -> Unit
) {
    val lifecycleOwner = rememberUpdatedState(LocalLifecycleOwner.current)
    // Updated state lets the observer read the newest event and callback without re-registering.
    val currentEvent = rememberUpdatedState(lifecycleEvent)
    val currentOnLifecycleEvent = rememberUpdatedState(onLifecycleEvent)

    // Keyed on the owner alone, so a new owner disposes the old observer first.
    DisposableEffect(lifecycleOwner.value) {
        val lifecycle = lifecycleOwner.value.lifecycle
        val observer = LifecycleEventObserver { _, event ->
            if (event == currentEvent.value) currentOnLifecycleEvent.value()
        }

        lifecycle.addObserver(observer)
        onDispose { lifecycle.removeObserver(observer) }
    }
}
