/*
 * Opens the generic unavailable-module screen from a module click. It passes the label and title
 * given at construction as two string extras under fixed keys.
 */
package home.widget;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.view.View;

import com.tordavan.epsmobile.activities.GenericUnavailableModuleActivity_;

public final class UnavailableModuleClickListener implements View.OnClickListener {

    public final HomeModuleView widget;
    public final String label;
    public final String title;

    public UnavailableModuleClickListener(HomeModuleView widget, String label, String title) {
        this.widget = widget;
        this.label = label;
        this.title = title;
    }

    @Override
    public final void onClick(View v) {
        Context context = widget.getContext();
        Intent intent = new Intent(context, GenericUnavailableModuleActivity_.class);
        // A null label or title is still put, as a null string extra.
        intent.putExtra("EXTRA_UNAVAILABLE_LABEL", label);
        intent.putExtra("EXTRA_UNAVAILABLE_TITLE_LABEL", title);
        // From an Activity, request code -1 makes startActivityForResult act like a plain start
        // with no result returned; any other context uses startActivity.
        if (context instanceof Activity) {
            androidx.core.app.ActivityCompat.startActivityForResult((Activity) context, intent, -1, null);
        } else {
            context.startActivity(intent);
        }
    }
}
