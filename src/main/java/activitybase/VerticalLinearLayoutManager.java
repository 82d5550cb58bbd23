/*
 * Vertical, non-reversed LinearLayoutManager built without a context.
 */
package activitybase;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

public final class VerticalLinearLayoutManager extends LinearLayoutManager {

    public VerticalLinearLayoutManager() {
        super(null, 1, false);
    }

    @Override
    public final RecyclerView.LayoutParams generateDefaultLayoutParams() {
        // -1 and -2 are MATCH_PARENT and WRAP_CONTENT, so by default each row fills the width and
        // wraps its height.
        return new RecyclerView.LayoutParams(-1, -2);
    }
}
