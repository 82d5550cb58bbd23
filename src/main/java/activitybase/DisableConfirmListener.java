package activitybase;

import android.content.DialogInterface;

/**
 * Confirm button of the turn-off dialog of a schedule screen: the schedule is turned off on the
 * server.
 */
public final class DisableConfirmListener implements DialogInterface.OnClickListener {
    public final int kind;
    public final AbstractAlarmScheduleActivity screen;

    public DisableConfirmListener(int kind, AbstractAlarmScheduleActivity screen) {
        this.kind = kind;
        this.screen = screen;
    }

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        screen.showProgressDialog(null, null);
        screen.publishSchedules();
    }
}
