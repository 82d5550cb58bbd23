/*
 * Concrete schedule screen for the disable schedule. It highlights times in green, writes each
 * recovery line as a day name followed by opening-hour text, and takes its on state and events
 * from the disable part of AlarmSchedules. bindSchedules fills the week view, the switch and the
 * status label without firing the switch listener. postSchedules sends the week view's current
 * events, and publishSchedules asks the network client to disable the schedule.
 */
package activitybase;

import android.graphics.Color;

import app.theme.DateUtils2;
import com.tordavan.epsmobile.models.schedule.AlarmSchedules;
import com.tordavan.epsmobile.models.schedule.AlarmSchedulesPost;
import com.tordavan.epsmobile.models.schedule.ScheduleEvent;
import com.tordavan.epsmobile.network.AsyncRequestCallback;
import com.tordavan.epsmobile.network.EpsRequestManager;
import com.tordavan.protection24.R;

import java.util.ArrayList;
import java.util.List;

public class DisableScheduleActivity extends AbstractAlarmScheduleActivity {

    @Override
    public final int getHighlightColor() {
        return Color.GREEN;
    }

    @Override
    public final void onDisableRequested() {
        showDisableConfirmDialog(R.string.ihm_toul_desac_title2);
    }

    @Override
    public final String formatEventLine(int dayInt, String time) {
        return String.format("%s : %s",
                DateUtils2.getDayName(dayInt),
                getString(R.string.ihm_toul_recover_desc2_open_hour, time));
    }

    @Override
    public final boolean isScheduleEnabled() {
        // Returns false until schedules have been received.
        return alarmSchedules != null && alarmSchedules.isDisableScheduleEnabled();
    }


    /**
     * Sets the three labels to the opening-hour texts; getEditorTitle later reads the title set
     * here.
     */
    public final void setupOpenHourTexts() {
        openHourTitleView.setText(R.string.ihm_toul_open_hour_title);
        openHourText.setText(R.string.ihm_toul_prog_desc_3);
        programDescText.setText(R.string.ihm_toul_prog_desc_4);
    }

    @Override
    public final void publishSchedules() {
        networkClient.disableSchedule(false, true);
    }

    public final void postSchedules() {
        List<ScheduleEvent> events = scheduleAdapter.getEvents();
        // Nothing is sent when the session has expired or when scheduleRequested is already set on
        // the network client.
        if (!networkClient.isSessionExpired() && !networkClient.scheduleRequested) {
            networkClient.apiService.updateAlarmScheduleStartActivity(new AlarmSchedulesPost(EpsRequestManager.getSessionId(), events))
                    .enqueue(new AsyncRequestCallback(networkClient));
        }
    }

    @Override
    public final void bindSchedules(AlarmSchedules schedules) {
        // A null list from the server becomes an empty list, so the isEmpty check and the copy in
        // showRecoverDialog can rely on a non-null list.
        scheduleEvents = schedules.getDisableScheduleEvents() != null ? schedules.getDisableScheduleEvents() :
                new ArrayList<>();
        modified = schedules.isDisableScheduleEnabled();
        // When the schedule is off, the week view gets an empty list while scheduleEvents keeps
        // the saved events, so the recover dialog can still offer them.
        scheduleAdapter.update(this, getEditorTitle(), modified ? scheduleEvents : new ArrayList<>());
        setSwitchCheckedSilently(modified);
        // The status label follows the same enabled flag as the switch.
        statusText.setText(modified ? R.string.activate : R.string.not_activated);
    }
}
