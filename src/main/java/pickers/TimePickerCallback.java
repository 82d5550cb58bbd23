package pickers;

import android.app.Activity;
import android.view.View;

import com.tordavan.epsmobile.core.ui.utils.FindActivityKt;
import com.tordavan.protection24.R;

import app.ui.DialogHelper;

/**
 * Click on a home tile's info icon. Kind 2 shows the given text, the time of the shown state, in a
 * dialog.
 */
public final class TimePickerCallback implements View.OnClickListener {
    public final View view;
    public final int kind;
    public final String text;

    public TimePickerCallback(View view, int kind, String text) {
        this.view = view;
        this.kind = kind;
        this.text = text;
    }

    @Override
    public final void onClick(View clicked) {
        switch (kind) {
            case 2:
                Activity activity = FindActivityKt.findActivity(view.getContext());
                if (activity != null) {
                    DialogHelper.showDialog(activity, null, text, true,
                            activity.getString(R.string.ihm_global_ok), (dialog, which) -> dialog.dismiss());
                }
                break;
        }
    }
}
