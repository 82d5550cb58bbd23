/*
 * Tap callback that clears focus and then calls updateCameraName, in that order; the tap offset is
 * ignored.
 */
package com.tordavan.epsmobile.feature.camera.configuration

import androidx.compose.ui.focus.FocusManager
import androidx.compose.ui.geometry.Offset

internal class CameraNameTapHandler(
    private val focusManager: FocusManager,
    private val updateCameraName: () -> Unit,
) : (Offset) -> Unit {
    override fun invoke(offset: Offset) {
        focusManager.clearFocus()
        updateCameraName()
    }
}
