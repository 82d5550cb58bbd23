/*
 * Row content that labels the network widget by connection type, matching the branch in
 * NetworkWidgetClickAction. With Wi-Fi it shows the delete-connection string in the theme's
 * destructive color; otherwise it shows the configure-Wi-Fi string with another color. Both values
 * are resolved on the composer passed in and then handed to Text.
 */
package com.tordavan.epsmobile.feature.camera.configuration

import androidx.compose.foundation.layout.RowScope
import androidx.compose.material.Text
import androidx.compose.runtime.Composer
import androidx.compose.ui.res.stringResource
import com.tordavan.epsmobile.core.ui.theme.ExtendedColors
import com.tordavan.epsmobile.core.ui.theme.LocalExtendedColors
import com.tordavan.protection24.R

internal class NetworkWidgetLabelContent(
    private val isWifiConnection: Boolean,
) : (RowScope, Composer, Int) -> Unit {
    override fun invoke(
        rowScope: RowScope,
        composer: Composer,
        changed: Int,
    ) {
        // Returns without emitting when the changed flags match this pattern and the composer
        // reports it can skip.
        if ((changed and 81) == 16) {
            if (composer.skipping) {
                composer.skipToGroupEnd()
                return
            }
        }
        // The label is resolved from the current resources on every composition that is not
        // skipped, so it follows a switch of isWifiConnection.
        val label =
            stringResource(
                if (isWifiConnection) R.string.camera_config_network_delete_connection else R.string.camera_config_network_configure_wifi,
                composer,
            )
        // The color choice is wrapped in one replaceable group, and only the Wi-Fi branch nests a
        // second group for the theme lookup. The two branches therefore keep separate slot
        // layouts, and every start must meet its end on both paths.
        composer.startReplaceableGroup(1066547038)
        val color =
            if (isWifiConnection) {
                // consume reads the nearest provided ExtendedColors; the cast throws if the
                // provided value has another type.
                composer.startReplaceableGroup(-674721370)
                val extendedColors =
                    composer.consume(LocalExtendedColors) as ExtendedColors
                composer.endReplaceableGroup()
                extendedColors.destructiveAction
            } else {
                androidx.compose.ui.graphics.s_2.i
            }
        composer.endReplaceableGroup()
        // Only the text and the color differ between the two connection cases; every other
        // argument is identical.
        Text(
            text = label,
            modifier = null,
            color = color,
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
