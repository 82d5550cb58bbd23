/*
 * Composable trailing-icon lambda for a camera dropdown field. When isEnabled is true, it draws
 * the exposed-dropdown arrow for the state isExpanded reads from expandedDelegate; otherwise it
 * emits nothing.
 */
package com.tordavan.epsmobile.feature.camera.configuration

import androidx.compose.material.ExposedDropdownMenuDefaults
import androidx.compose.runtime.Composer
import androidx.compose.runtime.MutableState

internal class CameraImageTrailingIcon(
    private val isEnabled: Boolean,
    private val expandedDelegate: MutableState<Boolean>,
) : (Composer, Int) -> Unit {
    override fun invoke(
        composer: Composer,
        changed: Int,
    ) {
        // Returns early, leaving the previous output, when the changed flags match this pattern
        // and the composer reports it may skip.
        if ((changed and 11) == 2) {
            if (composer.skipping) {
                composer.skipToGroupEnd()
                return
            }
        }
        if (isEnabled) {
            ExposedDropdownMenuDefaults.TrailingIcon(
                isExpanded(expandedDelegate),
                null,
                composer,
                0,
                2,
            )
        }
    }
}
