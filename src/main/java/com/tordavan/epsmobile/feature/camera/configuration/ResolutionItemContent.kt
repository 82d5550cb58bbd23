/*
 * Row content for one dropdown item that shows the label UiStrings.getResolutionLabel returns for
 * item, using the given context. Unlike the other text lambdas here, it passes zero for color and
 * a different final argument to Text, so this code chooses no color itself.
 */
package com.tordavan.epsmobile.feature.camera.configuration

import android.content.Context
import androidx.compose.foundation.layout.RowScope
import androidx.compose.material.Text
import androidx.compose.runtime.Composer
import com.tordavan.epsmobile.core.model.camera.Camera
import com.tordavan.epsmobile.core.ui.utils.UiStrings

internal class ResolutionItemContent(
    private val item: Camera.Resolution,
    private val context: Context,
) : (RowScope, Composer, Int) -> Unit {
    override fun invoke(
        rowScope: RowScope,
        composer: Composer,
        changed: Int,
    ) {
        // When the changed flags match this pattern and the composer can skip, it returns at once
        // and keeps the previously drawn label.
        if ((changed and 81) == 16) {
            if (composer.skipping) {
                composer.skipToGroupEnd()
                return
            }
        }
        // The label is looked up again on every run that is not skipped; context is passed
        // straight to getResolutionLabel.
        Text(
            text = UiStrings.getResolutionLabel(item, context),
            modifier = null,
            color = 0L,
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
            131070,
        )
    }
}
