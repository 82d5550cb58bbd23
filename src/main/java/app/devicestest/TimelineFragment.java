/*
 * Shows a paged journal timeline of alerts, events and technical defects in a RecyclerView,
 * fetched through EpsApiClient. Loading starts once, from onResume or setUserVisibleHint,
 * whichever finds the fragment both visible and resumed. startLoading sets the range and filters,
 * then loadNextPage or loadRange sends a request with the current offset. onReceivedData filters
 * each page, replaces or appends adapter items according to startingOver, and, for a selected
 * date, scrolls to the first matching row. The loading, startingOver, endReached and dateFiltered
 * flags carry state between these calls.
 */
package app.devicestest;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.tordavan.epsmobile.models.global.Avatar;
import com.tordavan.epsmobile.models.journal.JournalItem;
import com.tordavan.epsmobile.models.journal.JournalRequest;
import com.tordavan.epsmobile.models.journal.JournalResponse;
import com.tordavan.epsmobile.network.EpsApiClient;
import com.tordavan.epsmobile.network.EpsRequestManager;
import com.tordavan.epsmobile.network.JournalCallback;
import com.tordavan.epsmobile.views.TopCropImageView;

import app.actions.JournalAdapter;
import app.ui2.BaseActivity;

import app.callbacks.ChartCallback;
import events.JournalEvent;
import events.ShutterListEvent;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Iterator;
import java.util.List;

public class TimelineFragment extends TimelineFragmentBase implements ChartCallback, SwipeRefreshLayout.OnRefreshListener {
    public static final int DEFAULT_FILTER = 0;
    public JournalAdapter adapter;
    /**
     * A value of 0 keeps the show flags as they are; 1 shows only events, 2 only alerts and 3 only
     * defects, as applied in computeDateRange.
     */
    public int filterMode;
    public TopCropImageView headerImage;
    public LinearLayoutManager layoutManager;
    public RecyclerView recyclerView;
    public SwipeRefreshLayout swipeRefresh;
    public boolean initialized = false;
    public boolean showAlerts = true;
    public boolean showEvents = true;
    public boolean showDefects = true;
    public boolean startingOver = true;
    public boolean loading = false;
    public boolean endReached = false;
    public boolean dateFiltered = false;
    public Avatar avatar;
    /**
     * Epoch milliseconds; 0 means no date was selected, and the default three-month range is used.
     */
    public long selectedDate;
    public long rangeStart;
    public long rangeEnd;

    @Override
    public final String getTitle() {
        return "Timeline";
    }

    @Override
    public final void onRefresh() {
        loadRange(this.rangeStart, this.rangeEnd);
        // The spinner is hidden at once, not when the response arrives; loadRange restarts from
        // offset zero over the same range.
        this.swipeRefresh.setRefreshing(false);
    }

    public final void startLoading() {
        this.startingOver = true;
        this.initialized = true;
        computeDateRange();
        if (this.dateFiltered) {
            Calendar calendar = Calendar.getInstance();
            calendar.setTimeInMillis(this.selectedDate);
            // Calendar fields 11 and 12 are HOUR_OF_DAY and MINUTE, so seconds survive. For
            // 14:30:15 this loads 00:00:15 to 14:31:15 that day, matching computeDateRange. For
            // 23:59:30, though, computeDateRange's start falls on the next day while this start
            // stays on the selected day.
            calendar.set(11, 0);
            calendar.set(12, 0);
            Calendar calendar2 = Calendar.getInstance();
            calendar2.setTimeInMillis(this.selectedDate);
            calendar2.add(12, 1);
            loadRange(calendar.getTimeInMillis(), calendar2.getTimeInMillis());
            return;
        }
        loadNextPage();
    }

