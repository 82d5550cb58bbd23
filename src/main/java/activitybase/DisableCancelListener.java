package activitybase;

import android.content.DialogInterface;

/**
 * Cancel button of the turn-off dialog of a schedule screen: the schedule stays on, so its switch
 * goes back on without starting a flow.
 */
public final class DisableCancelListener implements DialogInterface.OnClickListener {
    public final int kind;
    public final AbstractAlarmScheduleActivity screen;

    public DisableCancelListener(int kind, AbstractAlarmScheduleActivity screen) {
        this.kind = kind;
        this.screen = screen;
    }

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        screen.setSwitchCheckedSilently(true);
    }
}
