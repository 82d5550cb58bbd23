package app.databinding;

import com.google.android.material.button.MaterialButton;

/**
 * Two buttons, main and secondary.
 */
public final class ConfirmButtonsBinding implements r3.a_2 {

    // views
    public final MaterialButton positiveButton;
    public final MaterialButton negativeButton;

    /**
     * Positive button comes first and negative second. Swapping the arguments swaps their roles.
     */
    public ConfirmButtonsBinding(MaterialButton positiveButton, MaterialButton negativeButton) {
        this.positiveButton = positiveButton;
        this.negativeButton = negativeButton;
    }
}
