package bottomsheet.internal;

import android.content.res.TypedArray;
import android.view.View;

public final class DialogCancelClickListener implements View.OnClickListener {

    public final com.google.android.material.bottomsheet.b_2 dialog;

    public DialogCancelClickListener(com.google.android.material.bottomsheet.b_2 dialog) {
        this.dialog = dialog;
    }

    @Override
    public final void onClick(View ignored) {
        com.google.android.material.bottomsheet.b_2 dialog = this.dialog;
        if (dialog.I && dialog.isShowing()) {
            // K marks J as already read, so the theme attribute is looked up once per dialog. J
            // defaults to true when the theme leaves the attribute out.
            if (!dialog.K) {
                TypedArray typedArray = dialog.getContext().obtainStyledAttributes(new int[]{android.R.attr.windowCloseOnTouchOutside});
                dialog.J = typedArray.getBoolean(0, true);
                typedArray.recycle();
                dialog.K = true;
            }

            if (dialog.J) {
                dialog.cancel();
            }
        }

    }
}