    @com.squareup.otto.Subscribe
    public void onReceivedData(JournalEvent data) {
        boolean loadMore;
        if (!data.error && data.items != null) {
            List<JournalItem> list = data.items;
            boolean reachedEnd;
            JournalResponse.Message message = data.message;
            // Either end-of-stream message marks this range as fully loaded.
            if (message != JournalResponse.Message.END_OF_STREAM && message != JournalResponse.Message.NO_ITEM_TIMELINE) {
                reachedEnd = false;
            } else {
                reachedEnd = true;
            }
            this.endReached = reachedEnd;
            ArrayList arrayList = new ArrayList();
            for (JournalItem journalItem : list) {
                // Items are kept only if they are valid and their type is enabled; an alert that
                // is also a defect is kept when either showAlerts or showDefects is on.
                if (journalItem.isValid() && this.showAlerts && journalItem.isAnAlert()) {
                    arrayList.add(journalItem);
                } else if (journalItem.isValid() && this.showEvents && !journalItem.isAnAlert() && !journalItem.isATechnicalDefect()) {
                    arrayList.add(journalItem);
                } else if (journalItem.isValid() && this.showDefects && journalItem.isATechnicalDefect()) {
                    arrayList.add(journalItem);
                }
            }
            JournalAdapter journalAdapter = this.adapter;
            boolean clearFirst = this.startingOver;
            int previousCount = journalAdapter.getItemCount();
            // A fresh load replaces the list, and any other load appends. Adapter positions are
            // one past item indices, hence the +1 when scrolling; an empty list shows one empty
            // row after the header, which the first item then takes over.
            if (clearFirst && !journalAdapter.items.isEmpty()) {
                journalAdapter.items.clear();
                journalAdapter.notifyItemRangeRemoved(1, previousCount - journalAdapter.getItemCount());
                journalAdapter.notifyItemChanged(1);
            }
            int itemCount = journalAdapter.getItemCount();
            journalAdapter.items.addAll(arrayList);
            if (!journalAdapter.items.isEmpty()) {
                journalAdapter.notifyItemRangeInserted(itemCount, journalAdapter.getItemCount() - itemCount);
            } else {
                journalAdapter.notifyDataSetChanged();
            }
            if (this.dateFiltered) {
                // position starts at 0 on a fresh load, otherwise at the adapter count minus one
                // minus the page size. For example, with 31 rows after appending 10 items it
                // starts at 20 and rises by one per item checked.
                int position = 0;
                if (!this.startingOver) {
                    position = (this.adapter.getItemCount() - 1) - arrayList.size();
                }
                Iterator it = arrayList.iterator();
                while (true) {
                    if (!it.hasNext()) {
                        // Keep paging until the selected date shows up in the list
                        if (this.endReached) {
                            // A count of 1 is treated as nothing to scroll to; otherwise the list
                            // jumps to its last row.
                            if (this.adapter.getItemCount() != 1) {
                                this.recyclerView.scrollToPosition(this.adapter.getItemCount() - 1);
                            }
                            loadMore = false;
                        } else {
                            loadMore = true;
                        }
                        break;
                    }
                    JournalItem journalItem2 = (JournalItem) it.next();
                    // && binds tighter than ||, so an alert exactly at selectedDate matches, and
                    // so does any kept item older than it, whatever its type.
                    if (journalItem2.isAnAlert() && journalItem2.getDate() == this.selectedDate || journalItem2.getDate() < this.selectedDate) {
                        this.recyclerView.scrollToPosition(position + 1);
                        loadMore = false;
                        break;
                    }
                    position++;
                }
            } else {
                loadMore = false;
            }
            this.startingOver = false;
            BaseActivity baseActivity = getBaseActivity();
            // With a non-default filter, deepLinkConsumed is set on the host activity once a page
            // has been received.
            if (baseActivity != null && this.filterMode > 0) {
                baseActivity.deepLinkConsumed = true;
            }
        } else {
            loadMore = false;
        }
        if (loadMore) {
            loadNextPage();
            return;
        }
        // Reached on errors, on missing items and on any page that needs no further loading; the
        // date filter is dropped so later pages load without scrolling.
        this.dateFiltered = false;
        this.loading = false;
        if (getUserVisibleHint()) {
            hideLoading();
        }
    }

