/*
 * Holds a LinearLayout root and the two LinearLayout sections found under it, one for a forgotten
 * login and one for a forgotten password. bind looks both up by id inside a labeled block and
 * breaks to a single throw on the first miss. It builds the binding only when both are found.
 */
package com.tordavan.epsmobile.databinding;

import android.view.View;
import android.widget.LinearLayout;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.tordavan.protection24.R;

/**
 * View binding of the layout login_help_fragment: the views its fragment reads.
 */
public final class LoginHelpFragmentBinding implements ViewBinding {
    private final LinearLayout rootView;
    public final LinearLayout forgottenLoginLayout;
    public final LinearLayout forgottenPasswordLayout;

    public LoginHelpFragmentBinding(LinearLayout rootView, LinearLayout forgottenLoginLayout, LinearLayout forgottenPasswordLayout) {
        this.rootView = rootView;
        this.forgottenLoginLayout = forgottenLoginLayout;
        this.forgottenPasswordLayout = forgottenPasswordLayout;
    }

    @Override
    public LinearLayout getRoot() {
        return rootView;
    }

    /**
     * Looks the views up under rootView in turn; the first one missing throws, naming its id.
     */
    public static LoginHelpFragmentBinding bind(View rootView) {
        int id;
        // After a break, id holds the id of the view that was not found, and the code after the
        // block turns it into the error message.
        missingId: {
            id = R.id.forgotten_login_layout;
            LinearLayout forgottenLoginLayout = ViewBindings.findChildViewById(rootView, id);
            if (forgottenLoginLayout == null) {
                break missingId;
            }

            id = R.id.forgotten_password_layout;
            LinearLayout forgottenPasswordLayout = ViewBindings.findChildViewById(rootView, id);
            if (forgottenPasswordLayout == null) {
                break missingId;
            }

            // The root cast happens only once both sections are found.
            return new LoginHelpFragmentBinding((LinearLayout) rootView, forgottenLoginLayout, forgottenPasswordLayout);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
