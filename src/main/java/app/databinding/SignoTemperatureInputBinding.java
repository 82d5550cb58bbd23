package app.databinding;

import android.widget.FrameLayout;

import com.google.android.material.button.MaterialButton;
import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;

import r3.a_2;

/**
 * Holds the views of one temperature input row.
 */
public final class SignoTemperatureInputBinding implements a_2 {
    public final TextInputLayout inputLayout;

    public final TextInputEditText inputField;

    public final MaterialButton actionButton;

    public final PasswordLayoutBinding groupBinding;

    /**
     * rootView is accepted but not stored, so this binding keeps no reference to the root layout.
     */
    public SignoTemperatureInputBinding(FrameLayout rootView, TextInputLayout inputLayout, TextInputEditText inputField, MaterialButton actionButton, PasswordLayoutBinding groupBinding) {
        this.inputLayout = inputLayout;
        this.inputField = inputField;
        this.actionButton = actionButton;
        this.groupBinding = groupBinding;
    }
}
