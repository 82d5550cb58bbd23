package app.time

import java.time.Instant
import java.time.ZoneId
import java.time.ZonedDateTime

/**
 * The instant [epochMillis] (milliseconds since the epoch) as a date and time in [zoneId].
 */
fun zonedDateTimeOf(epochMillis: Long, zoneId: ZoneId): ZonedDateTime =
    ZonedDateTime.ofInstant(Instant.ofEpochMilli(epochMillis), zoneId)
