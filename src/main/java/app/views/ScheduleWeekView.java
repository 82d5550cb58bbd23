package app.views;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.LinearLayout;

import androidx.fragment.app.FragmentActivity;

import com.tordavan.epsmobile.models.schedule.ScheduleEvent;

import java.util.ArrayList;
import java.util.List;

/**
 * The week of the alarm schedule editor, one ScheduleDayView per day. Rows work on copies of the
 * events they are given, so editing leaves the caller's list as it was.
 */
public class ScheduleWeekView extends LinearLayout {

    public List<ScheduleDayView> rows = new ArrayList<>();

    public ScheduleWeekView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * Rows open their time picker in the host, under the given title, and show the events.
     */
    public void update(FragmentActivity host, String pickerTitle, List<ScheduleEvent> events) {
        for (ScheduleDayView row : rows) {
            row.fragmentManager = host.getSupportFragmentManager();
            row.pickerTitle = pickerTitle;
        }
        setEvents(events);
    }

    /**
     * Each row takes a copy of the event of its own day; a day without one gets an empty event
     * (no time, off).
     */
    public void setEvents(List<ScheduleEvent> events) {
        for (ScheduleDayView row : rows) {
            int day = row.getScheduleEvent().getDayInt();
            ScheduleEvent event = new ScheduleEvent(day);
            for (ScheduleEvent candidate : events) {
                if (candidate.getDayInt() == day) {
                    try {
                        event = candidate.clone();
                    } catch (CloneNotSupportedException e) {
                        throw new IllegalStateException(e);
                    }
                }
            }
            row.scheduleEvent = event;
            row.checkBox.setChecked(event.isEnabled());
            row.updateTimeLabel();
        }
    }

    /**
     * The days that have a time, on or off, in row order.
     */
    public List<ScheduleEvent> getEvents() {
        List<ScheduleEvent> events = new ArrayList<>();
        for (ScheduleDayView row : rows) {
            if (row.getScheduleEvent().getTimeMs() >= 0) {
                events.add(row.getScheduleEvent());
            }
        }
        return events;
    }

    public void setRowsEnabled(boolean enabled) {
        for (ScheduleDayView row : rows) {
            row.setWidgetEnabled(enabled);
        }
    }
}
