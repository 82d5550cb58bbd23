package datetime

import java.time.Instant
import java.time.ZoneOffset
import java.time.ZonedDateTime

/**
 * These epoch milliseconds as a date and time. The date picker gives a day as UTC milliseconds, so
 * the day is read in UTC.
 */
fun Long.toDateTime(): ZonedDateTime = Instant.ofEpochMilli(this).atZone(ZoneOffset.UTC)
