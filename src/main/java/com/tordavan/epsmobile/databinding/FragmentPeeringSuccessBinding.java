/*
 * Gives the peering success screen typed access to its LinearLayout root and main button. bind
 * looks main_button up under the inflated root, then either returns the pair or throws a
 * NullPointerException whose message carries the id's resource name.
 */
package com.tordavan.epsmobile.databinding;

import android.view.View;
import android.widget.LinearLayout;
import com.google.android.material.button.MaterialButton;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.tordavan.protection24.R;

/**
 * View binding of the layout fragment_peering_success: the views its screen reads.
 */
public final class FragmentPeeringSuccessBinding implements ViewBinding {
    private final LinearLayout rootView;
    public final MaterialButton mainButton;

    public FragmentPeeringSuccessBinding(LinearLayout rootView, MaterialButton mainButton) {
        this.rootView = rootView;
        this.mainButton = mainButton;
    }

    @Override
    public LinearLayout getRoot() {
        return rootView;
    }

    /**
     * Looks the views up under rootView; a missing one throws, naming its id.
     */
    public static FragmentPeeringSuccessBinding bind(View rootView) {
        int id;
        id = R.id.main_button;
        MaterialButton mainButton = ViewBindings.findChildViewById(rootView, id);
        if (mainButton == null) {
            throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
        }
        // The cast runs only after the lookup, so a missing main_button is reported before any
        // mismatch in the root's class.
        return new FragmentPeeringSuccessBinding((LinearLayout) rootView, mainButton);
    }
}
