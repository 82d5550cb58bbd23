/*
 * Draws a horizontal zoom control: a minus button, a slider with drawn end tips, and a plus
 * button, all in a translucent pill-shaped row. ZoomBar keeps no zoom state of its own. It shows
 * the zoom it is given and passes each new value to onZoomChanged, so the caller must store that
 * value and pass it back in before the slider or the buttons appear to move. The buttons move the
 * zoom by one tenth of the range above 1 and clamp the result to 1..maxZoom. SliderTips paints two
 * vertical bars behind the slider in the slider's active track colour.
 */
package com.tordavan.epsmobile.feature.camera.videoplayer.component

import androidx.compose.foundation.Canvas
import androidx.compose.foundation.background
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Icon
import androidx.compose.material.IconButton
import androidx.compose.material.LocalContentColor
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Slider
import androidx.compose.material.SliderColors
import androidx.compose.material.SliderDefaults
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.outlined.Add
import androidx.compose.material.icons.outlined.Remove
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import com.tordavan.protection24.R

/**
 * Draws two vertical bars across the full width, 15dp tall and 10dp thick, each centred 4dp in
 * from its edge, in the enabled active track colour.
 */
@Composable
fun SliderTips(
    modifier: Modifier = Modifier,
    colors: SliderColors,
) {
    val color = colors.trackColor(enabled = true, active = true)
    // Canvas works in pixels, so the dp sizes are converted with the current density; at density
    // 2, trackOffset becomes 8px and the stroke becomes 20px.
    var trackOffset = 0f
    var trackStrokeWidth = 0f
    with(LocalDensity.current) {
        trackOffset = 4.dp.toPx()
        trackStrokeWidth = 10.dp.toPx()
    }
    // A stroke is centred on its x position, so each bar reaches 5dp to either side of the point
    // 4dp in from the edge.
    Canvas(modifier = modifier.fillMaxWidth().height(15.dp)) {
        // Draw start tip
        drawLine(
            color = color.value,
            start = Offset(x = trackOffset + 0f, y = 0f),
            end = Offset(x = trackOffset + 0f, y = size.height),
            strokeWidth = trackStrokeWidth,
        )

        // Draw end tip
        drawLine(
            color = color.value,
            start = Offset(x = size.width - trackOffset, y = 0f),
            end = Offset(x = size.width - trackOffset, y = size.height),
            strokeWidth = trackStrokeWidth,
        )
    }
}

@Composable
fun ZoomBar(
    zoom: Float,
    maxZoom: Float,
    onZoomChanged: (Float) -> Unit,
    modifier: Modifier = Modifier,
    interactionSource: MutableInteractionSource = remember { MutableInteractionSource() },
    colors: SliderColors = SliderDefaults.colors(
        thumbColor = MaterialTheme.colors.primary,
        activeTrackColor = LocalContentColor.current,
        inactiveTrackColor = LocalContentColor.current,
    ),
) {
    // Ten zoom steps between the minimum zoom of 1 and maxZoom
    val step = (maxZoom - 1) / 10f
    // RoundedCornerShape(100) means 100 percent corners, which rounds both ends fully into a pill
    // over the half-transparent light grey.
    Row(
        modifier = modifier
            .background(Color.LightGray.copy(alpha = 0.5f), RoundedCornerShape(100))
            .padding(horizontal = 8.dp),
        horizontalArrangement = Arrangement.spacedBy(8.dp),
    ) {
        // The icons are tinted with the slider's active track colour, so they match the track and
        // the tips.
        val tintColor = colors.trackColor(enabled = true, active = true).value
        // Example: with maxZoom 5 the step is 0.4, and pressing here at zoom 1.2 gives 0.8, which
        // is raised to 1.
        IconButton(
            modifier = Modifier.testTag("ZoomOutButton"),
            onClick = {
                val newZoom = zoom - step
                val finalZoom =
                    if (newZoom < 1f) 1f else newZoom
                onZoomChanged(finalZoom)
            },
        ) {
            Icon(
                Icons.Outlined.Remove,
                contentDescription = stringResource(R.string.accessibility_action_zoom_out),
                modifier = Modifier
                    .size(24.dp)
                    .background(MaterialTheme.colors.primary, CircleShape),
                tint = tintColor,
            )
        }
        // Weight 1 gives the slider all the width left between the two buttons. SliderTips comes
        // first, so the slider is drawn on top of it.
        Box(
            modifier = Modifier.weight(1f),
            contentAlignment = Alignment.Center,
        ) {
            SliderTips(
                colors = colors,
            )
            // Dragging sends the raw slider value straight to onZoomChanged, so drags are not
            // rounded to the button step.
            Slider(
                modifier = Modifier
                    .testTag("ZoomSlider"),
                value = zoom,
                onValueChange = onZoomChanged,
                valueRange = 1f..maxZoom,
                interactionSource = interactionSource,
                colors = colors,
            )
        }
        // Example: with maxZoom 5 and zoom 4.8, adding 0.4 gives 5.2, which is lowered to 5.
        IconButton(
            modifier = Modifier.testTag("ZoomInButton"),
            onClick = {
                val newZoom = zoom + step
                val finalZoom = if (newZoom > maxZoom) maxZoom else newZoom
                onZoomChanged(finalZoom)
            },
        ) {
            Icon(
                Icons.Outlined.Add,
                contentDescription = stringResource(R.string.accessibility_action_zoom_in),
                modifier = Modifier
                    .size(24.dp)
                    .background(MaterialTheme.colors.primary, CircleShape),
                tint = tintColor,
            )
        }
    }
}
