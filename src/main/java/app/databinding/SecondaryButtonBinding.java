package app.databinding;

import com.google.android.material.button.MaterialButton;

import app.layouts.LayoutBinding;

/**
 * Holds the single button of the secondary button layout.
 */
public final class SecondaryButtonBinding implements LayoutBinding {

    public final MaterialButton button;

    public SecondaryButtonBinding(MaterialButton button) {
        this.button = button;
    }
}
