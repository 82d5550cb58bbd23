package activitybase;

import d.CallbackListener;

public final class ActivityCallbackA implements CallbackListener {
    public final BaseInjectedActivity owner;

    public ActivityCallbackA(BaseInjectedActivity owner) {
        this.owner = owner;
    }

    @Override
    public final void onAvailable() {
        // Runs injection once the activity's context becomes available.
        this.owner.inject();
    }
}
