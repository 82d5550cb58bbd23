/*
 * Binds a RelativeLayout that holds a forgotten-password text view and a password field, without
 * data binding. bind looks up each required child by id in turn and returns the binding only when
 * all three are found; otherwise it throws, naming the missing id.
 */
package app.databinding;

import android.view.View;
import android.widget.RelativeLayout;

import androidx.viewbinding.ViewBindings;
import com.tordavan.protection24.R;
import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textview.MaterialTextView;

public final class PasswordLayoutBinding implements androidx.viewbinding.ViewBinding {

    public final MaterialTextView forgottenPasswordButton;

    public final TextInputEditText passwordText;

    /**
     * The view that bind received, returned by getRoot.
     */
    private final RelativeLayout rootView;

    public PasswordLayoutBinding(RelativeLayout rootView, MaterialTextView forgottenPasswordButton,
            TextInputEditText passwordText) {
        this.rootView = rootView;
        this.forgottenPasswordButton = forgottenPasswordButton;
        this.passwordText = passwordText;
    }

    @Override
    public RelativeLayout getRoot() {
        return rootView;
    }

    public static PasswordLayoutBinding bind(View view) {
        // id always holds the view being looked up, so if, say, password_text is absent, the
        // exception names that id.
        int id = R.id.forgotten_password_button;
        MaterialTextView forgottenPasswordButton = (MaterialTextView) ViewBindings.findChildViewById(view, id);
        if (forgottenPasswordButton != null) {
            id = R.id.password_input_container;
            // The container must be present for bind to succeed, but it is not kept in the
            // binding.
            RelativeLayout passwordInputContainer = (RelativeLayout) ViewBindings.findChildViewById(view, id);
            if (passwordInputContainer != null) {
                id = R.id.password_text;
                TextInputEditText passwordText = (TextInputEditText) ViewBindings.findChildViewById(view, id);
                if (passwordText != null) {
                    // A root that is not a RelativeLayout fails here with a ClassCastException.
                    RelativeLayout rootView = (RelativeLayout) view;
                    return new PasswordLayoutBinding(rootView, forgottenPasswordButton, passwordText);
                }
            }
        }
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(id)));
    }
}
