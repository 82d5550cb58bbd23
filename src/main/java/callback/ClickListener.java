package callback;

import android.view.View;

/**
 * Click listener the bindings create per clickable view: it hands the click to the binding with
 * the source id the binding gave it, so one binding can tell its views apart.
 */
public final class ClickListener implements View.OnClickListener {
    final ClickCallback mListener;
    final int mSourceId;

    public ClickListener(ClickCallback listener, int sourceId) {
        mListener = listener;
        mSourceId = sourceId;
    }

    @Override
    public void onClick(View callbackArg_0) {
        mListener.onClick(callbackArg_0, mSourceId);
    }

    public interface ClickCallback {
        void onClick(View callbackArg_0, int sourceId);
    }
}
