/*
 * Draws a set of circular icon buttons in a row or a column, with at most one shown as selected.
 * Selection state is owned by the caller: each layout turns the index it is given into a
 * highlighted item and reports taps back by index, so the caller must pass the new index back in
 * to move the highlight. Both layouts hand every item to ModeButton, which draws the filled
 * circle, ripple and tinted icon.
 */
@file:Suppress("DEPRECATION_ERROR")

package com.tordavan.epsmobile.core.ui.component

import androidx.compose.foundation.background
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.selection.selectable
import androidx.compose.foundation.selection.selectableGroup
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.material.Icon
import androidx.compose.material.LocalContentColor
import androidx.compose.material.ripple.rememberRipple
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.vector.ImageVector
import androidx.compose.ui.semantics.Role
import androidx.compose.ui.unit.dp

@Composable
fun RowSegmentedControl(
    modifier: Modifier = Modifier,
    icons: List<Pair<ImageVector, String>>,
    selectedIndex: Int?,
    onItemSelection: (Int) -> Unit,
    horizontalArrangement: Arrangement.Horizontal = Arrangement.Center
) {
    // An out-of-range selection falls back to the last item
    val clampedIndex = selectedIndex?.coerceAtMost(icons.lastIndex)
    // Marking the row as a selectable group lets accessibility services treat the buttons as one
    // set of choices.
    Row(
        modifier.selectableGroup(),
        horizontalArrangement = horizontalArrangement,
        verticalAlignment = Alignment.CenterVertically
    ) {
        // Only the upper bound is clamped. For example, with three icons an index of 7 highlights
        // item 2, while -1 highlights nothing. With an empty list, lastIndex is -1, so nothing
        // shows. Taps report the item's own index, never the clamped one.
        icons.forEachIndexed { index, (imageVector, contentDescription) ->
            ModeButton(
                selected = clampedIndex != null && clampedIndex == index,
                onClick = { onItemSelection(index) },
                icon = imageVector,
                contentDescription = contentDescription
            )
        }
    }
}

@Composable
fun ColumnSegmentedControl(
    modifier: Modifier = Modifier,
    icons: List<Pair<ImageVector, String>>,
    selectedIndex: Int?,
    onItemSelection: (Int) -> Unit,
    verticalArrangement: Arrangement.Vertical = Arrangement.Center
) {
    // An out-of-range selection falls back to the last item
    val clampedIndex = selectedIndex?.coerceAtMost(icons.lastIndex)
    Column(
        modifier.selectableGroup(),
        verticalArrangement = verticalArrangement,
        horizontalAlignment = Alignment.CenterHorizontally
    ) {
        // Same selection and index rules as the row version, stacked vertically.
        icons.forEachIndexed { index, (imageVector, contentDescription) ->
            ModeButton(
                selected = clampedIndex != null && clampedIndex == index,
                onClick = { onItemSelection(index) },
                icon = imageVector,
                contentDescription = contentDescription
            )
        }
    }
}

@Composable
fun ModeButton(
    selected: Boolean,
    onClick: () -> Unit,
    icon: ImageVector,
    contentDescription: String,
    modifier: Modifier = Modifier,
) {
    // The selected button is filled with the current content color. Other buttons get an
    // unspecified color and so show no fill. The 24dp unbounded ripple is half the 48dp size, so
    // it matches the circle.
    Box(
        modifier = modifier
            .size(48.dp)
            .background(if (selected) LocalContentColor.current else Color.Unspecified, shape = CircleShape)
            .selectable(
                selected = selected,
                interactionSource = remember { MutableInteractionSource() },
                indication = rememberRipple(
                    bounded = false,
                    radius = 24.dp
                ),
                role = Role.Tab,
                onClick = onClick
            ),
        contentAlignment = Alignment.Center
    ) {
        // The icon is 24dp inside a 48dp box, leaving 12dp on each side. When selected it turns
        // black to stand out against the filled circle; otherwise it uses the content color.
        Icon(
            imageVector = icon,
            contentDescription = contentDescription,
            modifier = Modifier.size(24.dp),
            tint = if (selected) Color.Black else LocalContentColor.current
        )
    }
}
