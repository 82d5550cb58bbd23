/*
 * Gives the peering error screen typed access to its LinearLayout root, a button and two text
 * views for title and subtitle. bind resolves button, subtitle_view and title_view in that order
 * under the inflated root. It stops at the first one missing and throws a NullPointerException
 * with that id's resource name; otherwise it builds the binding from all four.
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
 * View binding of the layout fragment_peering_error: the views its screen reads.
 */
public final class FragmentPeeringErrorBinding implements ViewBinding {
    private final LinearLayout rootView;
    public final MaterialButton button;
    public final TextView subtitleView;
    public final TextView titleView;

    public FragmentPeeringErrorBinding(LinearLayout rootView, MaterialButton button, TextView subtitleView, TextView titleView) {
        this.rootView = rootView;
        this.button = button;
        this.subtitleView = subtitleView;
        this.titleView = titleView;
    }

    @Override
    public LinearLayout getRoot() {
        return rootView;
    }

    /**
     * Looks the views up under rootView; a missing one throws, naming its id.
     */
    public static FragmentPeeringErrorBinding bind(View rootView) {
        int id;
        // This order decides which id the error names when several are missing. With button
        // present and both text views absent, the message names subtitle_view, not title_view.
        id = R.id.button;
        MaterialButton button = ViewBindings.findChildViewById(rootView, id);
        if (button == null) {
            throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
        }
        id = R.id.subtitle_view;
        TextView subtitleView = ViewBindings.findChildViewById(rootView, id);
        if (subtitleView == null) {
            throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
        }
        id = R.id.title_view;
        TextView titleView = ViewBindings.findChildViewById(rootView, id);
        if (titleView == null) {
            throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
        }
        // The root cast runs last, and the root must be a LinearLayout.
        return new FragmentPeeringErrorBinding((LinearLayout) rootView, button, subtitleView, titleView);
    }
}
