package activitybase;

public final class ComponentCallback implements d.b_2 {
    public final BaseInjectableActivity activity;

    public ComponentCallback(BaseInjectableActivity baseInjectableActivity) {
        this.activity = baseInjectableActivity;
    }

    @Override
    public final void a() {
        // Forwards to injectIfNeeded on the BaseInjectableActivity.
        this.activity.injectIfNeeded();
    }
}
