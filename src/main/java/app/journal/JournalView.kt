package app.journal

import com.prolificinteractive.materialcalendarview.CalendarDay

/**
 * The screen behind the SD card record journal adapter: told when a day or a month is picked in
 * the adapter's calendar.
 */
interface JournalView {
    fun onDateSelected(date: CalendarDay)

    fun onMonthSelected(date: CalendarDay)
}
