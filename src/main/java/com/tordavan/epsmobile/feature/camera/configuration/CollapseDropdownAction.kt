/*
 * Callback that collapses the dropdown by writing false into the shared expanded state.
 */
package com.tordavan.epsmobile.feature.camera.configuration

import androidx.compose.runtime.MutableState

internal class CollapseDropdownAction(
    private val expandedDelegate: MutableState<Boolean>,
) : () -> Unit {
    override fun invoke() {
        expandedDelegate.value = false
    }
}
