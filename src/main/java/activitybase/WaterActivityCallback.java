package activitybase;

public final class WaterActivityCallback implements d.b_2 {
    public final HiltCoreActivity activity;

    public WaterActivityCallback(HiltCoreActivity hiltCoreActivity) {
        this.activity = hiltCoreActivity;
    }

    /**
     * Forwards to injectActivity, so an override such as HiltWaterChartBase's runs instead.
     */
    @Override
    public final void a() {
        this.activity.injectActivity();
    }
}
