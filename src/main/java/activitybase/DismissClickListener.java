package activitybase;

import android.content.DialogInterface;

/**
 * "Later" button of the video screen's dialogs: the dialog only closes.
 */
public final class DismissClickListener implements DialogInterface.OnClickListener {
    public final int kind;
    public final Object target;

    public DismissClickListener(int kind, Object target) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        dialog.dismiss();
    }
}