    @Override
    public final void onResume() {
        super.onResume();
        // This method and setUserVisibleHint each start loading only when the fragment is both
        // resumed and visible, so whichever happens second triggers it; initialized keeps it to
        // once.
        if (getUserVisibleHint() && !this.initialized && !this.loading) {
            startLoading();
        }
    }

    @com.squareup.otto.Subscribe
    public void onShutterListReceived(ShutterListEvent data) {
        if (!data.error) {
            // The adapter's shutter list is replaced as a whole; on error the previous list is
            // kept.
            this.adapter.shutterDevices = data.shutters;
        }
    }

    public final void loadNextPage() {
        JournalItem journalItem;
        if (!getUserVisibleHint()) {
            return;
        }
        if (this.loading) {
            return;
        }
        showLoading();
        this.loading = true;
        EpsApiClient epsApiClient = this.apiClient;
        long start = this.rangeStart;
        long end = this.rangeEnd;
        boolean includeAlerts = this.showAlerts;
        boolean includeEvents = this.showEvents;
        boolean includeDefects = this.showDefects;
        // The offset and anchor item come from the adapter: with 22 rows the offset is 20 and
        // items[20] is sent as the last item, or null if the list is shorter.
        long offset = this.startingOver ? 0L : this.adapter.getItemCount() - 2;
        if (!this.startingOver) {
            JournalAdapter journalAdapter = this.adapter;
            int lastIndex = journalAdapter.getItemCount() - 2;
            if (journalAdapter.items.size() > lastIndex) {
                journalItem = (JournalItem) journalAdapter.items.get(lastIndex);
            } else {
                journalItem = null;
            }
        } else {
            journalItem = null;
        }
        Avatar avatar = this.avatar;
        // With an expired session no request is made, so loading is reset here rather than in
        // onReceivedData.
        if (!epsApiClient.isSessionExpired()) {
            epsApiClient.apiService.getTimeline(new JournalRequest(EpsRequestManager.getSessionId(), start, end, includeAlerts,
                    includeEvents, includeDefects, offset, journalItem, avatar)).enqueue(new JournalCallback(epsApiClient));
        } else {
            this.loading = false;
            hideLoading();
        }
    }

    public final void computeDateRange() {
        // A selected date limits the default show flags to alerts; a non-zero filterMode then
        // overrides all three flags.
        if (this.selectedDate != 0) {
            this.dateFiltered = true;
            this.showEvents = false;
            this.showDefects = false;
        }
        int i = this.filterMode;
        if (i > 0) {
            this.showAlerts = i == 2;
            this.showEvents = i == 1;
            this.showDefects = i == 3;
        }
        if (this.selectedDate != 0) {
            Calendar calendar = Calendar.getInstance();
            calendar.setTimeInMillis(this.selectedDate);
            // Field 12 is MINUTE and field 2 is MONTH. The end is one minute after selectedDate,
            // and the start is that end with hour and minute cleared. With no date, the range is
            // the last three months up to now.
            calendar.add(12, 1);
            this.rangeEnd = calendar.getTimeInMillis();
            calendar.set(11, 0);
            calendar.set(12, 0);
            this.rangeStart = calendar.getTimeInMillis();
            return;
        }
        Calendar calendar2 = Calendar.getInstance();
        calendar2.add(2, -3);
        this.rangeStart = calendar2.getTimeInMillis();
        this.rangeEnd = System.currentTimeMillis();
    }

    public final void loadRange(long start, long end) {
        this.rangeStart = start;
        this.rangeEnd = end;
        this.endReached = false;
        // endReached and startingOver are reset so loadNextPage sends offset 0 and onReceivedData
        // replaces the list.
        this.startingOver = true;
        loadNextPage();
    }

    @Override
    public final void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        // isResumed() makes this a no-op before onResume, which then starts loading itself.
        if (isVisibleToUser && !this.initialized && isResumed() && !this.loading) {
            startLoading();
        }
    }
}
