/*
 * Forwards the androidx context-available callback to BaseInjectableActivity.inject, so that
 * activity's injection runs once its context is ready.
 */
package activitybase;

import android.content.Context;

import androidx.activity.contextaware.OnContextAvailableListener;

public final class ComponentCallback implements OnContextAvailableListener {
    public final BaseInjectableActivity activity;

    public ComponentCallback(BaseInjectableActivity baseInjectableActivity) {
        this.activity = baseInjectableActivity;
    }

    @Override
    public final void onContextAvailable(Context context) {
        this.activity.inject();
    }
}
