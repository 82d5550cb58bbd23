package com.tordavan.epsmobile.core.ui.component

import android.app.Activity
import androidx.compose.runtime.DisposableEffectResult

// Restores the given orientation on the activity when disposed.
class ActivityOrientationObserver(val activity: Activity, val orientation: Int) : DisposableEffectResult {

    /**
     * Sets the orientation passed in, normally the one read before the effect changed it, when the
     * effect leaves composition.
     */
    override fun dispose() {
        activity.requestedOrientation = orientation
    }
}
