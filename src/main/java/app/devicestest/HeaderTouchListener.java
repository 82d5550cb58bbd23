/*
 * Lets a drag that starts on the calendar in the list's header row reach that calendar. The
 * gesture state lives in the owning JournalSdCardFragment's rootView, pendingRefresh and scrollY
 * fields. A press records the calendar and the press's y position, and a move more than 50 pixels
 * away is forwarded and marks the gesture pending. The release is then forwarded as well.
 */
package app.devicestest;

import android.view.MotionEvent;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.tordavan.protection24.R;

public final class HeaderTouchListener implements RecyclerView.OnItemTouchListener {

  public final JournalSdCardFragment owner;

  public HeaderTouchListener(JournalSdCardFragment owner) {
    this.owner = owner;
  }

  @Override
  public final boolean onInterceptTouchEvent(RecyclerView rv, MotionEvent e) {
    switch (e.getAction()) {
    case MotionEvent.ACTION_DOWN:
      // Each press starts from a clean state, so an unfinished earlier gesture cannot carry over.
      owner.rootView = null;
      owner.pendingRefresh = false;
      owner.scrollY = 0;

      final View child = rv.findChildViewUnder(e.getX(), e.getY());
      if (child != null) {
        final View headerView = rv.findContainingItemView(child);
        final RecyclerView.ViewHolder headerHolder = headerView != null ? rv.getChildViewHolder(headerView) : null;
        // Only item view type 0 at layout position 0 qualifies. A press anywhere else leaves
        // rootView null, and the rest of that gesture is ignored.
        if (headerHolder != null
            && headerHolder.getItemViewType() == 0
            && headerHolder.getLayoutPosition() == 0) {

          // Grab the calendar control
          owner.rootView = child.findViewById(R.id.item_record_header_filter_layout)
              .findViewById(R.id.item_record_header_calendar_layout);
          owner.rootView.dispatchTouchEvent(e);
          owner.scrollY = e.getY();
        }
      }
      break;
    case MotionEvent.ACTION_MOVE:
      // Example: with a press at y 300, a move to y 340 is 40 away and is not forwarded, while y
      // 360 is 60 away and is. A move within 50 falls through to the next case, where the
      // ACTION_UP test fails.
      if (Math.abs(owner.scrollY - e.getY()) > 50 && e.getAction() == MotionEvent.ACTION_MOVE
          && owner.rootView != null) {
        owner.rootView.dispatchTouchEvent(e);
        owner.pendingRefresh = true;
        return false;
      }
      // Falls through
    case MotionEvent.ACTION_UP:
      // The state is reset whatever the calendar answers. When the calendar handled the release,
      // the list stops scrolling and the event is claimed.
      if (owner.pendingRefresh && e.getAction() == MotionEvent.ACTION_UP && owner.rootView != null) {
        boolean changed = owner.rootView.dispatchTouchEvent(e);
        owner.rootView = null;
        owner.pendingRefresh = false;
        owner.scrollY = 0;
        if (changed) {
          rv.stopScroll();
          return true;
        }
      }
      break;
    }
    return false;
  }

  @Override
  public final void onTouchEvent(RecyclerView rv, MotionEvent e) {
    // Ignore
  }

  @Override
  public final void onRequestDisallowInterceptTouchEvent(boolean disallowIntercept) {
    // Ignore
  }
}
