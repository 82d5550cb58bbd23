/*
 * Base class for a screen that shows a weekly alarm schedule, lets the user switch it off after a
 * confirmation dialog, and lets the user switch it back on by either restoring the saved events or
 * starting from a blank week. Schedules arrive as Otto bus events. onAlarmSchedulesReceived stores
 * them, hands them to the subclass's bindSchedules and recomputes which controls are visible.
 * onAlarmSchedulesUpdated fetches the list again after a successful update. The two flags editing
 * and modified decide what updateViewVisibility shows, and refreshSchedule sets both. Subclasses
 * supply the highlight color, the text of each day line, whether the schedule is on, and how to
 * disable and publish it.
 */
package activitybase;

import android.text.Spannable;
import android.text.SpannableString;
import android.text.style.ForegroundColorSpan;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.CompoundButton;
import android.widget.Switch;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;

import app.theme.DateUtils2;
import app.ui2.BaseActivity;
import app.views.ScheduleDayView;
import app.views.ScheduleWeekView;
import com.squareup.otto.Subscribe;
import com.tordavan.epsmobile.EpsApplication;
import com.tordavan.epsmobile.models.schedule.AlarmSchedules;
import com.tordavan.epsmobile.models.schedule.ScheduleEvent;
import com.tordavan.epsmobile.network.AlarmSchedulesCallback;
import com.tordavan.epsmobile.network.EpsRequestManager;
import com.tordavan.protection24.R;
import com.google.android.material.button.MaterialButton;
import com.google.android.material.dialog.MaterialAlertDialogBuilder;

import events.AlarmSchedulesReceivedEvent;
import events.AlarmSchedulesUpdatedEvent;
import events.ErrorEvent;
import screens.ErrorHandler;

import java.util.ArrayList;
import java.util.List;

public abstract class AbstractAlarmScheduleActivity extends BaseActivity implements ErrorHandler {

    public Toolbar toolbar;
    public View editorContainer;
    public TextView openHourTitleView;
    public TextView openHourText;
    public TextView programDescText;
    public ScheduleWeekView scheduleAdapter;
    public Switch disableSwitch;
    public TextView statusText;
    public MaterialButton addEventButton;
    public MaterialButton saveButton;
    public MaterialButton continueButton;
    /**
     * Holds the last schedules received without error; it stays null until the first such event.
     */
    public AlarmSchedules alarmSchedules;
    /**
     * The saved events that bindSchedules extracts; showRecoverDialog offers them back, and
     * refreshSchedule loads them into the week view.
     */
    public List<ScheduleEvent> scheduleEvents;
    /**
     * While true, the editor container is visible; together with modified it selects between the
     * add button and the save and continue buttons.
     */
    public boolean editing;
    public boolean modified;

    public abstract int getHighlightColor();

    @Override
    public final void handleWsError(ErrorEvent event) {
        finish();
    }

    public abstract void onDisableRequested();

    /**
     * Builds its own title view, padded on the top and sides but not the bottom, so the title sits
     * directly above the message; the dialog cannot be cancelled, so one of the two buttons must
     * be pressed.
     */
    public final void showDisableConfirmDialog(int titleRes) {
        TextView titleView = new TextView(this);
        titleView.setTextAppearance(android.R.style.TextAppearance_DialogWindowTitle);
        int padding = getResources().getDimensionPixelSize(R.dimen.margin_xlarge_medium);
        titleView.setPadding(padding, padding, padding, 0);
        titleView.setText(titleRes);

        new MaterialAlertDialogBuilder(this)
                .setMessage(getString(R.string.ihm_toul_desac_desc))
                .setPositiveButton(getString(R.string.ihm_global_confirmer), new DialogClickListener(0, this))
                .setNegativeButton(getString(R.string.cancel), new DialogActionListener(0, this))
                .setCancelable(false)
                .setCustomTitle(titleView)
                .show();
    }

    /**
     * With regenerate true and dayIndex -1, the saved scheduleEvents are loaded back into the week
     * view. In any other case every row is reset to a fresh event for its own day, and only the
     * row whose day equals dayIndex opens its time picker, so -1 opens none. Either way the screen
     * then enters the editing and modified state.
     */
    public final void refreshSchedule(int dayIndex, boolean regenerate) {
        if (regenerate && dayIndex == -1) {
            scheduleAdapter.setEvents(scheduleEvents);
        } else {
            for (ScheduleDayView row : scheduleAdapter.rows) {
                // Replaces the row's event with a new one that keeps only the day number,
                // discarding its time and enabled state.
                ScheduleEvent event = row.scheduleEvent = new ScheduleEvent(row.scheduleEvent.getDayInt());
                row.checkBox.setChecked(event.isEnabled());
                row.updateTimeLabel();
                row.setWidgetEnabled(true);
                if (row.getScheduleEvent().getDayInt() == dayIndex) {
                    row.showTimePicker();
                }
            }
        }
        modified = true;
        editing = true;
        updateViewVisibility();
        // The continue button stays visible but is clickable only when the week view reports at
        // least one event.
        continueButton.setClickable(!scheduleAdapter.getEvents().isEmpty());
    }

