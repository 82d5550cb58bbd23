/*
 * Positive button of the recover dialog: refreshSchedule(-1, true) loads the saved events back
 * into the week view and opens the editor.
 */
package activitybase;

import android.content.DialogInterface;

public final class ScheduleConfirmListener implements DialogInterface.OnClickListener {
    public final AbstractAlarmScheduleActivity screen;

    public ScheduleConfirmListener(AbstractAlarmScheduleActivity screen) {
        this.screen = screen;
    }

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        screen.refreshSchedule(-1, true);
    }
}
