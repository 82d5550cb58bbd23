/*
 * Shows the SD-card recordings of cameras as a paged list under a calendar header. resetAndReload
 * builds the adapter from the cameras whose SD card is usable, then sends two requests: the days
 * with recordings in the calendar year, and the first page of records in the startMillis to
 * endMillis range. Replies come back as Otto events; calendarLoaded and recordsLoaded track them,
 * and whichever lands second posts a RefreshRunnable 300 ms later. firstPage decides whether
 * records replace or extend the list, and the day filter, month change and visibility hint restart
 * requests.
 */
package app.devicestest;

import android.content.Intent;
import android.os.Handler;
import android.view.View;

import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.contract.ActivityResultContracts;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import app.actions.JournalFragment;
import app.ui.DialogHelper;
import com.tordavan.epsmobile.EpsApplication;
import com.tordavan.epsmobile.features.login.LoginRepository;
import com.tordavan.epsmobile.features.login.domain.model.Feature;
import com.tordavan.epsmobile.models.journal.JournalSdCardCalendarItem;
import com.tordavan.epsmobile.models.journal.JournalSdCardRequest;
import com.tordavan.epsmobile.models.journal.JournalSdCardResponse;
import com.tordavan.epsmobile.models.journal.SdCardDayPeriodFilter;
import com.tordavan.epsmobile.models.video.Camera;
import com.tordavan.epsmobile.models.video.CameraSdCard;
import com.tordavan.epsmobile.network.EpsApiClient;
import com.tordavan.epsmobile.network.EpsRequestManager;
import com.tordavan.epsmobile.network.JournalSdCardCalendarCallback;
import com.tordavan.epsmobile.network.JournalSdCardCallback;
import com.tordavan.protection24.R;
import com.prolificinteractive.materialcalendarview.CalendarDay;
import events.JournalCalendarEvent;
import events.JournalRecordsDeletedEvent;
import events.JournalRecordsEvent;
import app.journal.JournalView;
import app.ui2.AppFragment;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Collections;
import java.util.Date;
import java.util.HashSet;

public class JournalSdCardFragment extends AppFragment implements JournalView {
    public RecyclerView recyclerView;
    public JournalFragment adapter;
    public SwipeRefreshLayout swipeRefresh;

    public Camera[] cameras;
    public String selectedCameraId;
    public boolean standalone;

    public View rootView;

    /**
     * Record range in epoch milliseconds sent with each records request; year is the calendar year
     * the calendar request covers.
     */
    public long startMillis, endMillis;
    public int year;
    public boolean includeEvents = true;
    public boolean includeAlarms = true;

    /**
     * firstPage makes the next records reply replace the list and sends skip 0; loading and
     * refreshing keep loadRecords from showing a second spinner.
     */
    public boolean firstPage = true;
    public boolean loading = false;
    public boolean refreshing = false;
    public boolean endOfRecords = false;
    public boolean pendingRefresh;
    /**
     * Each is set when its reply arrives, success or not, and cleared before each new pair of
     * requests.
     */
    public boolean calendarLoaded = false;
    public boolean recordsLoaded = false;

    public LinearLayoutManager layoutManager;
    public float scrollY;

    /**
     * Any result from the launched activity, whatever its result code, rebuilds the adapter and
     * reloads both requests.
     */
    public final ActivityResultLauncher<Intent> pickerLauncher = registerForActivityResult(
            new ActivityResultContracts.StartActivityForResult(),
            result -> resetAndReload()
    );

    public final void requestCalendar() {
        // Covers the whole of year: start is January 1 at 00:00:00.000; adding Calendar.DECEMBER,
        // which is 11, moves to December, and end is December 31 at 23:59:00.000 since seconds and
        // milliseconds stay zero.
        Calendar cal = Calendar.getInstance();
        cal.set(Calendar.YEAR, year);
        cal.set(Calendar.MONTH, Calendar.JANUARY);
        cal.set(Calendar.DAY_OF_MONTH, 1);
        cal.set(Calendar.HOUR_OF_DAY, 0);
        cal.set(Calendar.MINUTE, 0);
        cal.set(Calendar.SECOND, 0);
        cal.set(Calendar.MILLISECOND, 0);
        long start = cal.getTimeInMillis();
        cal.add(Calendar.MONTH, Calendar.DECEMBER);
        cal.set(Calendar.DAY_OF_MONTH, 31);
        cal.set(Calendar.HOUR_OF_DAY, 23);
        cal.set(Calendar.MINUTE, 59);
        long end = cal.getTimeInMillis();

        EpsApiClient client = apiClient;
        // With an expired session nothing is sent, so no calendar event follows.
        if (!client.isSessionExpired()) {
            client.apiService.getSdCardCalendarDays(new JournalSdCardRequest(EpsRequestManager.getSessionId(), start, end,
                    selectedCameraId, includeEvents, includeAlarms, null))
                    .enqueue(new JournalSdCardCalendarCallback(client));
        }
    }

