/*
 * Gives the peering waiting screen typed access to its LinearLayout root, an icon image and a main
 * button. bind finds icon and then main_button by id under the inflated root and stops with a
 * NullPointerException naming the first one missing. Once both are found, it builds the binding
 * from all three.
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
 * View binding of the layout fragment_peering_waiting: the views its screen reads.
 */
public final class FragmentPeeringWaitingBinding implements ViewBinding {
    private final LinearLayout rootView;
    public final ImageView icon;
    public final MaterialButton mainButton;

    public FragmentPeeringWaitingBinding(LinearLayout rootView, ImageView icon, MaterialButton mainButton) {
        this.rootView = rootView;
        this.icon = icon;
        this.mainButton = mainButton;
    }

    @Override
    public LinearLayout getRoot() {
        return rootView;
    }

    /**
     * Looks the views up under rootView; a missing one throws, naming its id.
     */
    public static FragmentPeeringWaitingBinding bind(View rootView) {
        int id;
        id = R.id.icon;
        ImageView icon = ViewBindings.findChildViewById(rootView, id);
        if (icon == null) {
            throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
        }
        // Reached only when icon was found. Reassigning id here makes a failure below name
        // main_button rather than icon.
        id = R.id.main_button;
        MaterialButton mainButton = ViewBindings.findChildViewById(rootView, id);
        if (mainButton == null) {
            throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
        }
        // The root cast is the last step.
        return new FragmentPeeringWaitingBinding((LinearLayout) rootView, icon, mainButton);
    }
}
