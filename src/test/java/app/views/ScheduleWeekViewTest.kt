/*
 * Builds the alarm schedule widget on a Robolectric activity and drives its day rows directly. It
 * checks that rows are indexed by day number from Sunday while the layout shows Monday first, and
 * that setEvents fills the rows from copies of the saved events. It also checks that events
 * returns only days with a time, and that ticking a day without a time opens a time picker.
 */
package app.views

import android.view.View
import androidx.appcompat.app.AppCompatActivity
import com.google.android.material.timepicker.MaterialTimePicker
import com.tordavan.epsmobile.models.schedule.ScheduleEvent
import com.tordavan.epsmobile.views.AlarmScheduleWidget_
import com.tordavan.protection24.R
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.shadows.ShadowLooper

/** The alarm schedule editor's week: day numbering, copies of the saved events, which days are kept. */
@RunWith(RobolectricTestRunner::class)
class ScheduleWeekViewTest {

    /**
     * A Material Components theme is needed because the rows open a MaterialTimePicker.
     */
    private val activity = Robolectric.buildActivity(AppCompatActivity::class.java).also {
        it.get().setTheme(com.google.android.material.R.style.Theme_MaterialComponents_Light)
    }.setup().get()

    private val week = AlarmScheduleWidget_(activity, null).apply { onFinishInflate() }

    private fun event(day: Int, hour: Int, minute: Int, enabled: Boolean) = ScheduleEvent(day).apply {
        // Times are milliseconds from midnight: 8:05 is 8 × 3,600,000 + 5 × 60,000 = 29,100,000.
        setTimeMs(hour * 3_600_000L + minute * 60_000L)
        isEnabled = enabled
    }

    @Test
    fun rowsAreNumberedFromSundayAndListMondayFirst() {
        assertEquals(7, week.rows.size)
        week.rows.forEachIndexed { i, row -> assertEquals(i, row.scheduleEvent.dayInt) }
        // The view ids follow display order, so schedule_day_0 is Monday while rows[0] is Sunday.
        val top = week.findViewById<ScheduleDayView>(R.id.schedule_day_0)
        val bottom = week.findViewById<ScheduleDayView>(R.id.schedule_day_6)
        assertEquals("Monday", top.dayLabel.text.toString())
        assertEquals("Sunday", bottom.dayLabel.text.toString())
        assertEquals("--:--", top.timeLabel.text.toString())
        assertEquals(View.INVISIBLE, top.timeClearIcon.visibility)
    }

    @Test
    fun rowsEditCopiesAndKeepOnlyDaysWithATime() {
        val saved = listOf(event(1, 8, 5, true), event(3, 21, 30, false))
        week.setEvents(saved)

        val monday = week.rows[1]
        assertTrue(monday.checkBox.isChecked)
        assertEquals("08:05", monday.timeLabel.text.toString())
        assertFalse(week.rows[3].checkBox.isChecked)
        // A day with no saved event holds -1 as its time.
        assertEquals(-1, week.rows[2].scheduleEvent.timeMs)

        monday.setTime(9, 0)
        week.rows[3].clearTime()
        week.rows[5].setTime(7, 45)

        // The saved list is untouched; the week now holds Monday 09:00 and Friday 07:45, both on.
        assertEquals(8 * 3_600_000 + 5 * 60_000, saved[0].timeMs)
        assertEquals(21 * 3_600_000 + 30 * 60_000, saved[1].timeMs)
        val events = week.events
        // Wednesday is gone because its time was cleared, and Friday is added because it got one.
        assertEquals(listOf(1, 5), events.map { it.dayInt })
        // 9:00 is 32,400,000 ms and 7:45 is 27,900,000 ms.
        assertEquals(listOf(9 * 3_600_000, 7 * 3_600_000 + 45 * 60_000), events.map { it.timeMs })
        assertTrue(events.all { it.isEnabled })

        week.setRowsEnabled(false)
        assertTrue(week.rows.none { it.checkBox.isEnabled || it.timeLabel.isEnabled })
    }

    @Test
    fun tickingADayWithoutATimeAsksForOne() {
        week.update(activity, "Opening hour", emptyList())
        val tuesday = week.rows[2]
        tuesday.checkBox.isChecked = true
        tuesday.refreshEnabledState()
        // Idling the main looper runs posted work before the fragment check.
        ShadowLooper.idleMainLooper()

        assertTrue(tuesday.scheduleEvent.isEnabled)
        assertTrue(activity.supportFragmentManager.fragments.any { it is MaterialTimePicker })

        // Unticking a day that has a time keeps the time but switches the day off.
        val thursday = week.rows[4]
        thursday.setTime(6, 30)
        thursday.checkBox.isChecked = false
        thursday.refreshEnabledState()
        assertFalse(thursday.scheduleEvent.isEnabled)
        // Thursday stays in the list even though it is switched off. Tuesday is left out because
        // its picker was never answered.
        assertEquals(listOf(4), week.events.map { it.dayInt })
    }
}
