/*
 * Gives the new-user login fragment typed access to its LinearLayout root, a text input layout
 * with its edit text, a main button and a nested binding for the included password element. bind
 * looks the four ids up in order and breaks to one shared throw on the first miss. The password
 * element is found as a plain View and handed to PasswordLayoutBinding.bind before the outer
 * binding is built.
 */
package com.tordavan.epsmobile.databinding;

import android.view.View;
import android.widget.LinearLayout;
import app.databinding.PasswordLayoutBinding;
import com.google.android.material.button.MaterialButton;
import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.tordavan.protection24.R;

/**
 * View binding of the layout login_new_user_fragment: the views its fragment reads.
 */
public final class LoginNewUserFragmentBinding implements ViewBinding {
    private final LinearLayout rootView;
    public final TextInputLayout editTextLoginLayout;
    public final TextInputEditText loginText;
    public final MaterialButton mainButton;
    /**
     * This field holds a binding, not a view: it comes from PasswordLayoutBinding.bind over the
     * password_element view.
     */
    public final PasswordLayoutBinding passwordElement;

    public LoginNewUserFragmentBinding(LinearLayout rootView, TextInputLayout editTextLoginLayout, TextInputEditText loginText, MaterialButton mainButton, PasswordLayoutBinding passwordElement) {
        this.rootView = rootView;
        this.editTextLoginLayout = editTextLoginLayout;
        this.loginText = loginText;
        this.mainButton = mainButton;
        this.passwordElement = passwordElement;
    }

    @Override
    public LinearLayout getRoot() {
        return rootView;
    }

    /**
     * Looks the views up under rootView in turn; the first one missing throws, naming its id.
     */
    public static LoginNewUserFragmentBinding bind(View rootView) {
        int id;
        missingId: {
            id = R.id.edit_text_login_layout;
            TextInputLayout editTextLoginLayout = ViewBindings.findChildViewById(rootView, id);
            if (editTextLoginLayout == null) {
                break missingId;
            }

            id = R.id.login_text;
            TextInputEditText loginText = ViewBindings.findChildViewById(rootView, id);
            if (loginText == null) {
                break missingId;
            }

            id = R.id.main_button;
            MaterialButton mainButton = ViewBindings.findChildViewById(rootView, id);
            if (mainButton == null) {
                break missingId;
            }

            id = R.id.password_element;
            // The lookup uses plain View because only the nested binding needs the concrete view.
            // A null here still breaks to the shared throw with password_element as the id.
            View passwordElementView = ViewBindings.findChildViewById(rootView, id);
            if (passwordElementView == null) {
                break missingId;
            }
            // This call sits outside this method's null checks, so any exception it throws passes
            // straight to the caller rather than through the message below.
            PasswordLayoutBinding passwordElement = PasswordLayoutBinding.bind(passwordElementView);

            // The cast runs only after the nested binding has been built.
            return new LoginNewUserFragmentBinding((LinearLayout) rootView, editTextLoginLayout, loginText, mainButton, passwordElement);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
