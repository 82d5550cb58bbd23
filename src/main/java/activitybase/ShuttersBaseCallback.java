package activitybase;

public final class ShuttersBaseCallback implements d.b_2 {
    public final HiltShuttersBase activity;

    public ShuttersBaseCallback(HiltShuttersBase hiltShuttersBase) {
        this.activity = hiltShuttersBase;
    }

    /**
     * Forwards to injectIfNeeded, which runs once per instance.
     */
    @Override
    public final void a() {
        this.activity.injectIfNeeded();
    }
}
