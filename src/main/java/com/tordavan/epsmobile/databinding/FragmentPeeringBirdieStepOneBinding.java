/*
 * Binds a LinearLayout root to three LinearLayout containers inside it (keyboard, remote and
 * remote validation), which the screen reads as final fields. bind looks them up one after another
 * by id and stops with a NullPointerException at the first one missing. It constructs the binding
 * only when all three are found.
 */
package com.tordavan.epsmobile.databinding;

import android.view.View;
import android.widget.LinearLayout;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.tordavan.protection24.R;

/**
 * View binding of the layout fragment_peering_birdie_step_one: the views its screen reads.
 */
public final class FragmentPeeringBirdieStepOneBinding implements ViewBinding {
    private final LinearLayout rootView;
    public final LinearLayout keyboardContainer;
    public final LinearLayout remoteContainer;
    public final LinearLayout remoteValidationContainer;

    public FragmentPeeringBirdieStepOneBinding(LinearLayout rootView, LinearLayout keyboardContainer, LinearLayout remoteContainer, LinearLayout remoteValidationContainer) {
        this.rootView = rootView;
        this.keyboardContainer = keyboardContainer;
        this.remoteContainer = remoteContainer;
        this.remoteValidationContainer = remoteValidationContainer;
    }

    @Override
    public LinearLayout getRoot() {
        return rootView;
    }

    /**
     * Looks the views up under rootView; a missing one throws, naming its id.
     */
    public static FragmentPeeringBirdieStepOneBinding bind(View rootView) {
        int id;
        // Lookups run in field order, so if several ids are missing, the error names the first:
        // keyboard_container. id is reassigned before each lookup, so the message matches the view
        // that failed.
        id = R.id.keyboard_container;
        LinearLayout keyboardContainer = ViewBindings.findChildViewById(rootView, id);
        if (keyboardContainer == null) {
            throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
        }
        id = R.id.remote_container;
        LinearLayout remoteContainer = ViewBindings.findChildViewById(rootView, id);
        if (remoteContainer == null) {
            throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
        }
        id = R.id.remote_validation_container;
        LinearLayout remoteValidationContainer = ViewBindings.findChildViewById(rootView, id);
        if (remoteValidationContainer == null) {
            throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
        }
        // The root cast comes last, after every container has been found, so a wrong root class is
        // only reported for a layout with all three ids.
        return new FragmentPeeringBirdieStepOneBinding((LinearLayout) rootView, keyboardContainer, remoteContainer, remoteValidationContainer);
    }
}
