/*
 * Column content for the resolution dropdown that emits one DropdownMenuItem per Camera.Resolution
 * entry, in enum order. For each option it keeps a ResolutionSelectAction in the composer's slot
 * table. It rebuilds that action only when the option, the current resolution or the change
 * callback differs from the last composition. Each item's label comes from ResolutionItemContent.
 * Every action writes to the same selectedResolution and expandedDelegate states.
 */
package com.tordavan.epsmobile.feature.camera.configuration

import android.content.Context
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.material.DropdownMenuItem
import androidx.compose.runtime.Composer
import androidx.compose.runtime.MutableState
import com.tordavan.epsmobile.core.model.camera.Camera

internal class ResolutionDropdownMenuContent(
    private val resolution: Camera.Resolution,
    private val onCameraResolutionChange: (Camera.Resolution) -> Unit,
    private val selectedResolution: MutableState<Camera.Resolution>,
    private val expandedDelegate: MutableState<Boolean>,
    private val context: Context,
) : (ColumnScope, Composer, Int) -> Unit {
    override fun invoke(
        columnScope: ColumnScope,
        composer: Composer,
        changed: Int,
    ) {
        // When the changed flags match this pattern and the composer can skip, no item is emitted
        // and the previous menu content stays.
        if ((changed and 81) == 16) {
            if (composer.skipping) {
                composer.skipToGroupEnd()
                return
            }
        }
        for (option in Camera.Resolution.entries) {
            // Each option gets its own replaceable group, so each remembered action occupies its
            // own slot.
            composer.startReplaceableGroup(-664208201)
            // The non-short-circuit or makes every changed call run and record its value in the
            // slot table. With ||, a true first check would skip the later ones and leave their
            // stored slots stale.
            val invalid =
                composer.changed(option) or composer.changed(resolution) or
                    composer.changedInstance(
                        onCameraResolutionChange,
                    )
            var onClick = composer.rememberedValue()
            // Composer.Empty means nothing was stored yet, as on the first composition. The action
            // is built then, or whenever any of the three inputs changed.
            if (invalid || onClick == Composer.Empty) {
                onClick =
                    ResolutionSelectAction(
                        option,
                        resolution,
                        onCameraResolutionChange,
                        selectedResolution,
                        expandedDelegate,
                    )
                composer.updateRememberedValue(onClick)
            }
            composer.endReplaceableGroup()
            // The remembered value comes back untyped, so it is cast to a no-argument callback.
            // The item content is built with the same option and context.
            DropdownMenuItem(
                onClick = onClick as () -> Unit,
                modifier = null,
                enabled = false,
                contentPadding = null,
                interactionSource = null,
                content = androidx.compose.runtime.internal.a_2.b(composer, 1782459354, ResolutionItemContent(option, context)),
                composer,
                196608,
                30,
            )
        }
    }
}
