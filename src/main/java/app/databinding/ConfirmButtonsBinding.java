/*
 * Holds the root view and the two buttons of a confirm-buttons layout, exactly as the caller hands
 * them in.
 */
package app.databinding;

import android.view.View;
import com.google.android.material.button.MaterialButton;

/**
 * Two buttons, main and secondary.
 */
public final class ConfirmButtonsBinding implements androidx.viewbinding.ViewBinding {

    // views
    public final MaterialButton positiveButton;
    public final MaterialButton negativeButton;

    private final View rootView;

    /**
     * Stores the given views without any lookup, so the caller must supply matching ones.
     */
    public ConfirmButtonsBinding(View rootView, MaterialButton positiveButton, MaterialButton negativeButton) {
        this.rootView = rootView;
        this.positiveButton = positiveButton;
        this.negativeButton = negativeButton;
    }

    @Override
    public View getRoot() {
        return rootView;
    }
}
