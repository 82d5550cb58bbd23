/*
 * Context-available listener that calls BaseSimpleFragmentActivity's inject as soon as the
 * activity's context becomes available.
 */
package activitybase;

import android.content.Context;

import androidx.activity.contextaware.OnContextAvailableListener;

public final class SimpleReadyCallback implements OnContextAvailableListener {
    public final BaseSimpleFragmentActivity host;

    public SimpleReadyCallback(BaseSimpleFragmentActivity host) {
        this.host = host;
    }

    @Override
    public final void onContextAvailable(Context context) {
        host.inject();
    }
}
