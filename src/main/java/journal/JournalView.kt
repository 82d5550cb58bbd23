package journal

import com.prolificinteractive.materialcalendarview.CalendarDay

/**
 * The screen behind the SD card record list: told when a day or a month is picked in the list's
 * calendar.
 */
interface JournalView {
    fun onDateSelected(date: CalendarDay)

    fun onMonthSelected(date: CalendarDay)
}
