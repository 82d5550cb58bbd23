/*
 * Wraps the views of the login password layout as typed fields, so its fragment reads them without
 * looking each one up. The static bind finds five views under a given root, wraps the password
 * element in its own nested binding, and only then builds the instance; the constructor just
 * stores what it gets. The first missing view stops bind with an exception naming that view's id,
 * so a partly filled binding is never returned.
 */
package com.tordavan.epsmobile.databinding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;
import app.databinding.PasswordLayoutBinding;
import com.google.android.material.button.MaterialButton;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.tordavan.protection24.R;

/**
 * View binding of the layout login_password_fragment: the views its fragment reads.
 */
public final class LoginPasswordFragmentBinding implements ViewBinding {
    /**
     * Kept private and exposed through getRoot: the layout's top view, which bind casts to
     * LinearLayout.
     */
    private final LinearLayout rootView;
    public final TextView alertMessage;
    public final MaterialButton connectWithBiometricsButton;
    public final MaterialButton mainButton;
    public final PasswordLayoutBinding passwordElement;
    public final FrameLayout userContainer;

    public LoginPasswordFragmentBinding(LinearLayout rootView, TextView alertMessage, MaterialButton connectWithBiometricsButton, MaterialButton mainButton, PasswordLayoutBinding passwordElement, FrameLayout userContainer) {
        this.rootView = rootView;
        this.alertMessage = alertMessage;
        this.connectWithBiometricsButton = connectWithBiometricsButton;
        this.mainButton = mainButton;
        this.passwordElement = passwordElement;
        this.userContainer = userContainer;
    }

    @Override
    public LinearLayout getRoot() {
        return rootView;
    }

    /**
     * Looks the views up under rootView in turn; the first one missing throws, naming its id.
     */
    public static LoginPasswordFragmentBinding bind(View rootView) {
        // Set before each lookup, so after a break it still holds the id that was not found.
        int id;
        // A break out of this labelled block skips the return and falls through to the throw
        // below.
        missingId: {
            id = R.id.alert_message;
            TextView alertMessage = ViewBindings.findChildViewById(rootView, id);
            if (alertMessage == null) {
                break missingId;
            }

            id = R.id.connect_with_biometrics_button;
            MaterialButton connectWithBiometricsButton = ViewBindings.findChildViewById(rootView, id);
            if (connectWithBiometricsButton == null) {
                break missingId;
            }

            id = R.id.main_button;
            MaterialButton mainButton = ViewBindings.findChildViewById(rootView, id);
            if (mainButton == null) {
                break missingId;
            }

            id = R.id.password_element;
            View passwordElementView = ViewBindings.findChildViewById(rootView, id);
            if (passwordElementView == null) {
                break missingId;
            }
            // The included password layout gets its own binding, built from the view found for it.
            PasswordLayoutBinding passwordElement = PasswordLayoutBinding.bind(passwordElementView);

            id = R.id.user_container;
            FrameLayout userContainer = ViewBindings.findChildViewById(rootView, id);
            if (userContainer == null) {
                break missingId;
            }

            // The root is cast to LinearLayout here, so a root of another type fails with a
            // ClassCastException even when all five views exist.
            return new LoginPasswordFragmentBinding((LinearLayout) rootView, alertMessage, connectWithBiometricsButton, mainButton, passwordElement, userContainer);
        }
        // getResourceName gives the full package:type/entry name, e.g. one ending in
        // id/main_button when the main button is absent.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
