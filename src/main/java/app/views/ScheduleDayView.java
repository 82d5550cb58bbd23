package app.views;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatCheckBox;
import androidx.fragment.app.FragmentManager;

import com.google.android.material.timepicker.MaterialTimePicker;
import com.google.android.material.timepicker.TimeFormat;
import com.tordavan.epsmobile.models.schedule.ScheduleEvent;
import com.tordavan.protection24.R;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;
import java.util.TimeZone;

/**
 * One weekday row of the alarm schedule editor: its event (day, time of day in milliseconds, on or
 * off), the day's check box, the time and the icons that pick or clear it.
 */
public class ScheduleDayView extends LinearLayout {

    public static final long HOUR_MS = 3600000L;
    public static final long MINUTE_MS = 60000L;

    public ScheduleEvent scheduleEvent = new ScheduleEvent(0);
    public AppCompatCheckBox checkBox;
    public TextView dayLabel;
    public TextView timeLabel;
    public ImageView timeSetIcon;
    public ImageView timeClearIcon;
    public FragmentManager fragmentManager;
    public String pickerTitle;

    public ScheduleDayView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public ScheduleEvent getScheduleEvent() {
        return scheduleEvent;
    }

    /**
     * Days are numbered as the server does: 0 is Sunday, 6 is Saturday.
     */
    public void setDay(int day) {
        scheduleEvent = new ScheduleEvent(day);
        String[] names = getResources().getStringArray(R.array.days_by_int);
        dayLabel.setText(day >= 0 && day < names.length ? names[day] : getResources().getString(R.string.unknown));
        updateTimeLabel();
    }

    /**
     * The time of day is kept as milliseconds after midnight and shown as such (UTC, no shift); -1
     * means no time was chosen, and then the clear icon hides.
     */
    public void updateTimeLabel() {
        int timeMs = scheduleEvent.getTimeMs();
        if (timeMs < 0) {
            timeLabel.setText(R.string.schedule_time_none);
            timeClearIcon.setVisibility(View.INVISIBLE);
        } else {
            SimpleDateFormat format = new SimpleDateFormat(getResources().getString(R.string.global_time_format_short), Locale.getDefault());
            format.setTimeZone(TimeZone.getTimeZone("UTC"));
            timeLabel.setText(format.format(new Date(timeMs)));
            timeClearIcon.setVisibility(View.VISIBLE);
        }
    }

    public void setWidgetEnabled(boolean enabled) {
        checkBox.setEnabled(enabled);
        timeLabel.setEnabled(enabled);
        timeSetIcon.setEnabled(enabled);
        timeClearIcon.setEnabled(enabled);
    }

    /**
     * Opens on the day's time (08:00 when none); a chosen time switches the day on.
     */
    public void showTimePicker() {
        if (fragmentManager == null) {
            return;
        }
        int timeMs = scheduleEvent.getTimeMs();
        MaterialTimePicker.Builder builder = new MaterialTimePicker.Builder()
                .setTimeFormat(TimeFormat.CLOCK_24H)
                .setHour(timeMs < 0 ? 8 : (int) (timeMs / HOUR_MS))
                .setMinute(timeMs < 0 ? 0 : (int) ((timeMs % HOUR_MS) / MINUTE_MS));
        if (pickerTitle != null) {
            builder.setTitleText(pickerTitle);
        }
        MaterialTimePicker picker = builder.build();
        picker.addOnPositiveButtonClickListener(view -> setTime(picker.getHour(), picker.getMinute()));
        picker.show(fragmentManager, "schedule_time_picker");
    }

    public void setTime(int hour, int minute) {
        scheduleEvent.setTimeMs(hour * HOUR_MS + minute * MINUTE_MS);
        scheduleEvent.setEnabled(true);
        checkBox.setChecked(true);
        updateTimeLabel();
    }

    public void clearTime() {
        scheduleEvent.setTimeMs(-1);
        scheduleEvent.setEnabled(false);
        checkBox.setChecked(false);
        updateTimeLabel();
    }

    /**
     * The check box turns the day on or off; a day switched on without a time asks for one.
     */
    public void refreshEnabledState() {
        scheduleEvent.setEnabled(checkBox.isChecked());
        if (checkBox.isChecked() && scheduleEvent.getTimeMs() < 0) {
            showTimePicker();
        }
    }
}
