/*
 * Passes the androidx context-available callback to HiltShuttersBase.injectIfNeeded, which
 * subclasses may override, so the shutter screen is injected once its context exists.
 */
package activitybase;

import android.content.Context;

import androidx.activity.contextaware.OnContextAvailableListener;

public final class ShuttersBaseCallback implements OnContextAvailableListener {
    public final HiltShuttersBase activity;

    public ShuttersBaseCallback(HiltShuttersBase hiltShuttersBase) {
        this.activity = hiltShuttersBase;
    }

    @Override
    public final void onContextAvailable(Context context) {
        this.activity.injectIfNeeded();
    }
}
