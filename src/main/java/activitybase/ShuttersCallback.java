package activitybase;

public final class ShuttersCallback implements d.b_2 {
    public final HiltShuttersConfigActivity activity;

    public ShuttersCallback(HiltShuttersConfigActivity hiltShuttersConfigActivity) {
        this.activity = hiltShuttersConfigActivity;
    }

    @Override
    public final void a() {
        // Forwards to injectIfNeeded, which runs once per instance.
        this.activity.injectIfNeeded();
    }
}
