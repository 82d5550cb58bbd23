package app.databinding;

import com.google.android.material.button.MaterialButton;

import r3.a_2;

/**
 * Holds only the layout's button, given at construction and never reassigned.
 */
public final class ActionButtonBinding implements a_2 {
    public final MaterialButton actionButton;

    public ActionButtonBinding(MaterialButton actionButton) {
        this.actionButton = actionButton;
    }
}
