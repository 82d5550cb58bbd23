/*
 * Asks the timeline fragment for its next page when the user scrolls down to the end of its list.
 */
package app.devicestest;

import androidx.recyclerview.widget.RecyclerView;

public final class InfiniteScrollListener extends RecyclerView.OnScrollListener {
    public final TimelineFragment fragment;

    public InfiniteScrollListener(TimelineFragment fragment) {
        super();
        this.fragment = fragment;
    }

    @Override
    public final void onScrolled(RecyclerView recyclerView, int i, int dy) {
        // Loads only when scrolling down, not already loading and not at the end: with 5 children
        // shown from position 15 of 20 items, 15 + 5 >= 20 triggers a load.
        if (dy > 0) {
            TimelineFragment fragment = this.fragment;
            if (!fragment.loading) {
                int y = fragment.layoutManager.getChildCount();
                int C = fragment.layoutManager.getItemCount();
                if (fragment.layoutManager.findFirstVisibleItemPosition() + y >= C && !fragment.endReached) {
                    fragment.loadNextPage();
                }
            }
        }
    }
}
