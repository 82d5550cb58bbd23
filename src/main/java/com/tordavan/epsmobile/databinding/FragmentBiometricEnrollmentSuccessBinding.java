/*
 * Wraps a root LinearLayout with its biometrics icon and main button, each looked up once by bind.
 * bind tries the icon and then the button: a hit moves on, a miss breaks out of the labelled
 * block, and reaching the return means both were found.
 */
package com.tordavan.epsmobile.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import com.google.android.material.button.MaterialButton;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.tordavan.protection24.R;

/**
 * View binding of the layout fragment_biometric_enrollment_success: the views its fragment reads.
 */
public final class FragmentBiometricEnrollmentSuccessBinding implements ViewBinding {
    private final LinearLayout rootView;
    public final ImageView iconBiometrics;
    public final MaterialButton mainButton;

    public FragmentBiometricEnrollmentSuccessBinding(LinearLayout rootView, ImageView iconBiometrics, MaterialButton mainButton) {
        this.rootView = rootView;
        this.iconBiometrics = iconBiometrics;
        this.mainButton = mainButton;
    }

    @Override
    public LinearLayout getRoot() {
        return rootView;
    }

    /**
     * Looks the views up under rootView in turn; the first one missing throws, naming its id.
     */
    public static FragmentBiometricEnrollmentSuccessBinding bind(View rootView) {
        int id;
        missingId: {
            // Order matters for the error: if both views are absent, the exception names
            // icon_biometrics, since the button is never looked up.
            id = R.id.icon_biometrics;
            ImageView iconBiometrics = ViewBindings.findChildViewById(rootView, id);
            if (iconBiometrics == null) {
                break missingId;
            }

            id = R.id.main_button;
            MaterialButton mainButton = ViewBindings.findChildViewById(rootView, id);
            if (mainButton == null) {
                break missingId;
            }

            return new FragmentBiometricEnrollmentSuccessBinding((LinearLayout) rootView, iconBiometrics, mainButton);
        }
        // Reached only by a break; getResourceName turns the int id into its package:type/name
        // form for the message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
