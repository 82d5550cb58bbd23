package app.databinding;

import com.google.android.material.button.MaterialButton;

import app.layouts.LayoutBinding;

/**
 * Holds the single button of the cancel button layout.
 */
public final class CancelButtonBinding implements LayoutBinding {

    public final MaterialButton button;

    public CancelButtonBinding(MaterialButton button) {
        this.button = button;
    }
}
