/*
 * Holds a root view and one material button, both passed in by the caller, and returns the root
 * through getRoot as ViewBinding requires.
 */
package app.databinding;

import android.view.View;
import com.google.android.material.button.MaterialButton;

import androidx.viewbinding.ViewBinding;

public final class ConfirmButtonBinding implements ViewBinding {
    public final MaterialButton actionButton;

    private final View rootView;

    public ConfirmButtonBinding(View rootView, MaterialButton actionButton) {
        this.rootView = rootView;
        this.actionButton = actionButton;
    }

    @Override
    public View getRoot() {
        return rootView;
    }
}
