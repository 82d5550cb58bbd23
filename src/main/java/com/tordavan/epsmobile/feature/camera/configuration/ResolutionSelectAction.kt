/*
 * Selection callback for one dropdown option that records the option as selected and collapses the
 * menu. It reports the change only if the new selection differs from the resolution captured when
 * the callback was built.
 */
package com.tordavan.epsmobile.feature.camera.configuration

import androidx.compose.runtime.MutableState
import com.tordavan.epsmobile.core.model.camera.Camera

internal class ResolutionSelectAction(
    private val item: Camera.Resolution,
    private val resolution: Camera.Resolution,
    private val onCameraResolutionChange: (Camera.Resolution) -> Unit,
    private val selectedResolution: MutableState<Camera.Resolution>,
    private val expandedDelegate: MutableState<Boolean>,
) : () -> Unit {
    override fun invoke() {
        selectedResolution.value = item
        expandedDelegate.value = false
        // The check compares against the captured resolution, not the previous selection. With
        // resolution A, tapping A only closes the menu, while tapping B stores B and calls
        // onCameraResolutionChange(B).
        if (resolution != selectedResolution.value) {
            onCameraResolutionChange(selectedResolution.value)
        }
    }
}
