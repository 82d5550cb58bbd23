/*
 * Draws one full-width tappable row: a caller-supplied icon, then a title in the accent color
 * above a subtitle, with the icon and text vertically centered.
 */
package com.tordavan.epsmobile.features.residence.views

import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.material.ExperimentalMaterialApi
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Surface
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import com.tordavan.epsmobile.core.ui.theme.LocalExtendedColors

/**
 * The opt-in is needed for the Surface overload that takes onClick, which the material library
 * marks as experimental.
 */
@OptIn(ExperimentalMaterialApi::class)
@Composable
fun ResidenceItem(
    title: String,
    subtitle: String,
    icon: @Composable (Modifier) -> Unit,
    onclick: () -> Unit,
) {
    Surface(
        modifier = Modifier.fillMaxWidth(), onClick = onclick
    ) {
        Row(
            verticalAlignment = Alignment.CenterVertically
        ) {
            // Padding comes before size, so the icon takes 16 + 28 + 16 = 60dp of width. That also
            // gives the row a minimum height of 60dp, as long as the lambda applies the modifier
            // it receives.
            icon(Modifier.padding(16.dp).size(28.dp))
            // There is no start padding because the icon's 16dp end padding already separates the
            // text from it. The top and bottom values match the icon's.
            Column(modifier = Modifier.padding(top = 16.dp, end = 16.dp, bottom = 16.dp)) {
                Text(
                    text = title,
                    style = MaterialTheme.typography.body1.copy(color = LocalExtendedColors.current.accent)
                )
                // The subtitle sits 2dp below the title and, unlike the title, is not tinted with
                // the accent color.
                Text(
                    text = subtitle,
                    style = MaterialTheme.typography.body2,
                    modifier = Modifier.padding(top = 2.dp)
                )
            }

        }
    }

}
