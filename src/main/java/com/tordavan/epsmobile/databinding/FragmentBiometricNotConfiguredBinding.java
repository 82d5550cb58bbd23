/*
 * Wraps a root LinearLayout with an image view and a main button, both required. bind checks the
 * image first and then the button; each miss breaks out of the labelled block, so the return
 * inside it runs only after every lookup has succeeded.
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
 * View binding of the layout fragment_biometric_not_configured: the views its fragment reads.
 */
public final class FragmentBiometricNotConfiguredBinding implements ViewBinding {
    private final LinearLayout rootView;
    public final ImageView biometricNotConfiguredImageView;
    public final MaterialButton mainButton;

    public FragmentBiometricNotConfiguredBinding(LinearLayout rootView, ImageView biometricNotConfiguredImageView, MaterialButton mainButton) {
        this.rootView = rootView;
        this.biometricNotConfiguredImageView = biometricNotConfiguredImageView;
        this.mainButton = mainButton;
    }

    @Override
    public LinearLayout getRoot() {
        return rootView;
    }

    /**
     * Looks the views up under rootView in turn; the first one missing throws, naming its id.
     */
    public static FragmentBiometricNotConfiguredBinding bind(View rootView) {
        int id;
        missingId: {
            // If the image is missing, the button is never looked up, and the exception names
            // biometric_not_configured_image_view.
            id = R.id.biometric_not_configured_image_view;
            ImageView biometricNotConfiguredImageView = ViewBindings.findChildViewById(rootView, id);
            if (biometricNotConfiguredImageView == null) {
                break missingId;
            }

            id = R.id.main_button;
            MaterialButton mainButton = ViewBindings.findChildViewById(rootView, id);
            if (mainButton == null) {
                break missingId;
            }

            // The cast throws ClassCastException instead if the root passed in is not a
            // LinearLayout.
            return new FragmentBiometricNotConfiguredBinding((LinearLayout) rootView, biometricNotConfiguredImageView, mainButton);
        }
        // Only a break lands here; the message carries the missing view's full resource name.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
