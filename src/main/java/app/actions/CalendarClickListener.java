/*
 * Handles clicks in a journal record row, choosing the behavior from the action code fixed at
 * construction. Action 0 moves the row's calendar one page forward. Any other code flips the
 * adapter's calendarMonthMode flag, rebinds item 0, and then scrolls the list back to the top on
 * the main thread.
 */
package app.actions;

import android.os.Handler;
import android.os.Looper;
import android.view.View;


import com.prolificinteractive.materialcalendarview.MaterialCalendarView;

public final class CalendarClickListener implements View.OnClickListener {
    public final int action1;
    public final JournalFragment.RecordViewHolder holder0;

    public CalendarClickListener(JournalFragment.RecordViewHolder recordViewHolder, int action) {
        this.action1 = action;
        this.holder0 = recordViewHolder;
    }

    @Override
    public final void onClick(View view) {
        int action = this.action1;
        JournalFragment.RecordViewHolder recordViewHolder = this.holder0;
        switch (action) {
            case 0:
                MaterialCalendarView calendarView = recordViewHolder.calendarView;
                // Move the calendar pager one page forward when allowed
                if (calendarView.canGoForward()) {
                    calendarView.goToNext();
                }
                return;
            default:
                // Flipping the flag alone redraws nothing, so notifyItemChanged(0) makes item 0
                // rebind and pick up the new mode.
                recordViewHolder.adapter.calendarMonthMode = !recordViewHolder.adapter.calendarMonthMode;
                recordViewHolder.adapter.notifyItemChanged(0);
                // The scroll is not run inside this click. It is posted to the main looper and
                // starts 300 ms after the rebind request.
                new Handler(Looper.getMainLooper()).postDelayed(() -> recordViewHolder.adapter.recyclerView.smoothScrollToPosition(0), 300);
                return;
        }
    }
}
