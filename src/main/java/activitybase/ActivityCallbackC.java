/*
 * Context-available listener that forwards the callback to its BaseHomeActivity owner's inject(),
 * so injection is driven by the androidx ContextAware hook.
 */
package activitybase;

import android.content.Context;

import androidx.activity.contextaware.OnContextAvailableListener;

public final class ActivityCallbackC implements OnContextAvailableListener {
    public final BaseHomeActivity owner;

    public ActivityCallbackC(BaseHomeActivity owner) {
        this.owner = owner;
    }

    @Override
    public final void onContextAvailable(Context context) {
        this.owner.inject();
    }
}
