/*
 * Asks the owning JournalSdCardFragment for more records when a downward scroll reaches the list's
 * last item. The request is skipped while loading is set or once endOfRecords is set.
 */
package app.devicestest;

import androidx.recyclerview.widget.RecyclerView;

public final class LoadMoreScrollListener extends RecyclerView.OnScrollListener {

    public final JournalSdCardFragment owner;

    public LoadMoreScrollListener(JournalSdCardFragment owner) {
        this.owner = owner;
    }

    @Override
    public final void onScrolled(RecyclerView recyclerView, int dx, int dy) {
      if (dy <= 0 || owner.loading) return;

      int visibleItemCount = owner.layoutManager.getChildCount();
      int totalItemCount = owner.layoutManager.getItemCount();
      int firstVisibleItem = owner.layoutManager.findFirstVisibleItemPosition();
      // Example: first visible item 15 plus 6 visible children gives 21, which is at least 21
      // items, so the end is on screen.
      if (visibleItemCount + firstVisibleItem >= totalItemCount) {
        if (!owner.endOfRecords) owner.loadRecords();
      }
    }
}
