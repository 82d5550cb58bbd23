package app.databinding;

import com.google.android.material.button.MaterialButton;

import r3.a_2;

/**
 * Holds only the confirm button, final after construction.
 */
public final class ConfirmButtonBinding implements a_2 {
    public final MaterialButton actionButton;

    public ConfirmButtonBinding(MaterialButton actionButton) {
        this.actionButton = actionButton;
    }
}
