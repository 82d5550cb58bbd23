package utils

import com.tordavan.epsmobile.EpsApplication
import java.text.DateFormat
import java.util.SimpleTimeZone
import java.util.TimeZone

/**
 * The time zone of the alarm system, as the server gives it at login; the device's zone when
 * nobody is logged in.
 */
val serverTimeZone: TimeZone
    get() = EpsApplication.getTimeZone()

/**
 * The date and time of an epoch-milliseconds instant, shown at the given offset from UTC (in
 * milliseconds) rather than in the device's zone.
 */
fun epochToFormattedDate(epochMillis: Long, utcOffset: Int): String {
    val format = DateFormat.getDateTimeInstance(DateFormat.MEDIUM, DateFormat.SHORT)
    format.timeZone = SimpleTimeZone(utcOffset, "UTC")
    return format.format(epochMillis)
}
