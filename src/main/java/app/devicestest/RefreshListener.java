/*
 * On a swipe-to-refresh, shows the spinner and resets the journal to its first page with calendar
 * and records marked not loaded. It then requests both.
 */
package app.devicestest;

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

public final class RefreshListener implements SwipeRefreshLayout.OnRefreshListener {

  public final JournalSdCardFragment owner;

  public RefreshListener(JournalSdCardFragment owner) {
    this.owner = owner;
  }

  @Override
  public final void onRefresh() {
    owner.swipeRefresh.setRefreshing(true);
    owner.firstPage = true;
    owner.refreshing = true;
    owner.calendarLoaded = false;
    owner.recordsLoaded = false;
    owner.requestCalendar();
    owner.loadRecords();
  }
}
