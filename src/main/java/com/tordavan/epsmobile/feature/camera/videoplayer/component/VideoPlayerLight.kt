/*
 * Draws a round lamp toggle button and keeps no state of its own: the caller owns isOn, gets the
 * requested new value through onClick, and must pass it back in for the look to change.
 */
package com.tordavan.epsmobile.feature.camera.videoplayer.component

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.material.Icon
import androidx.compose.material.IconToggleButton
import androidx.compose.material.LocalContentAlpha
import androidx.compose.material.LocalContentColor
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.outlined.WbIncandescent
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import com.tordavan.protection24.R

@Composable
fun LightButton(
    isOn: Boolean,
    onClick: (Boolean) -> Unit
) {
    // The base color comes from the surrounding content color and alpha, so the button follows
    // whatever theme or emphasis wraps it.
    val baseColor =
        LocalContentColor.current.copy(alpha = LocalContentAlpha.current)

    // Background and icon tint swap when the lamp is on
    val backgroundColor = if (isOn) {
        baseColor
    } else {
        Color.Transparent
    }

    // Because both colors come from one base, only one of the filled circle or the icon glyph
    // shows at a time.
    val foregroundColor = if (isOn) {
        Color.Transparent
    } else {
        baseColor
    }

    IconToggleButton(
        checked = isOn,
        onCheckedChange = onClick,
        modifier = Modifier
            .testTag("LightButton")
            .background(backgroundColor, CircleShape)
    ) {
        Icon(
            imageVector = Icons.Outlined.WbIncandescent,
            contentDescription = if (isOn) {
                stringResource(R.string.accessibility_action_turn_off_lamp)
            } else {
                stringResource(R.string.accessibility_action_turn_on_lamp)
            },
            modifier = Modifier.size(24.dp),
            tint = foregroundColor
        )
    }
}
