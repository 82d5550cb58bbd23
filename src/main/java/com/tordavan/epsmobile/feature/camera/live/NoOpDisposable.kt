package com.tordavan.epsmobile.feature.camera.live

import androidx.lifecycle.compose.d_2
import androidx.lifecycle.compose.e_2

/**
 * Lifecycle effect result that does nothing when run.
 */
class NoOpDisposable(source: d_2) : e_2 {
    /**
     * Empty body: calling a() has no effect, and source is not stored.
     */
    override fun a() {}
}
