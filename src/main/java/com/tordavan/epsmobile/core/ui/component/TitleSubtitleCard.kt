/*
 * Draws a small-shaped card holding one row: a caller-supplied start slot, a middle column with an
 * optional title and an optional dimmed subtitle, then a caller-supplied end slot. The column is
 * weighted, so it takes whatever width the two slots leave, and both texts cut off with an
 * ellipsis at their max line counts. A null or empty string skips its Text entirely, so a card
 * with neither title nor subtitle keeps only the column's 12dp vertical padding.
 */
package com.tordavan.epsmobile.core.ui.component

import androidx.compose.foundation.BorderStroke
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.padding
import androidx.compose.material.Card
import androidx.compose.material.LocalContentColor
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import androidx.compose.foundation.layout.Spacer

/**
 * The default border reads MaterialTheme colors when the card is composed, so it follows the
 * active theme; passing null draws the card with no border.
 */
@Composable
fun TitleSubtitleCard(
    modifier: Modifier = Modifier,
    backgroundColor: Color = Color.White,
    border: BorderStroke? = BorderStroke(1.dp, MaterialTheme.colors.onSurface.copy(alpha = 0.3f)),
    // Default side content is a plain 12dp spacer
    startContent: @Composable RowScope.() -> Unit = { Spacer(Modifier.padding(start = 12.dp)) },
    title: String? = null,
    titleMaxLines: Int = 1,
    subtitle: String? = null,
    subtitleMaxLines: Int = 1,
    elevation: Dp = 0.dp,
    endContent: @Composable RowScope.() -> Unit = { Spacer(Modifier.padding(start = 12.dp)) },
) {
    Card(
        modifier = modifier,
        shape = MaterialTheme.shapes.small,
        backgroundColor = backgroundColor,
        border = border,
        elevation = elevation,
    ) {
        Row(
            verticalAlignment = Alignment.CenterVertically,
        ) {
            startContent()

            // weight(1f) makes the column absorb leftover row width, so the side slots keep their
            // own size and long text ellipsizes instead of pushing endContent off the card.
            Column(
                modifier = Modifier
                    .weight(1f)
                    .padding(vertical = 12.dp),
            ) {
                if (!title.isNullOrEmpty()) {
                    Text(
                        style = MaterialTheme.typography.body1,
                        text = title,
                        maxLines = titleMaxLines,
                        overflow = TextOverflow.Ellipsis,
                    )
                }

                // The subtitle uses the surrounding content color at alpha 0.5; its 4dp top
                // padding applies even when no title is shown above it.
                if (!subtitle.isNullOrEmpty()) {
                    Text(
                        style = MaterialTheme.typography.body2,
                        modifier = Modifier.padding(top = 4.dp),
                        color = LocalContentColor.current.copy(0.5F),
                        text = subtitle,
                        maxLines = subtitleMaxLines,
                        overflow = TextOverflow.Ellipsis,
                    )
                }
            }

            // Like the start slot, the default here is a 12dp spacer, which keeps text off the
            // card's right edge.
            endContent()
        }
    }
}
