/*
 * Context-available listener that calls its host's inject as soon as the activity's context
 * becomes available.
 */
package activitybase;

import android.content.Context;

import androidx.activity.contextaware.OnContextAvailableListener;

public final class HomeReadyCallback implements OnContextAvailableListener {
    public final BaseInjectedActivity2 host;

    public HomeReadyCallback(BaseInjectedActivity2 host) {
        this.host = host;
    }

    @Override
    public final void onContextAvailable(Context context) {
        host.inject();
    }
}
