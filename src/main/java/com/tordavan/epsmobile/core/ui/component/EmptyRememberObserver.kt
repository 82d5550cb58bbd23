package com.tordavan.epsmobile.core.ui.component

import androidx.compose.runtime.DisposableEffectResult

// Dispose result that has nothing to clean up.
class EmptyRememberObserver : DisposableEffectResult {

    /**
     * Has no body because this effect has nothing to undo.
     */
    override fun dispose() {
    }
}
