package activitybase;

public final class CameraConfigCallback implements d.b_2 {
    public final HiltCameraConfigActivity activity;

    public CameraConfigCallback(HiltCameraConfigActivity hiltCameraConfigActivity) {
        this.activity = hiltCameraConfigActivity;
    }

    /**
     * Forwards to injectIfNeeded, which runs once per instance.
     */
    @Override
    public final void a() {
        this.activity.injectIfNeeded();
    }
}
