/*
 * Hooks one-time injection of the water chart screen to context availability; injectActivity is
 * overridden with its own flag and hands the instance to WaterChartActivityListener.
 */
package activitybase;

import com.tordavan.epsmobile.activities.WaterChartActivity_;

public abstract class HiltWaterChartBase extends WaterFollowupFragment {
    public boolean waterChartInjected = false;

    public HiltWaterChartBase() {
        addOnContextAvailableListener(new WaterChartCallback(this));
    }

    @Override
    public final void injectActivity() {
        if (!waterChartInjected) {
            waterChartInjected = true;
            ((WaterChartActivityListener) generatedComponent()).onChartActivity((WaterChartActivity_) this);
        }
    }
}
