/*
 * Holds the views of an input block rooted in a FrameLayout, all passed in by the caller: a text
 * input layout, its edit field, an action button and a nested PasswordLayoutBinding.
 */
package app.databinding;

import android.widget.FrameLayout;

import com.google.android.material.button.MaterialButton;
import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;

import androidx.viewbinding.ViewBinding;

public final class SignoTemperatureInputBinding implements ViewBinding {
    public final TextInputLayout inputLayout;

    public final TextInputEditText inputField;

    public final MaterialButton actionButton;

    /**
     * Keeps the nested binding object itself, so that binding's views are reached through it.
     */
    public final PasswordLayoutBinding groupBinding;

    private final FrameLayout rootView;

    public SignoTemperatureInputBinding(FrameLayout rootView, TextInputLayout inputLayout, TextInputEditText inputField, MaterialButton actionButton, PasswordLayoutBinding groupBinding) {
        this.rootView = rootView;
        this.inputLayout = inputLayout;
        this.inputField = inputField;
        this.actionButton = actionButton;
        this.groupBinding = groupBinding;
    }

    /**
     * Narrows the return type to FrameLayout so callers get the root without a cast.
     */
    @Override
    public FrameLayout getRoot() {
        return rootView;
    }
}
