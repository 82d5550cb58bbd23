/*
 * Binds a LinearLayout root to a footer text view and a main button inside it. bind resolves
 * footer, then main_button, under the inflated root and throws a NullPointerException naming the
 * first id it cannot find. Otherwise it returns a binding whose getRoot yields the same root.
 */
package com.tordavan.epsmobile.databinding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;
import com.google.android.material.button.MaterialButton;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.tordavan.protection24.R;

/**
 * View binding of the layout fragment_peering_too_many_devices: the views its screen reads.
 */
public final class FragmentPeeringTooManyDevicesBinding implements ViewBinding {
    private final LinearLayout rootView;
    public final TextView footer;
    public final MaterialButton mainButton;

    public FragmentPeeringTooManyDevicesBinding(LinearLayout rootView, TextView footer, MaterialButton mainButton) {
        this.rootView = rootView;
        this.footer = footer;
        this.mainButton = mainButton;
    }

    @Override
    public LinearLayout getRoot() {
        return rootView;
    }

    /**
     * Looks the views up under rootView; a missing one throws, naming its id.
     */
    public static FragmentPeeringTooManyDevicesBinding bind(View rootView) {
        int id;
        // footer is checked before the button, so a layout lacking both reports footer. id is set
        // before each lookup, so the message names the view that failed.
        id = R.id.footer;
        TextView footer = ViewBindings.findChildViewById(rootView, id);
        if (footer == null) {
            throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
        }
        id = R.id.main_button;
        MaterialButton mainButton = ViewBindings.findChildViewById(rootView, id);
        if (mainButton == null) {
            throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
        }
        // The cast is deferred until both views are found.
        return new FragmentPeeringTooManyDevicesBinding((LinearLayout) rootView, footer, mainButton);
    }
}
