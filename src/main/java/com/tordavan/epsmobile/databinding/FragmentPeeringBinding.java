/*
 * Holds a LinearLayout root and the peering button found under it, so the screen reads the button
 * from a final field. bind performs the single id lookup, and getRoot returns the root it was
 * given.
 */
package com.tordavan.epsmobile.databinding;

import android.view.View;
import android.widget.LinearLayout;
import com.google.android.material.button.MaterialButton;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.tordavan.protection24.R;

/**
 * View binding of the layout fragment_peering: the views its screen reads.
 */
public final class FragmentPeeringBinding implements ViewBinding {
    private final LinearLayout rootView;
    public final MaterialButton peeringButton;

    public FragmentPeeringBinding(LinearLayout rootView, MaterialButton peeringButton) {
        this.rootView = rootView;
        this.peeringButton = peeringButton;
    }

    @Override
    public LinearLayout getRoot() {
        return rootView;
    }

    /**
     * Looks the views up under rootView; a missing one throws, naming its id.
     */
    public static FragmentPeeringBinding bind(View rootView) {
        int id;
        id = R.id.peering_button;
        MaterialButton peeringButton = ViewBindings.findChildViewById(rootView, id);
        if (peeringButton == null) {
            // The message carries the full resource name, for example
            // "<package>:id/peering_button", so a layout without that id is easy to spot in a
            // crash log.
            throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
        }
        return new FragmentPeeringBinding((LinearLayout) rootView, peeringButton);
    }
}
