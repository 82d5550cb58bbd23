package bottomsheet.internal;

import android.os.Bundle;
import android.view.View;

import androidx.core.view.AccessibilityDelegateCompat;
import androidx.core.view.accessibility.AccessibilityNodeInfoCompat;

public final class DialogAccessibilityDelegate extends AccessibilityDelegateCompat {

    public final com.google.android.material.bottomsheet.b_2 dialog;

    public DialogAccessibilityDelegate(com.google.android.material.bottomsheet.b_2 dialog) {
        super();
        this.dialog = dialog;
    }

    @Override
    public final void onInitializeAccessibilityNodeInfo(View host, AccessibilityNodeInfoCompat info) {
        super.onInitializeAccessibilityNodeInfo(host, info);
        // Action 1048576 is advertised and the node marked dismissable only while dialog.I is set.
        // Otherwise dismissable is cleared.
        if (this.dialog.I) {
            info.addAction(1048576);
            info.unwrap().setDismissable(true);
        } else {
            info.unwrap().setDismissable(false);
        }

    }

    @Override
    public final boolean performAccessibilityAction(View host, int action, Bundle args) {
        if (action == 1048576) {
            com.google.android.material.bottomsheet.b_2 dialog = this.dialog;
            if (dialog.I) {
                dialog.cancel();
                return true;
            }
        }

        return super.performAccessibilityAction(host, action, args);
    }
}