    public final void loadRecords() {
        // Only the fragment visible to the user fetches records; setUserVisibleHint starts the
        // load once it becomes visible.
        if (!getUserVisibleHint()) {
            return;
        }
        if (!refreshing && !loading) {
            showLoading();
            loading = true;
        }
        EpsApiClient client = apiClient;
        // Paging offset: the first page starts at 0, later ones at the adapter count minus 2, so
        // 22 items ask for records from 20, ten at a time.
        int skip = firstPage ? 0 : adapter.getItemCount() - 2;
        if (!client.isSessionExpired()) {
            client.apiService.getSdCardTimeline(new JournalSdCardRequest(EpsRequestManager.getSessionId(), startMillis, endMillis,
                    selectedCameraId, includeEvents, includeAlarms, skip, 10, null))
                    .enqueue(new JournalSdCardCallback(client));
        }
    }

    public static final int DEFAULT_VALUE = 0;

    /**
     * Runs once both the calendar and the first page have arrived: ends the loading state and
     * redraws the list.
     */
    public final void updateList() {
        hideLoading();
        adapter.notifyDataSetChanged();
    }

    public final void resetAndReload() {
        showLoading();

        ArrayList<Camera> displayCameras = new ArrayList<>();
        // Keeps cameras with an SD card whose state is not DISABLED_SDCARD_TOO_SMALL; cameras must
        // be set before this runs.
        for (Camera camera : cameras) {
            if (camera.hasSdCard() && camera.getCameraSdCard().getSdCardState() != CameraSdCard.SdCardState.DISABLED_SDCARD_TOO_SMALL) {
                displayCameras.add(camera);
            }
        }
        firstPage = true;
        // firstPage is true here; the boolean before it is true only when no camera qualified and
        // the login has both SD-card features.
        adapter = new JournalFragment(this, getChildFragmentManager(), displayCameras,
                selectedCameraId, includeEvents, includeAlarms,
                LoginRepository.INSTANCE.getNetworkSale(),
                (displayCameras.isEmpty()
                        && EpsApplication.LoginInfoAccessor.hasFeature(Feature.JOURNAL_ENREGISTREMENTS_SD, false)
                        && EpsApplication.LoginInfoAccessor.hasFeature(Feature.ELIGIBILITE_SD_CARD, false)),
                firstPage);
        recyclerView.setAdapter(adapter);
        // The list stays hidden until a successful reply makes it visible.
        recyclerView.setVisibility(View.INVISIBLE);

        // Cleared before the requests so the refresh waits for both new replies.
        calendarLoaded = false;
        recordsLoaded = false;
        requestCalendar();
        loadRecords();
    }

    @com.squareup.otto.Subscribe
    public void onRecordsCalendarReceived(JournalCalendarEvent result) {
        if (!result.failed && result.items != null && recyclerView != null) {
            JournalFragment adapter = this.adapter;
            // Rebuilds the set of marked days from the reply; decorators are only redrawn when the
            // header is bound.
            adapter.selectedDays = new HashSet<>();
            for (JournalSdCardCalendarItem item : result.items) {
                adapter.selectedDays.add(CalendarDay.from(new Date(item.getDate())));
            }
            if (adapter.headerHolder != null) {
                adapter.headerHolder.calendarView.invalidateDecorators();
            }
            recyclerView.setVisibility(View.VISIBLE);
        }

        // recordsLoaded is checked before calendarLoaded is set, so only the later of the two
        // replies posts the refresh; failed replies count too.
        if (recordsLoaded) {
            new Handler().postDelayed(new RefreshRunnable(this), 300);
        }
        calendarLoaded = true;

        // A swipe refresh ends when the calendar reply arrives.
        if (refreshing) {
            refreshing = false;
            swipeRefresh.setRefreshing(false);
        }
    }

