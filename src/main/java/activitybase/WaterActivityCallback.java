/*
 * Passes the androidx context-available callback to HiltCoreActivity.injectActivity, so the
 * screen's one-time injection starts as soon as its context exists.
 */
package activitybase;

import android.content.Context;

import androidx.activity.contextaware.OnContextAvailableListener;

public final class WaterActivityCallback implements OnContextAvailableListener {
    public final HiltCoreActivity activity;

    public WaterActivityCallback(HiltCoreActivity hiltCoreActivity) {
        this.activity = hiltCoreActivity;
    }

    @Override
    public final void onContextAvailable(Context context) {
        this.activity.injectActivity();
    }
}
