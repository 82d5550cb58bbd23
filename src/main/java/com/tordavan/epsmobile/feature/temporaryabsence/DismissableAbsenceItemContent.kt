/*
 * Draws the background shown behind a swiped absence item. It is a box filled with the theme's
 * error color, using the shape AppShapes.selectShape picks from the item's first and last flags,
 * and holds a faded delete icon. The DismissState is read on each composition to choose which side
 * the icon sits on. Because invoke is a RowScope extension, it can only be called inside a Row
 * scope.
 */
package com.tordavan.epsmobile.feature.temporaryabsence

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.material.DismissDirection
import androidx.compose.material.DismissState
import androidx.compose.material.ExperimentalMaterialApi
import androidx.compose.material.Icon
import androidx.compose.material.MaterialTheme
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Delete
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import com.tordavan.epsmobile.core.ui.theme.AppShapes

@OptIn(ExperimentalMaterialApi::class)
internal class DismissableAbsenceItemContent(
    private val isFirst: Boolean,
    private val isLast: Boolean,
    private val dismissState: DismissState,
) {

    @Composable
    operator fun RowScope.invoke() {
        val modifier = Modifier.fillMaxSize()
        val materialColors = MaterialTheme.colors
        val shape = AppShapes.selectShape(isFirst, isLast)
        // The background is applied before the padding. The error color fills the whole area,
        // while the icon is kept 20.dp from the edges.
        val backgroundModifier = modifier
            .background(materialColors.error, shape)
            .padding(horizontal = 20.dp)
        // The icon sits on the side that the swipe uncovers.
        val swipesToEnd = dismissState.dismissDirection == DismissDirection.StartToEnd
        // A StartToEnd swipe puts the icon at CenterStart. Any other value, including a null
        // direction while nothing is being swiped, puts it at CenterEnd.
        Box(
            backgroundModifier,
            if (swipesToEnd) Alignment.CenterStart
            else Alignment.CenterEnd,
        ) {
            // The icon has no content description and is drawn in onError at half opacity.
            Icon(
                Icons.Filled.Delete,
                null,
                Modifier.padding(6.dp),
                MaterialTheme.colors.onError.copy(alpha = 0.5f),
            )
        }
    }

}
