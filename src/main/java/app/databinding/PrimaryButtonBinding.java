package app.databinding;

import com.google.android.material.button.MaterialButton;

import app.layouts.LayoutBinding;

/**
 * Holds the single button of the primary button layout.
 */
public final class PrimaryButtonBinding implements LayoutBinding {

    public final MaterialButton button;

    public PrimaryButtonBinding(MaterialButton button) {
        this.button = button;
    }
}
