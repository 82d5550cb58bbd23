/*
 * Gives fragments shorthand ways to run suspending work tied to a lifecycle. repeatWhenStarted
 * passes STARTED to repeatWhenAtLeast, which restarts the block each time the view lifecycle
 * reaches that state. launchWhenResumed uses the fragment's own lifecycle scope instead.
 */
package com.tordavan.epsmobile.extensions

import androidx.fragment.app.Fragment
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

fun Fragment.repeatWhenStarted(block: suspend CoroutineScope.() -> Unit) =
    repeatWhenAtLeast(Lifecycle.State.STARTED, block)

fun Fragment.repeatWhenAtLeast(state: Lifecycle.State, block: suspend CoroutineScope.() -> Unit) {
    // Reading viewLifecycleOwner throws if the fragment has no view, so call this only while the
    // view exists. The outer coroutine ends when the view is destroyed.
    viewLifecycleOwner.lifecycleScope.launch {
        // repeatOnLifecycle cancels the block when the lifecycle drops below state and starts a
        // fresh run when it climbs back, so each run must set up its own collectors.
        viewLifecycleOwner.repeatOnLifecycle(state, block)
    }
}

/**
 * Runs block in the fragment's lifecycle scope, suspended whenever the fragment is below RESUMED.
 */
@Suppress("DEPRECATION")
fun Fragment.launchWhenResumed(block: suspend CoroutineScope.() -> Unit) =
    lifecycleScope.launchWhenResumed(block)
