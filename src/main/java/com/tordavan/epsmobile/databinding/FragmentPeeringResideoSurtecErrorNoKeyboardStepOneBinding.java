/*
 * Holds a LinearLayout root and two Material buttons found under it, an immediate-callback button
 * and a main button, so the screen reads them as final fields. bind finds them in that order and
 * throws a NullPointerException naming the first id that is missing. Only then does it cast the
 * root and build the binding.
 */
package com.tordavan.epsmobile.databinding;

import android.view.View;
import android.widget.LinearLayout;
import com.google.android.material.button.MaterialButton;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.tordavan.protection24.R;

/**
 * View binding of the layout fragment_peering_resideo_surtec_error_no_keyboard_step_one: the views its screen reads.
 */
public final class FragmentPeeringResideoSurtecErrorNoKeyboardStepOneBinding implements ViewBinding {
    private final LinearLayout rootView;
    public final MaterialButton immediateCallbackButton;
    public final MaterialButton mainButton;

    /**
     * Takes the views as given; bind calls it only after every lookup has succeeded.
     */
    public FragmentPeeringResideoSurtecErrorNoKeyboardStepOneBinding(LinearLayout rootView, MaterialButton immediateCallbackButton, MaterialButton mainButton) {
        this.rootView = rootView;
        this.immediateCallbackButton = immediateCallbackButton;
        this.mainButton = mainButton;
    }

    @Override
    public LinearLayout getRoot() {
        return rootView;
    }

    /**
     * Looks the views up under rootView; a missing one throws, naming its id.
     */
    public static FragmentPeeringResideoSurtecErrorNoKeyboardStepOneBinding bind(View rootView) {
        int id;
        // This lookup runs first, so a layout missing both buttons reports
        // immediate_callback_button. main_button is only checked once this one is found.
        id = R.id.immediate_callback_button;
        MaterialButton immediateCallbackButton = ViewBindings.findChildViewById(rootView, id);
        if (immediateCallbackButton == null) {
            throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
        }
        id = R.id.main_button;
        MaterialButton mainButton = ViewBindings.findChildViewById(rootView, id);
        if (mainButton == null) {
            throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
        }
        // Arguments follow the constructor order: root first, then the two buttons.
        return new FragmentPeeringResideoSurtecErrorNoKeyboardStepOneBinding((LinearLayout) rootView, immediateCallbackButton, mainButton);
    }
}