    /**
     * Does nothing once modified is true. With no saved events it goes straight to a blank week
     * for dayIndex; otherwise it lists each saved event with its time colored and asks whether to
     * restore it.
     */
    public final void showRecoverDialog(int dayIndex) {
        if (modified) {
            return;
        }
        if (scheduleEvents == null || scheduleEvents.isEmpty()) {
            refreshSchedule(dayIndex, false);
            return;
        }

        // Header text: the description, a blank line, then the subtitle; each event line is
        // appended below, each after its own newline.
        String message = getString(R.string.ihm_toul_recover_desc1) + "\n" +
                "\n" + getString(R.string.ihm_toul_recover_subtitle) + "\n";

        // Maps the start offset of each highlighted time to its end offset, e.g. a time "08:00"
        // found at offset 120 gives the entry 120 to 125.
        SparseIntArray highlightRanges = new SparseIntArray();
        // A copy, so moving day 0 to the end leaves scheduleEvents in its stored order.
        List<ScheduleEvent> sortedEvents = new ArrayList<>(scheduleEvents);

        // Day 0 is listed last
        if (sortedEvents.get(0).getDayInt() == 0) {
            // Only the first element is checked; a day-0 event in any other position stays where
            // it is.
            sortedEvents.add(sortedEvents.remove(0));
        }

        for (ScheduleEvent event : sortedEvents) {
            // Times are shown in the time zone of the logged-in account, not the device's.
            String time = DateUtils2.formatTimeInZone(
                    event.getTimeMs(), EpsApplication.LoginInfoAccessor.getTimeZone());

            message = message + "\n" + formatEventLine(event.getDayInt(), time);

            // Searching from the end finds the copy of the time in the line just appended,
            // provided formatEventLine includes the time in that line.
            int timeStart = message.lastIndexOf(time);
            if (timeStart >= 0) {
                highlightRanges.put(timeStart, timeStart + time.length());
            }
        }

        SpannableString spannedMessage = new SpannableString(message);
        for (int i = 0; i < highlightRanges.size(); i++) {
            int start = highlightRanges.keyAt(i);
            int end = highlightRanges.get(start);
            // Each range gets a new span object, because setting the same span object again would
            // only move it.
            spannedMessage.setSpan(new ForegroundColorSpan(getHighlightColor()), start, end, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        }

        // Yes restores the saved events through refreshSchedule(-1, true); No starts a blank week
        // and opens the picker for dayIndex.
        new MaterialAlertDialogBuilder(this)
                .setTitle(getString(R.string.ihm_toul_recover_title))
                .setMessage(spannedMessage)
                .setPositiveButton(getString(R.string.ihm_toul_recover_yes), new ScheduleConfirmListener(this))
                .setNegativeButton(getString(R.string.ihm_toul_recover_no), new ScheduleRetryListener(this, dayIndex))
                .setCancelable(false)
                .show();
    }

    public abstract String formatEventLine(int dayInt, String maxTime);

    /**
     * The time picker of the week editor is titled like the screen's schedule.
     */
    public final String getEditorTitle() {
        return openHourTitleView.getText().toString();
    }

    /**
     * For example, modified true and editing false shows only the add button; modified true and
     * editing true shows the editor, save and continue buttons; modified false hides all three
     * buttons.
     */
    public final void updateViewVisibility() {
        editorContainer.setVisibility(editing ? View.VISIBLE : View.GONE);
        addEventButton.setVisibility(modified && !editing ? View.VISIBLE : View.GONE);
        saveButton.setVisibility(modified && editing ? View.VISIBLE : View.GONE);
        continueButton.setVisibility(modified && editing ? View.VISIBLE : View.GONE);
    }

    /**
     * The listener is detached while the state is set, so a change made by code does not open the
     * disable or recover dialog; it is then attached again.
     */
    public final void setSwitchCheckedSilently(boolean checked) {
        disableSwitch.setOnCheckedChangeListener(null);
        disableSwitch.setChecked(checked);
        disableSwitch.setOnCheckedChangeListener(switchListener);
    }

    /**
     * Reads the switch's current state. Turning it off asks the subclass to disable the schedule.
     * Turning it on offers recovery with -1, so a fresh week opens no time picker.
     */
    public final CompoundButton.OnCheckedChangeListener switchListener = (compoundButton, checked) -> {
        if (!disableSwitch.isChecked()) {
            onDisableRequested();
        } else {
            showRecoverDialog(-1);
        }
    };

    public abstract boolean isScheduleEnabled();

    @Subscribe
    public void onAlarmSchedulesReceived(AlarmSchedulesReceivedEvent event) {
        // On error the stored schedules and flags stay as they were, but the progress indicator is
        // dismissed in both cases.
        if (!event.error) {
            alarmSchedules = event.schedules;
            editing = false;
            // After a reload, modified mirrors whether the schedule is on, so an enabled schedule
            // shows the add button with the editor closed.
            modified = isScheduleEnabled();
            scheduleAdapter.setRowsEnabled(modified);
            bindSchedules(alarmSchedules);
            updateViewVisibility();
        }
        dismissProgress();
    }

    public abstract void bindSchedules(AlarmSchedules schedules);

    @Subscribe
    public void onAlarmSchedulesUpdated(AlarmSchedulesUpdatedEvent event) {
        if (!event.error) {
            // Refetches only while the session is valid. The progress indicator is dismissed here
            // only on failure; on success it stays up while the list is fetched again.
            if (!networkClient.isSessionExpired()) {
                networkClient.apiService.getAlarmScheduleConfList(EpsRequestManager.getSessionId())
                        .enqueue(new AlarmSchedulesCallback(networkClient));
            }
        } else {
            dismissProgress();
        }
    }

    public abstract void publishSchedules();
}
