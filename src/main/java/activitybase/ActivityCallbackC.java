package activitybase;

import d.CallbackListener;

public final class ActivityCallbackC implements CallbackListener {
    public final BaseHomeActivity owner;

    public ActivityCallbackC(BaseHomeActivity owner) {
        this.owner = owner;
    }

    @Override
    public final void onAvailable() {
        // Runs the owner's injection once its context becomes available.
        this.owner.inject();
    }
}
