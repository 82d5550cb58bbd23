package app.databinding;

import android.view.View;
import android.widget.RelativeLayout;

import com.tordavan.protection24.R;
import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textview.MaterialTextView;

/**
 * Holds the two views read back from a password layout.
 */
public final class PasswordLayoutBinding implements r3.a_2 {

    public final MaterialTextView forgottenPasswordButton;

    public final TextInputEditText passwordText;

    public PasswordLayoutBinding(
            MaterialTextView forgottenPasswordButton,
            TextInputEditText passwordText) {
        this.forgottenPasswordButton = forgottenPasswordButton;
        this.passwordText = passwordText;
    }

    /**
     * Finds the three required views in order and stops at the first one that is not found.
     */
    public static PasswordLayoutBinding bind(View view) {
        int id = R.ViewIds.forgotten_password_button;
        MaterialTextView forgottenPasswordButton = (MaterialTextView) com.google.android.gms.internal.measurement.w0_2.E(view, id);
        if (forgottenPasswordButton != null) {
            id = R.ViewIds.password_input_container;
            RelativeLayout passwordInputContainer = (RelativeLayout) com.google.android.gms.internal.measurement.w0_2.E(view, id);
            if (passwordInputContainer != null) {
                id = R.ViewIds.password_text;
                TextInputEditText passwordText = (TextInputEditText) com.google.android.gms.internal.measurement.w0_2.E(view, id);
                if (passwordText != null) {
                    RelativeLayout rootView = (RelativeLayout) view;
                    return new PasswordLayoutBinding(forgottenPasswordButton, passwordText);
                }
            }
        }
        // Reached only when a lookup returned null; id is reassigned before each lookup, so the
        // message names the view that was missing.
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(id)));
    }
}
