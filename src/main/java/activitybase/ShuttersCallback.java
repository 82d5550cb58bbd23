/*
 * Passes the androidx context-available callback to HiltShuttersConfigActivity.injectIfNeeded,
 * whose own flag makes a repeated call do nothing.
 */
package activitybase;

import android.content.Context;

import androidx.activity.contextaware.OnContextAvailableListener;

public final class ShuttersCallback implements OnContextAvailableListener {
    public final HiltShuttersConfigActivity activity;

    public ShuttersCallback(HiltShuttersConfigActivity hiltShuttersConfigActivity) {
        this.activity = hiltShuttersConfigActivity;
    }

    @Override
    public final void onContextAvailable(Context context) {
        this.activity.injectIfNeeded();
    }
}
