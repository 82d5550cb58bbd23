package callback;

import android.view.View;
import android.widget.AdapterView;

/**
 * Item click listener the bindings set on drop-downs: it hands the picked position to the binding
 * with the source id the binding gave it.
 */
public final class ItemClickHandler implements AdapterView.OnItemClickListener {
    final Listener mListener;
    final int mSourceId;

    public ItemClickHandler(Listener listener, int sourceId) {
        mListener = listener;
        mSourceId = sourceId;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        mListener.onItemSelected(mSourceId, position);
    }

    public interface Listener {
        void onItemSelected(int sourceId, int position);
    }
}
