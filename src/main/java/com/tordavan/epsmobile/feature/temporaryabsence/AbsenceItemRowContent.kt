/*
 * Lays out one absence as a row: a weighted column holds the formatted date range and up to two
 * lines of description, and a fixed-size chevron icon follows it. Dates come from
 * epoch-millisecond fields converted in the device's default zone, so the same absence can show
 * different days on devices in different zones.
 */
package com.tordavan.epsmobile.feature.temporaryabsence

import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.material.ContentAlpha
import androidx.compose.material.Icon
import androidx.compose.material.LocalContentAlpha
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Text
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.ChevronRight
import androidx.compose.runtime.Composable
import androidx.compose.runtime.CompositionLocalProvider
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import com.tordavan.epsmobile.core.model.TemporaryAbsence
import com.tordavan.epsmobile.core.ui.utils.DateFormats
import java.time.Instant
import java.time.ZoneId

/**
 * Row with the date range title and the details text, followed by a trailing icon.
 */
@Composable
fun AbsenceContent(absence: TemporaryAbsence) {
  // The column has weight 1f, so it takes the width left over after the icon's 24dp and its 12dp
  // start padding. Long text wraps inside the column instead of pushing the icon out.
  Row(Modifier.padding(16.dp), verticalAlignment = Alignment.CenterVertically) {
    Column(Modifier.weight(1f)) {
      val numericDateFormatter = DateFormats.numericDateFormatter
      // The conversion uses ZoneId.systemDefault(). A timestamp a few hours after midnight UTC can
      // fall on the previous calendar day in a zone west of UTC.
      val startDate = Instant.ofEpochMilli(absence.dateRange.startDate).atZone(ZoneId.systemDefault())
      val endDate = Instant.ofEpochMilli(absence.dateRange.endDate).atZone(ZoneId.systemDefault())
      // The two formatted dates fill the title string's placeholders, start date first.
      Text(
        stringResource(
          com.tordavan.protection24.R.string.temporary_absence_row_title,
          startDate.format(numericDateFormatter),
          endDate.format(numericDateFormatter)
        ),
        style = MaterialTheme.typography.body1
      )
      // Medium content alpha dims the description relative to the title.
      CompositionLocalProvider(LocalContentAlpha provides ContentAlpha.medium) {
        // The two-line cap with ellipsis keeps row height bounded whatever the description length.
        Text(
          absence.description,
          Modifier.padding(top = 6.dp),
          overflow = TextOverflow.Ellipsis,
          maxLines = 2,
          style = MaterialTheme.typography.body2
        )
      }
    }
    Icon(Icons.Filled.ChevronRight, null, Modifier.padding(start = 12.dp).size(24.dp))
  }
}
