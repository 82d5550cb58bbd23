/*
 * Composes a fixed preview of two memory card indicators stacked in a full-width column with 16 dp
 * padding and 6 dp between items. Both indicators use a memorySize of 10L and the same format
 * label. They differ only in slot name, sdCardState value and format callback. Each callback is
 * the instance field of another object defined elsewhere.
 */
package com.tordavan.epsmobile.feature.camera.configuration

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composer
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import kotlin.jvm.functions.Function2

internal object CameraDetailLambda10 : Function2<Composer, Int, Unit> {
    override fun invoke(
        composer: Composer,
        changed: Int,
    ) {
        // Skip when the inputs are unchanged and the composer allows skipping
        if ((changed and 0xb) == 0x2 && composer.skipping) {
            composer.skipToGroupEnd()
        } else {
            Column(
                modifier =
                Modifier
                    .fillMaxWidth()
                    .padding(16.dp),
                verticalArrangement = Arrangement.spacedBy(6.dp),
                horizontalAlignment = Alignment.CenterHorizontally,
            ) {
                MemoryCardIndicator(
                    formatSdCard = CameraDetailLambda71.instance,
                    formatActionLabel = "Formater",
                    sdCardIndicator = "Card SD 1",
                    memorySize = 10L,
                    sdCardState = 0,
                )
                // Same arguments as the first indicator except the slot name, the callback and
                // sdCardState 2 instead of 0, so the two state codes render side by side.
                MemoryCardIndicator(
                    formatSdCard = CameraDetailLambda72.instance,
                    formatActionLabel = "Formater",
                    sdCardIndicator = "Card SD 2",
                    memorySize = 10L,
                    sdCardState = 2,
                )
            }
        }
    }
}
