package app.ui2;

import android.view.View;


/**
 * The cancel button of BaseActivity's progress dialog: the dialog closes, then the caller's cancel
 * action runs. Kind 0 is the only kind.
 */
public final class ProgressCancelListener implements View.OnClickListener {
    public final BaseActivity activity;
    public final int kind;
    public final View.OnClickListener cancel;

    public ProgressCancelListener(BaseActivity activity, int kind, View.OnClickListener cancel) {
        this.activity = activity;
        this.kind = kind;
        this.cancel = cancel;
    }

    @Override
    public void onClick(View v) {
        activity.dismissProgress();
        cancel.onClick(v);
    }
}
