/*
 * Wraps a root LinearLayout and its one main button for the fragment. bind looks the button up
 * under the root and returns the binding when it is present; a null result breaks out of the
 * labelled block to the code after it, which throws.
 */
package com.tordavan.epsmobile.databinding;

import android.view.View;
import android.widget.LinearLayout;
import com.google.android.material.button.MaterialButton;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.tordavan.protection24.R;

/**
 * View binding of the layout fragment_biometric_impossible: the views its fragment reads.
 */
public final class FragmentBiometricImpossibleBinding implements ViewBinding {
    private final LinearLayout rootView;
    public final MaterialButton mainButton;

    public FragmentBiometricImpossibleBinding(LinearLayout rootView, MaterialButton mainButton) {
        this.rootView = rootView;
        this.mainButton = mainButton;
    }

    @Override
    public LinearLayout getRoot() {
        return rootView;
    }

    /**
     * Looks the views up under rootView in turn; the first one missing throws, naming its id.
     */
    public static FragmentBiometricImpossibleBinding bind(View rootView) {
        // id is declared outside the block so the failure path after it can still read the id that
        // was missing.
        int id;
        missingId: {
            id = R.id.main_button;
            MaterialButton mainButton = ViewBindings.findChildViewById(rootView, id);
            if (mainButton == null) {
                break missingId;
            }

            return new FragmentBiometricImpossibleBinding((LinearLayout) rootView, mainButton);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
