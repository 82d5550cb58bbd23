/*
 * Signals going back and whether the previous list should refresh.
 */
package com.tordavan.epsmobile.feature.camera.recording

sealed interface NavState {
    data object Inactive : NavState
    data class NavBack(val refreshList: Boolean) : NavState
}
