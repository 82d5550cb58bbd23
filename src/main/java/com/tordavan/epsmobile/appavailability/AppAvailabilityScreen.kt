/*
 * Renders an informational screen that shows one date inside a subtitle, followed by four rows,
 * each led by a check icon tinted with the success colour. AppAvailabilityRoute takes the date
 * from a Hilt-provided view model and hands it to AppAvailabilityScreen. The screen keeps no state
 * of its own apart from its scroll position, so the preview can show it with a fixed date.
 */
package com.tordavan.epsmobile.appavailability

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.material.Icon
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Scaffold
import androidx.compose.material.Surface
import androidx.compose.material.Text
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Check
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import androidx.hilt.navigation.compose.hiltViewModel
import com.tordavan.epsmobile.core.ui.theme.AppColors
import com.tordavan.epsmobile.core.ui.utils.DateFormats
import com.tordavan.epsmobile.core.ui.utils.SpannedText as annotatedStringResourceWithArgs
import com.tordavan.protection24.R
import java.time.Instant
import java.time.ZoneOffset
import java.time.ZonedDateTime

@Composable
fun AppAvailabilityRoute(
    viewModel: AppAvailabilityViewModel = hiltViewModel()
) {
    // Reads a plain val, so the screen shows whatever date the view model computed when it was
    // created.
    AppAvailabilityScreen(viewModel.date)
}

@Composable
fun AppAvailabilityScreen(
    date: ZonedDateTime
) {
    // The footer lives in the scaffold's bottom bar, so it stays pinned while the content scrolls,
    // and contentPadding keeps the column from drawing under it.
    Scaffold(
        bottomBar = { Text(text = stringResource(id = R.string.app_availability_info_footer), style = MaterialTheme.typography.caption, modifier = Modifier.padding(top = 16.dp)) }
    ) { contentPadding ->
        Column(
            modifier = Modifier
                .padding(contentPadding)
                .fillMaxSize()
                .verticalScroll(rememberScrollState()),
            horizontalAlignment = Alignment.CenterHorizontally
        ) {
            Text(
                text = stringResource(id = R.string.app_availability_info_title),
                style = MaterialTheme.typography.h5,
                modifier = Modifier.padding(top = 8.dp),
                textAlign = TextAlign.Center
            )

            // The subtitle and the check rows are spaced 16dp apart, and the subtitle's own
            // vertical padding adds to that gap.
            Column(
                modifier = Modifier.padding(top = 8.dp),
                verticalArrangement = Arrangement.spacedBy(16.dp),
                horizontalAlignment = Alignment.CenterHorizontally
            ) {
                // The date is formatted with the shared numeric formatter and passed as the
                // argument to the subtitle resource through the aliased helper.
                Text(
                    text = annotatedStringResourceWithArgs(
                        id = R.string.app_availability_info_subtitle,
                        date.format(DateFormats.numericDateFormatter)
                    ),
                    modifier = Modifier.padding(vertical = 16.dp),
                    style = MaterialTheme.typography.body1,
                    textAlign = TextAlign.Center
                )
                // The four rows are fixed resource strings, so adding a row means adding a
                // resource and another call here.
                CheckText(text = stringResource(id = R.string.app_availability_info_row_one))
                CheckText(text = stringResource(id = R.string.app_availability_info_row_two))
                CheckText(text = stringResource(id = R.string.app_availability_info_row_three))
                CheckText(text = stringResource(id = R.string.app_availability_info_row_four))
            }
        }
    }
}

/**
 * The caller's modifier is extended with fillMaxWidth, so callers can add padding or similar, but
 * the row always spans the available width.
 */
@Composable
fun CheckText(
    modifier: Modifier = Modifier,
    text: String
) {
    Row(
        modifier = modifier.fillMaxWidth(),
        verticalAlignment = Alignment.CenterVertically,
        horizontalArrangement = Arrangement.spacedBy(16.dp)
    ) {
        // A null contentDescription makes accessibility services skip the icon, which only
        // decorates the text beside it.
        Icon(imageVector = Icons.Default.Check, contentDescription = null, tint = AppColors.successColor)
        Text(
            text = text,
            style = MaterialTheme.typography.body1
        )
    }
}

@Preview
@Composable
private fun AppAvailabilityScreenPreview() {
    Surface {
        // A fixed epoch-millisecond instant in UTC makes the preview render the same date every
        // time.
        val date =
            ZonedDateTime.ofInstant(Instant.ofEpochMilli(1711929600000), ZoneOffset.UTC)
        AppAvailabilityScreen(date)
    }
}
