/*
 * Configures an alarm-schedule screen for the schedule that enables the alarm, supplying texts, a
 * red highlight, day-line formatting and the disable-dialog title to its parent class.
 * bindSchedules copies the events and the enabled flag from server data into the adapter, the
 * switch and the status text. saveSchedule posts the adapter's current events, and
 * publishSchedules calls disableSchedule on the request manager.
 */
package activitybase;

import android.graphics.Color;

import com.tordavan.epsmobile.models.schedule.AlarmSchedules;
import com.tordavan.epsmobile.models.schedule.AlarmSchedulesPost;
import com.tordavan.epsmobile.models.schedule.ScheduleEvent;
import com.tordavan.epsmobile.network.AsyncRequestCallback;
import com.tordavan.epsmobile.network.EpsRequestManager;
import com.tordavan.protection24.R;

import app.theme.DateUtils2;

import java.util.ArrayList;
import java.util.List;

public class ScheduleSettingsFragment extends AbstractAlarmScheduleActivity {

   @Override
   public final void onDisableRequested() {
      showDisableConfirmDialog(R.string.ihm_toul_desac_title);
   }

   @Override
   public final boolean isScheduleEnabled() {
      // Returns false until schedules have been received, so a null alarmSchedules does not throw
      // here.
      return alarmSchedules != null && alarmSchedules.isEnableScheduleEnabled();
   }

   public final void setProgramTexts() {
      openHourTitleView.setText(R.string.ihm_toul_prog_sous_titre);
      openHourText.setText(R.string.ihm_toul_prog_desc_1);
      programDescText.setText(R.string.ihm_toul_prog_desc_2);
   }

   @Override
   public final String formatEventLine(int i, String schedules) {
      // i selects the day name through DateUtils2.getDayName, and schedules is the preformatted
      // hours text placed last.
      return getString(R.string.ihm_toul_recover_desc2,
            DateUtils2.getDayName(i),
            getString(R.string.ihm_toul_recover_desc2_prog_hour),
            schedules);
   }

   @Override
   public final int getHighlightColor() {
      return Color.RED;
   }

   public final void saveSchedule() {
      EpsRequestManager manager = networkClient;
      List<ScheduleEvent> events = scheduleAdapter.getEvents();
      // Nothing is sent if the session has expired or a schedule request is already flagged as
      // pending.
      if(!manager.isSessionExpired() && !manager.scheduleRequested) {
         manager.apiService.updateAlarmScheduleEnable(new AlarmSchedulesPost(EpsRequestManager.getSessionId(), events))
               .enqueue(new AsyncRequestCallback(networkClient));
      }
   }

   @Override
   public final void bindSchedules(AlarmSchedules schedules) {
      // A null event list becomes an empty one; when the schedule is disabled the adapter gets an
      // empty list, while scheduleEvents still keeps the received events.
      scheduleEvents = schedules.getEnableScheduleEvents() != null ? schedules.getEnableScheduleEvents() : new ArrayList<>();
      modified = schedules.isEnableScheduleEnabled();
      scheduleAdapter.update(this, getEditorTitle(), modified ? scheduleEvents : new ArrayList<>());
      setSwitchCheckedSilently(modified);
      statusText.setText(modified ? R.string.activated : R.string.not_activated);
   }

   @Override
   public final void publishSchedules() {
      networkClient.disableSchedule(true, false);
   }
}
