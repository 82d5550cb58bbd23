/*
 * Handles clicks for two actions on a home module. Action 0 opens the widget's detail screen. Any
 * other value records the DetecteurActif screen and opens the temperature configuration screen.
 */
package home.widget;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.view.View;

import com.tordavan.epsmobile.activities.ConfigurationTemperatureActivity_;
import com.tordavan.epsmobile.analytics.ScreenTrackingKt;

public final class TemperatureConfigClickListener implements View.OnClickListener {

    /**
     * Fixed at construction; only 0 skips tracking and goes to the detail screen.
     */
    public final int action;
    public final HomeModuleView widget;

    public TemperatureConfigClickListener(HomeModuleView widget, int action) {
        this.action = action;
        this.widget = widget;
    }

    @Override
    public final void onClick(View v) {
        switch (action) {
            case 0:
                widget.openDetailScreen();
                return;
            default:
                // Tracking runs before the launch and only on the configuration path.
                ScreenTrackingKt.trackScreen("DetecteurActif");
                Context context = widget.getContext();
                Intent intent = new Intent(context, ConfigurationTemperatureActivity_.class);
                // From an Activity, request code -1 makes startActivityForResult act like a plain
                // start with no result returned; any other context uses startActivity.
                if (context instanceof Activity) {
                    androidx.core.app.ActivityCompat.startActivityForResult((Activity) context, intent, -1, null);
                } else {
                    context.startActivity(intent);
                }
                return;
        }
    }
}
