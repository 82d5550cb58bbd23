/*
 * Renders a labelled on/off row: a card holding the title, an optional state subtitle and a
 * trailing Material Switch, followed by an optional caption-style description. The checked state
 * is owned by the caller, who passes it in and receives toggles through onCheckedChange. This
 * composable keeps no state of its own.
 */
package com.tordavan.epsmobile.core.ui.component

import androidx.compose.foundation.BorderStroke
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material.LocalContentAlpha
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Switch
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.alpha
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import com.tordavan.protection24.R

/**
 * The default state texts come from stringResource, so they follow the current locale. The Switch
 * only responds to taps when onCheckedChange is non-null, because a Material Switch with a null
 * callback is not toggleable.
 */
@Composable
fun SwitchCard(
    modifier: Modifier = Modifier,
    title: String,
    titleMaxLines: Int = 1,
    checked: Boolean,
    border: BorderStroke = BorderStroke(1.dp, MaterialTheme.colors.primary.copy(alpha = .3f)),
    enabled: Boolean = true,
    checkedText: String? = stringResource(R.string.activated),
    unCheckedText: String? = stringResource(R.string.not_activated),
    description: String? = null,
    onCheckedChange: ((Boolean) -> Unit)? = null
) {
    Column(modifier = modifier) {
        // When disabled, the whole card fades to 0.493 alpha and the Switch is also disabled. When
        // enabled, it uses the ambient LocalContentAlpha. For example, checked=true with the
        // default texts shows the activated string, while a null or empty unCheckedText hides the
        // subtitle in both states.
        TitleSubtitleCard(
            modifier = Modifier.alpha(if (enabled) LocalContentAlpha.current else 0.493f),
            backgroundColor = Color.Transparent,
            border = border,
            title = title,
            titleMaxLines = titleMaxLines,
            // The state text is shown only when both texts are present
            subtitle = if (checkedText.isNullOrEmpty() || unCheckedText.isNullOrEmpty()) null else if (checked) checkedText else unCheckedText,
            endContent = {
                Switch(
                    modifier = Modifier.padding(start = 8.dp, top = 8.dp, end = 20.dp, bottom = 8.dp),
                    checked = checked,
                    onCheckedChange = onCheckedChange,
                    enabled = enabled
                )
            },
        )
        // The description appears as a caption below the card only when it is non-null. An empty
        // string still adds the 6dp gap.
        description?.let {
            Text(
                modifier = Modifier
                    .padding(top = 6.dp)
                    .fillMaxWidth(),
                text = it,
                style = MaterialTheme.typography.caption
            )
        }
    }
}
