/*
 * Passes the androidx context-available callback to HiltWaterChartBase.injectActivity, whose own
 * flag keeps injection to a single run per instance.
 */
package activitybase;

import android.content.Context;

import androidx.activity.contextaware.OnContextAvailableListener;

public final class WaterChartCallback implements OnContextAvailableListener {
    public final HiltWaterChartBase activity;

    public WaterChartCallback(HiltWaterChartBase hiltWaterChartBase) {
        this.activity = hiltWaterChartBase;
    }

    @Override
    public final void onContextAvailable(Context context) {
        this.activity.injectActivity();
    }
}
