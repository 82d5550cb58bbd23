package app.databinding;

import androidx.appcompat.widget.SwitchCompat;

import com.google.android.material.button.MaterialButton;

import app.layouts.LayoutBinding;

/**
 * Holds the button and the SwitchCompat toggle of one button-with-switch layout.
 */
public final class ButtonSwitchBinding implements LayoutBinding {

    public final MaterialButton button;

    public final SwitchCompat toggle;

    public ButtonSwitchBinding(MaterialButton button, SwitchCompat toggle) {
        this.button = button;
        this.toggle = toggle;
    }
}
