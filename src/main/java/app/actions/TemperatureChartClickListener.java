/*
 * Opens TemperatureChartActivity_ for one sensor, passing its id as EXTRA_ROOM.
 */
package app.actions;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.view.View;

import androidx.core.app.ActivityCompat;

import com.tordavan.epsmobile.activities.TemperatureChartActivity_;
import com.tordavan.epsmobile.models.temperature.TemperatureStatement;

public  final class TemperatureChartClickListener implements View.OnClickListener {
    public final TemperatureAdapter parent;
    public final TemperatureStatement statement;
    public TemperatureChartClickListener(TemperatureAdapter adapter, TemperatureStatement statement) {
        this.parent = adapter;
        this.statement = statement;
    }

    @Override
    public void onClick(View view) {
        Context context = parent.context;
        Intent intent = new Intent(context, TemperatureChartActivity_.class);
        intent.putExtra("EXTRA_ROOM", statement.getId());

        // From an Activity the chart starts with request code -1, so no result comes back. Any
        // other Context starts it directly.
        if (context instanceof Activity) {
            Activity activity = (Activity) context;
            ActivityCompat.startActivityForResult(activity, intent, -1, null);
        } else {
            context.startActivity(intent);
        }
    }
}
