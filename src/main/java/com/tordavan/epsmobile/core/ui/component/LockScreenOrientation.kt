/*
 * Forces the hosting activity to the given orientation while this composable is shown. The
 * previous orientation comes back when it leaves composition or when the orientation argument
 * changes.
 */
package com.tordavan.epsmobile.core.ui.component

import androidx.compose.runtime.Composable
import androidx.compose.runtime.DisposableEffect
import androidx.compose.ui.platform.LocalContext

import com.tordavan.epsmobile.core.ui.utils.findActivity

@Composable
fun LockScreenOrientation(orientation: Int) {
    val context = LocalContext.current
    DisposableEffect(orientation) {
        // With no activity reachable from the context, nothing is changed and disposal does
        // nothing.
        val activity = context.findActivity() ?: return@DisposableEffect onDispose {}
        val originalOrientation = activity.requestedOrientation
        activity.requestedOrientation = orientation
        onDispose {
            activity.requestedOrientation = originalOrientation
        }
    }
}
