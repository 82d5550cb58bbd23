package com.tordavan.epsmobile.feature.camera.live

import androidx.lifecycle.compose.LifecycleStartStopEffectScope
import androidx.lifecycle.compose.LifecycleStopOrDisposeEffectResult

/**
 * Lifecycle effect result that does nothing when run.
 */
class NoOpDisposable(source: LifecycleStartStopEffectScope) : LifecycleStopOrDisposeEffectResult {
    /**
     * Empty body: calling runStopOrDisposeEffect() has no effect, and source is not stored.
     */
    override fun runStopOrDisposeEffect() {}
}
