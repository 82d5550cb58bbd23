/*
 * Stacks up to three optional slot composables vertically in a white, unelevated card, with a
 * divider below the top slot. Each slot receives a bare Modifier, so any sizing or padding must
 * come from the slot itself.
 */
package com.tordavan.epsmobile.core.ui.component

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Card
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.dp
import com.tordavan.epsmobile.core.ui.theme.AppColors

@Composable
fun GenericCard(
    topCard: (@Composable (Modifier) -> Unit)? = null,
    centerCard: (@Composable (Modifier) -> Unit)? = null,
    bottomCard: (@Composable (Modifier) -> Unit)? = null,
    modifier: Modifier = Modifier,
) {
    // RoundedCornerShape(6) takes a percentage, so the corner radius is 6% of the card's smaller
    // side and grows with the card.
    Card(
        modifier = modifier,
        shape = RoundedCornerShape(6),
        backgroundColor = Color.White,
        elevation = 0.dp
    ) {
        Column(horizontalAlignment = Alignment.Start) {
            // The divider after this is drawn even when topCard is null, so such a card starts
            // with a line.
            topCard?.let { it(Modifier) }
            // 1dp separator line below the top section
            Spacer(modifier = Modifier.background(AppColors.dividerColor).height(1.dp).fillMaxWidth())

            // No divider separates the center and bottom slots.
            centerCard?.let { it(Modifier) }

            bottomCard?.let { it(Modifier) }
        }
    }
}
