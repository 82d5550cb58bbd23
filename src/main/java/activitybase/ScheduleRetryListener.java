/*
 * Negative button of the recover dialog: refreshSchedule with regenerate false resets every row
 * and opens the time picker only for the stored day, or for no day when that day is -1.
 */
package activitybase;

import android.content.DialogInterface;

public final class ScheduleRetryListener implements DialogInterface.OnClickListener {
    public final AbstractAlarmScheduleActivity screen;
    public final int dayOfWeek;

    public ScheduleRetryListener(AbstractAlarmScheduleActivity screen, int dayOfWeek) {
        this.screen = screen;
        this.dayOfWeek = dayOfWeek;
    }

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        screen.refreshSchedule(dayOfWeek, false);
    }
}
