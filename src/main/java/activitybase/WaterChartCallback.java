package activitybase;

public final class WaterChartCallback implements d.b_2 {
    public final HiltWaterChartBase activity;

    public WaterChartCallback(HiltWaterChartBase hiltWaterChartBase) {
        this.activity = hiltWaterChartBase;
    }

    /**
     * Forwards to injectActivity, which is guarded by waterChartInjected.
     */
    @Override
    public final void a() {
        this.activity.injectActivity();
    }
}
