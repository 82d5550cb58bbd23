/*
 * Wraps a LinearLayout root with the activate button and switch found under it, so a fragment
 * reads them as final fields instead of repeating lookups. The static bind method searches a root
 * that is already inflated, passes a complete set to the constructor, and getRoot hands back that
 * same root.
 */
package com.tordavan.epsmobile.databinding;

import android.view.View;
import android.widget.LinearLayout;
import androidx.appcompat.widget.SwitchCompat;
import com.google.android.material.button.MaterialButton;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.tordavan.protection24.R;

/**
 * View binding of the layout fragment_enrollment_biometric: the views its fragment reads.
 */
public final class FragmentEnrollmentBiometricBinding implements ViewBinding {
    private final LinearLayout rootView;
    public final MaterialButton biometricActivateButton;
    public final SwitchCompat biometricSwitch;

    public FragmentEnrollmentBiometricBinding(LinearLayout rootView, MaterialButton biometricActivateButton, SwitchCompat biometricSwitch) {
        this.rootView = rootView;
        this.biometricActivateButton = biometricActivateButton;
        this.biometricSwitch = biometricSwitch;
    }

    @Override
    public LinearLayout getRoot() {
        return rootView;
    }

    /**
     * Looks the views up under rootView in turn; the first one missing throws, naming its id.
     */
    public static FragmentEnrollmentBiometricBinding bind(View rootView) {
        int id;
        // Each failed check jumps to the one shared throw after this block. Because id is assigned
        // just before each lookup, after a break it still holds the id that was not found.
        missingId: {
            id = R.id.biometric_activate_button;
            MaterialButton biometricActivateButton = ViewBindings.findChildViewById(rootView, id);
            if (biometricActivateButton == null) {
                break missingId;
            }

            id = R.id.biometric_switch;
            SwitchCompat biometricSwitch = ViewBindings.findChildViewById(rootView, id);
            if (biometricSwitch == null) {
                break missingId;
            }

            // The cast runs only after both lookups succeed, so a root that is not a LinearLayout
            // fails here with a ClassCastException rather than the missing-view error.
            return new FragmentEnrollmentBiometricBinding((LinearLayout) rootView, biometricActivateButton, biometricSwitch);
        }
        String missingId = rootView.getResources().getResourceName(id);
        // getResourceName gives the package:type/entry form, so a missing switch reads "Missing
        // required view with ID: <package>:id/biometric_switch".
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
