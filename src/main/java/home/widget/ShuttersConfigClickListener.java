/*
 * Handles clicks for two actions on a home module. Action 0 opens the widget's detail screen, and
 * any other value opens the shutters configuration screen.
 */
package home.widget;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.view.View;

import com.tordavan.epsmobile.activities.ConfigurationShuttersActivity_;

public final class ShuttersConfigClickListener implements View.OnClickListener {

    /**
     * Fixed at construction; only 0 is treated specially, and every other value goes to the
     * configuration screen.
     */
    public final int action;
    public final HomeModuleView widget;

    public ShuttersConfigClickListener(HomeModuleView widget, int action) {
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
                Context context = widget.getContext();
                Intent intent = new Intent(context, ConfigurationShuttersActivity_.class);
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
