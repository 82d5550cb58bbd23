/*
 * Wraps a root LinearLayout and a single button for the fragment. bind looks the button up under
 * the root and throws at once if it is absent; with only one view there is no labelled block, so
 * the check and the throw sit together.
 */
package com.tordavan.epsmobile.databinding;

import android.view.View;
import android.widget.LinearLayout;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.button.MaterialButton;
import com.tordavan.protection24.R;

/**
 * View binding of the layout fragment_blocker_protection_change_in_progress: the views its
 * fragment reads.
 */
public final class FragmentBlockerProtectionChangeInProgressBinding implements ViewBinding {
    private final LinearLayout rootView;
    public final MaterialButton button;

    public FragmentBlockerProtectionChangeInProgressBinding(LinearLayout rootView, MaterialButton button) {
        this.rootView = rootView;
        this.button = button;
    }

    @Override
    public LinearLayout getRoot() {
        return rootView;
    }

    /**
     * Looks the views up under rootView; a missing one throws, naming its id.
     */
    public static FragmentBlockerProtectionChangeInProgressBinding bind(View rootView) {
        int id = R.id.button;
        MaterialButton button = ViewBindings.findChildViewById(rootView, id);
        if (button == null) {
            // getResourceName gives the id's full name in package:id/button form, so the message
            // identifies the view.
            String missingId = rootView.getResources().getResourceName(id);
            throw new NullPointerException("Missing required view with ID: ".concat(missingId));
        }
        // The caller must pass the layout's root; any other view type fails this cast.
        return new FragmentBlockerProtectionChangeInProgressBinding((LinearLayout) rootView, button);
    }
}
