/*
 * Gives the biometric login fragment typed access to its LinearLayout root and four views: a
 * password-login button, a Lottie animation view held as the login button, a hint text view and a
 * frame container for the user. bind resolves them in that order and builds the binding only when
 * all four are found. getRoot returns the same root bind received.
 */
package com.tordavan.epsmobile.databinding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;
import com.google.android.material.button.MaterialButton;

import androidx.viewbinding.ViewBinding;

import com.airbnb.lottie.LottieAnimationView;
import androidx.viewbinding.ViewBindings;

import com.tordavan.protection24.R;

/**
 * View binding of the layout login_biometric_fragment: the views its fragment reads.
 */
public final class LoginBiometricFragmentBinding implements ViewBinding {
    private final LinearLayout rootView;
    public final MaterialButton connectWithPasswordButton;
    public final LottieAnimationView loginButton;
    public final TextView loginButtonHint;
    public final FrameLayout userContainer;

    public LoginBiometricFragmentBinding(LinearLayout rootView, MaterialButton connectWithPasswordButton, LottieAnimationView loginButton, TextView loginButtonHint, FrameLayout userContainer) {
        this.rootView = rootView;
        this.connectWithPasswordButton = connectWithPasswordButton;
        this.loginButton = loginButton;
        this.loginButtonHint = loginButtonHint;
        this.userContainer = userContainer;
    }

    @Override
    public LinearLayout getRoot() {
        return rootView;
    }

    /**
     * Looks the views up under rootView in turn; the first one missing throws, naming its id.
     */
    public static LoginBiometricFragmentBinding bind(View rootView) {
        int id;
        // Every failed check breaks out to the shared throw below. Because id is set just before
        // each lookup, it still holds the failing id when control leaves the block.
        missingId: {
            id = R.id.connect_with_password_button;
            MaterialButton connectWithPasswordButton = ViewBindings.findChildViewById(rootView, id);
            if (connectWithPasswordButton == null) {
                break missingId;
            }

            id = R.id.login_button;
            // The login button is a LottieAnimationView, not a button class, so it is looked up
            // and stored with that type.
            LottieAnimationView loginButton = ViewBindings.findChildViewById(rootView, id);
            if (loginButton == null) {
                break missingId;
            }

            id = R.id.login_button_hint;
            TextView loginButtonHint = ViewBindings.findChildViewById(rootView, id);
            if (loginButtonHint == null) {
                break missingId;
            }

            id = R.id.user_container;
            FrameLayout userContainer = ViewBindings.findChildViewById(rootView, id);
            if (userContainer == null) {
                break missingId;
            }

            return new LoginBiometricFragmentBinding((LinearLayout) rootView, connectWithPasswordButton, loginButton, loginButtonHint, userContainer);
        }
        // Reached only through a break. For example, a layout missing both login_button_hint and
        // user_container yields "<package>:id/login_button_hint", since the first miss ends the
        // search.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
