package com.tordavan.epsmobile.core.ui.utils

import java.time.format.DateTimeFormatter
import java.time.format.FormatStyle

/**
 * Date formats of the Compose screens.
 */
object DateFormats {
    /** Day, month and year in digits, as 25/12/2024. */
    val numericDateFormatter: DateTimeFormatter = DateTimeFormatter.ofPattern("dd/MM/yyyy")

    /** The format a date is typed and shown in a date field. */
    val dateFieldFormatter: DateTimeFormatter = DateTimeFormatter.ofPattern("dd/MM/yyyy")

    /** The locale's medium date, as 25 Dec 2024. */
    val mediumDateFormatter: DateTimeFormatter = DateTimeFormatter.ofLocalizedDate(FormatStyle.MEDIUM)
}
