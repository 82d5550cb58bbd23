/*
 * Opens the water chart screen for one consumption entry when its bar row is tapped, passing that
 * entry's timestamp so the chart starts there.
 */
package app.actions;

import androidx.core.app.ActivityCompat;
import android.app.Activity;
import android.content.Intent;
import android.view.View;

import com.tordavan.epsmobile.activities.WaterChartActivity_;

public final class ChartEntryClickListener implements View.OnClickListener {
    public final ConsumptionChartAdapter adapter;
    public final long timestamp;

    public ChartEntryClickListener(ConsumptionChartAdapter waterAdapter, long timestamp) {
        adapter = waterAdapter;
        this.timestamp = timestamp;
    }

    @Override
    public final void onClick(View view) {
        // The adapter's activity serves both as the Intent's context and as the launcher.
        Activity activity = adapter.activity;
        Intent intent = new Intent(activity, WaterChartActivity_.class);
        intent.putExtra("targetStartTimestamp", timestamp);
        if (activity instanceof Activity) {
            // Request code -1 starts the activity without expecting a result back.
            ActivityCompat.startActivityForResult(activity, intent, -1, null);
        } else {
            activity.startActivity(intent);
        }
    }
}
