/*
 * Date and time formatting and parsing helpers. Each call builds a fresh formatter, sets its time
 * zone, and formats the time of the value returned by v_2.a1. Zones are fixed UTC, a caller-given
 * zone, or the session time zone from LoginInfoAccessor. Some patterns come from app resources
 * through ApplicationBase.get(), so those calls need the application to be set up.
 */
package app.theme

import androidx.activity.v_2
import application.ApplicationBase as AppComponent
import com.tordavan.epsmobile.EpsApplication
import com.tordavan.protection24.R
import java.text.DateFormat
import java.text.SimpleDateFormat
import java.util.Locale
import java.util.TimeZone

object DateUtils2 {
@JvmField
val utcTimeZone = TimeZone.getTimeZone("UTC")

@JvmStatic
fun formatTime(time: Long): String {
    // The quoted h is a literal, so 9:05 UTC prints as "09h05".
    val sdf = SimpleDateFormat("HH'h'mm", Locale.getDefault())
    sdf.timeZone = utcTimeZone
    return sdf.format(v_2.a1(time, null).time)
}
@JvmStatic
fun formatHourMinute(time: Long, timeZone: TimeZone): String {
    val sdf = SimpleDateFormat("HH:mm", Locale.getDefault())
    sdf.timeZone = timeZone
    return sdf.format(v_2.a1(time, null).time)
}

@JvmStatic
fun parseDate(format: String, date: String): Long =
    SimpleDateFormat(format, Locale.getDefault()).apply { timeZone = utcTimeZone }.parse(date)?.time
        ?: 0

@JvmStatic
fun formatUtcTime(millis: Long): String =
    formatTimeInZone(millis, utcTimeZone)

@JvmStatic
fun formatTimeInZone(millis: Long, timeZone: TimeZone): String {
    val context = AppComponent.get()
    val formatString = context.resources.getString(R.string.global_time_format_short)
    val sdf = SimpleDateFormat(formatString, Locale.getDefault())
    sdf.timeZone = timeZone
    return sdf.format(v_2.a1(millis, null).time)
}

@JvmStatic
fun getDayName(day: Int): String =
    day.takeIf { it in 0..6 }?.run {
        AppComponent.get().resources.getStringArray(R.array.days_by_int)[this]
    } ?: AppComponent.get().resources.getString(R.string.unknown)

@JvmStatic
fun formatDateTime(time: Long): String {
    val timeZone = EpsApplication.LoginInfoAccessor.getTimeZone()
    val format = DateFormat.getDateTimeInstance(DateFormat.SHORT, DateFormat.SHORT)
    format.timeZone = timeZone
    return format.format(v_2.a1(time, null).time)
}

@JvmStatic
fun formatDateLong(dateTime: Long): String {
    val timeZone = EpsApplication.LoginInfoAccessor.getTimeZone()
    val sdf = SimpleDateFormat("dd MMMM yyyy", Locale.getDefault())
    sdf.timeZone = timeZone
    return sdf.format(dateTime)
}

@JvmStatic
fun formatCapitalizedDate(dateTime: Long?): String {
    // FULL style in the default locale, read in UTC; a null time gives an empty string.
    val format = DateFormat.getDateInstance(DateFormat.FULL)
    format.timeZone = utcTimeZone
    var date = if (dateTime != null) format.format(dateTime) else ""
    if (date.isNotEmpty()) {
        // Title-cases the first character in the default locale
        date = date[0].run {
            val firstCharString = toString().uppercase(Locale.getDefault())
            if (firstCharString.length > 1) {
                // Its uppercase form has two characters and is kept whole.
                if (this == 'ŉ') {
                    firstCharString
                } else {
                    // Other multi-character uppercase forms keep only the first letter capital, so
                    // 'ß' becomes "Ss".
                    firstCharString[0] + firstCharString.substring(1).lowercase()
                }
            } else {
                // When the locale uppercase differs from the root-locale uppercase, as with
                // Turkish 'i' becoming 'İ', the locale form wins; otherwise titlecase() applies.
                firstCharString.takeIf { it != toString().uppercase() } ?: titlecase()
            }
        } + date.substring(1)
    }
    return date
}
}