    @com.squareup.otto.Subscribe
    public void onRecordsReceived(JournalRecordsEvent result) {
        if (!result.failed && result.records != null && recyclerView != null) {
            // Either message means there are no more records to page through.
            endOfRecords = result.message == JournalSdCardResponse.Message.END_OF_STREAM || result.message == JournalSdCardResponse.Message.NO_ITEM_RECORD;

            JournalFragment adapter = this.adapter;
            boolean replace = firstPage;
            int previousCount = adapter.getItemCount();
            adapter.showFilters = replace;
            ArrayList selections = adapter.selections;
            ArrayList records = adapter.records;
            // A first page replaces the records shown below the header
            if (replace && !records.isEmpty()) {
                records.clear();
                selections.clear();
                // Removal starts at position 1, after row 0, and counts the rows lost by clearing:
                // the count before minus the count after.
                adapter.notifyItemRangeRemoved(1, previousCount - adapter.getItemCount());
            }
            // New records go after the current last row; selections stays parallel to records with
            // one FALSE per record.
            int insertStart = adapter.getItemCount();
            records.addAll(result.records);
            selections.addAll(Collections.nCopies(result.records.size(), Boolean.FALSE));
            if (!records.isEmpty()) {
                adapter.notifyItemRangeInserted(insertStart, adapter.getItemCount() - insertStart);
                // Row 0 is redrawn on every non-empty reply; an empty result falls back to a full
                // redraw.
                adapter.notifyItemChanged(0);
            } else {
                adapter.notifyDataSetChanged();
            }

            recyclerView.setVisibility(View.VISIBLE);
            // Later replies append until firstPage is set again.
            firstPage = false;
        }

        if (calendarLoaded) {
            new Handler().postDelayed(new RefreshRunnable(this), 300);
        }

        // loading is cleared even on failure, so scrolling can ask for the page again.
        recordsLoaded = true;
        loading = false;
    }

    @com.squareup.otto.Subscribe
    public void onSdCardRecordsDeleted(JournalRecordsDeletedEvent result) {
        // The spinner is hidden whatever the outcome; on success selection mode is left and the
        // list reloads from the first page.
        hideLoading();

        if (!result.failed) {
            firstPage = true;
            if (adapter.selectionMode) {
                adapter.toggleSelection(-1);
            }
            loadRecords();
        }
    }

    public final void resetPeriod(boolean resetCamera, boolean resetProperties) {
        // The period becomes the last three months up to now and year the current year;
        // resetProperties restores both filters and resetCamera clears the camera choice.
        Calendar cal = Calendar.getInstance();
        cal.add(Calendar.MONTH, -3);
        startMillis = cal.getTimeInMillis();
        endMillis = System.currentTimeMillis();
        cal = Calendar.getInstance();
        year = cal.get(Calendar.YEAR);

        if (resetProperties) {
            includeEvents = true;
            includeAlarms = true;
        }
        if (resetCamera) {
            selectedCameraId = null;
        }
    }

    public final void applyDayFilter(Calendar day, SdCardDayPeriodFilter period) {
        // Both bounds fall on the given day with hour and minute from the period; seconds are kept
        // from day and milliseconds zeroed.
        Calendar start = Calendar.getInstance();
        start.setTimeInMillis(day.getTimeInMillis());
        start.set(Calendar.HOUR_OF_DAY, period.getHourStart().get(Calendar.HOUR_OF_DAY));
        start.set(Calendar.MINUTE, period.getHourStart().get(Calendar.MINUTE));
        start.set(Calendar.MILLISECOND, 0);

        Calendar end = Calendar.getInstance();
        end.setTimeInMillis(day.getTimeInMillis());
        end.set(Calendar.HOUR_OF_DAY, period.getHourEnd().get(Calendar.HOUR_OF_DAY));
        end.set(Calendar.MINUTE, period.getHourEnd().get(Calendar.MINUTE));
        end.set(Calendar.MILLISECOND, 0);

        // Only a changed range reloads, so picking the same day and period again sends nothing;
        // year is left as it is.
        if (start.getTimeInMillis() != startMillis || end.getTimeInMillis() != endMillis) {
            startMillis = start.getTimeInMillis();
            endMillis = end.getTimeInMillis();
            showLoading();
            firstPage = true;
            calendarLoaded = false;
            recordsLoaded = false;
            requestCalendar();
            loadRecords();
        }
    }

    /**
     * A day picked in the calendar becomes the selected day, and the records are narrowed to it
     * with the current day period.
     */
    @Override
    public void onDateSelected(CalendarDay date) {
        adapter.selectedDate = date;
        applyDayFilter(date.getCalendar(), adapter.dayPeriodFilter);
        recyclerView.scrollToPosition(0);
    }

    /**
     * The calendar covers one year: moving to a month of another year asks for that year's days.
     */
    @Override
    public void onMonthSelected(CalendarDay date) {
        if (date.getYear() != year) {
            year = date.getYear();
            requestCalendar();
        }
    }

    public final void showPeeringDialog(boolean valid) {
        // The message depends on valid; the activate button runs PeeringDialogListener and the
        // later button has no listener.
        DialogHelper.showConfirmDialog(getActivity(), null,
                getString(valid ? R.string.ihm_journal_peering : R.string.ihm_journal_peering_suppr), true,
                getString(R.string.ihm_activate),
                new PeeringDialogListener(this),
                getString(R.string.ihm_later), null);
    }

    @Override
    public final void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);

        // Becoming visible while resumed resets camera, period and filters, then reloads
        // everything.
        if (isVisibleToUser && isResumed()) {
            resetPeriod(true, true);
            resetAndReload();
        }
    }
}
