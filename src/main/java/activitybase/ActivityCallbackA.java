/*
 * Calls the owning activity's inject() once a context becomes available; BaseInjectedActivity
 * registers it from its constructor, and inject() keeps injection to a single run.
 */
package activitybase;

import android.content.Context;

import androidx.activity.contextaware.OnContextAvailableListener;

public final class ActivityCallbackA implements OnContextAvailableListener {
    public final BaseInjectedActivity owner;

    public ActivityCallbackA(BaseInjectedActivity owner) {
        this.owner = owner;
    }

    @Override
    public final void onContextAvailable(Context context) {
        this.owner.inject();
    }
}
