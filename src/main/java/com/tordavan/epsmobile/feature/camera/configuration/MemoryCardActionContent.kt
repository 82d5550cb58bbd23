/*
 * Row content lambda that renders actionTitle as text in the theme's destructiveAction color. The
 * color is read from LocalExtendedColors through the composer passed in.
 */
package com.tordavan.epsmobile.feature.camera.configuration

import androidx.compose.foundation.layout.RowScope
import androidx.compose.material.Text
import androidx.compose.runtime.Composer
import com.tordavan.epsmobile.core.ui.theme.ExtendedColors
import com.tordavan.epsmobile.core.ui.theme.LocalExtendedColors

internal class MemoryCardActionContent(
    private val actionTitle: String,
) : (RowScope, Composer, Int) -> Unit {
    override fun invoke(
        rowScope: RowScope,
        composer: Composer,
        changed: Int,
    ) {
        // Skips emitting anything when the changed flags match this pattern and the composer can
        // skip, so the previous text is reused.
        if ((changed and 81) == 16) {
            if (composer.skipping) {
                composer.skipToGroupEnd()
                return
            }
        }
        // The theme lookup sits in its own replaceable group, and the start and end calls must
        // stay paired. consume returns the nearest provided value, and the cast throws if that
        // value is not ExtendedColors.
        composer.startReplaceableGroup(-674721370)
        val extendedColors =
            composer.consume(LocalExtendedColors) as ExtendedColors
        composer.endReplaceableGroup()
        // Only the text and the color are set here; every other argument is passed as zero or
        // null.
        Text(
            text = actionTitle,
            modifier = null,
            color = extendedColors.destructiveAction,
            fontSize = 0L,
            fontStyle = null,
            fontWeight = null,
            fontFamily = null,
            letterSpacing = 0L,
            textDecoration = null,
            textAlign = null,
            lineHeight = 0L,
            overflow = 0,
            softWrap = false,
            maxLines = 0,
            minLines = 0,
            onTextLayout = null,
            style = null,
            composer,
            0,
            0,
            131066,
        )
    }
}
