/*
 * Draws a round four-way pad for the video player: four full-size wedge buttons stacked in one
 * square box, each rotated to face its direction, with a smaller centre disc on top. Each wedge
 * reports when it is pressed and when it is let go, not clicks, so a caller can act while a
 * direction is held. All four wedges share onStop as their release action. The centre disc is an
 * ordinary click target that works only when onCenter is given and the pad is enabled, and it can
 * show a loading spinner.
 */
package com.tordavan.epsmobile.feature.camera.videoplayer.component

import android.annotation.SuppressLint
import androidx.compose.foundation.LocalIndication
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.interaction.collectIsPressedAsState
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.aspectRatio
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.foundation.shape.GenericShape
import androidx.compose.material.CircularProgressIndicator
import androidx.compose.material.Icon
import androidx.compose.material.MaterialTheme
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.rounded.CenterFocusWeak
import androidx.compose.material.icons.rounded.KeyboardArrowUp
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.geometry.Rect
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.graphicsLayer
import androidx.compose.ui.input.pointer.pointerInput
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.semantics.Role
import com.tordavan.protection24.R

@SuppressLint("ReturnFromAwaitPointerEventScope", "MultipleAwaitPointerEventScopes")
@Composable
fun DPadButton(
    onActionDown: () -> Unit,
    onActionUp: () -> Unit,
    modifier: Modifier = Modifier,
    enabled: Boolean = true,
    actionName: String? = null,
    rotation: Float = 0f,
) {

    // Pie slice pointing up: with 0° at the right and angles growing clockwise in y-down
    // coordinates, the arc from 225° sweeping 90° ends at 315°, which is the top quarter of the
    // circle. The line back to the centre closes the wedge.
    val dPadShape = GenericShape { size, _ ->
        addArc(Rect(Offset.Zero, size), 225f, 90f)
        lineTo(size.width / 2f, size.height / 2f)
    }

    val interactionSource = remember { MutableInteractionSource() }
    // Set by the clickable below, so this turns true on touch-down and false on release or cancel.
    val isPressed by interactionSource.collectIsPressedAsState()
    // Stops onActionUp from firing on the first composition, when isPressed starts out false and
    // no press has happened yet.
    var wasPressed by remember { mutableStateOf(false) }

    // Runs again on each press change; a release only follows a press that was reported.
    LaunchedEffect(isPressed) {
        // Example: press gives true, which sets the flag and calls onActionDown. Release gives
        // false with the flag set, which calls onActionUp once. A later false without a new press
        // does nothing.
        if (isPressed) {
            wasPressed = true
            onActionDown()
        } else if (wasPressed) {
            wasPressed = false
            onActionUp()
        }
    }

    Box(
        modifier = modifier
            .graphicsLayer {
                shape = dPadShape
                // The rotation turns about the layer's centre by default, so the one up-facing
                // wedge can become any direction. The clip trims drawing and the ripple to the
                // wedge.
                this.rotationZ = rotation
                clip = true
            }
            .clickable(
                interactionSource = interactionSource,
                indication = LocalIndication.current,
                enabled = enabled,
                onClickLabel = actionName,
                role = Role.Button,
                onClick = {},
            ),
        contentAlignment = Alignment.TopCenter,
    ) {
        // Rotates with the layer, so the arrow always points outward from the centre.
        Icon(
            imageVector = Icons.Rounded.KeyboardArrowUp,
            contentDescription = null,
            modifier = Modifier.fillMaxSize(0.25f),
        )
    }
}

@Composable
internal fun DirectionalPad(
    modifier: Modifier = Modifier,
    enabled: Boolean = true,
    loading: Boolean = false,
    onLeft: () -> Unit,
    onUp: () -> Unit,
    onRight: () -> Unit,
    onDown: () -> Unit,
    onStop: () -> Unit,
    onCenter: (() -> Unit)? = null,
) {
    // Kept square so the circle background and the four arc wedges line up.
    Box(
        modifier = modifier
            .aspectRatio(1f)
            .background(
                color = Color.LightGray,
                shape = CircleShape,
            ),
        contentAlignment = Alignment.Center,
    ) {
        // Unrotated, this wedge is the up wedge. Every direction calls onStop on release.
        DPadButton(
            modifier = Modifier.fillMaxSize().testTag("UpButton"),
            onActionDown = onUp,
            onActionUp = onStop,
            enabled = enabled,
            actionName = stringResource(R.string.accessibility_action_up),
            rotation = 0f,
        )

        DPadButton(
            modifier = Modifier.fillMaxSize().testTag("DownButton"),
            onActionDown = onDown,
            onActionUp = onStop,
            enabled = enabled,
            actionName = stringResource(R.string.accessibility_action_down),
            rotation = 180f,
        )

        // Rotating by -90° turns the up wedge counter-clockwise into the left quarter.
        DPadButton(
            modifier = Modifier.fillMaxSize().testTag("LeftButton"),
            onActionDown = onLeft,
            onActionUp = onStop,
            enabled = enabled,
            actionName = stringResource(R.string.accessibility_action_left),
            rotation = -90f,
        )

        // Rotating by 90° turns it clockwise into the right quarter.
        DPadButton(
            modifier = Modifier.fillMaxSize().testTag("RightButton"),
            onActionDown = onRight,
            onActionUp = onStop,
            enabled = enabled,
            actionName = stringResource(R.string.accessibility_action_right),
            rotation = 90f,
        )

        // Declared last, so it is drawn over the inner points of the wedges. It covers the middle
        // half of the pad's width.
        Box(
            modifier = Modifier
                .fillMaxSize(0.5f)
                .clip(CircleShape)
                .background(
                    color = MaterialTheme.colors.onSurface,
                    shape = CircleShape,
                )
                .clickable(
                    enabled = onCenter != null && enabled,
                    onClickLabel = stringResource(R.string.accessibility_action_center),
                    role = Role.Button,
                    onClick = onCenter ?: {},
                )
                .testTag("CenterButton"),
            contentAlignment = Alignment.Center,
        ) {
            // The icon appears only when a centre action exists, so the disc looks blank when it
            // cannot be clicked.
            if (onCenter != null) {
                Icon(
                    imageVector = Icons.Rounded.CenterFocusWeak,
                    contentDescription = null,
                    modifier = Modifier.fillMaxSize(0.33f),
                )
            }
            // The spinner fills the whole disc and is drawn over the icon. It does not change
            // whether the disc can be clicked.
            if (loading) {
                CircularProgressIndicator(modifier = Modifier.fillMaxSize())
            }
        }
    }
}
