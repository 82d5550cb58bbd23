package callback;

import android.view.View;
import android.widget.AdapterView;

import androidx.databinding.adapters.AdapterViewBindingAdapter;

/**
 * Item selected listener the bindings set on spinners: it hands the picked position and the
 * spinner to the binding.
 */
public final class OnItemSelectedListener implements AdapterViewBindingAdapter.OnItemSelected {
    final ItemSelectedHandler mListener;

    public OnItemSelectedListener(ItemSelectedHandler listener) {
        mListener = listener;
    }

    @Override
    public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
        mListener.onItemSelected(parent, position);
    }

    public interface ItemSelectedHandler {
        void onItemSelected(AdapterView<?> view, int position);
    }
}
