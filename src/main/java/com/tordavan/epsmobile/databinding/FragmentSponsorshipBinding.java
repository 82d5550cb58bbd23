/*
 * Holds a LinearLayout root with the button and label text view found under it, so the sponsorship
 * screen reads them as final fields. bind looks up button, then label, and throws a
 * NullPointerException with the resource name of the first id that is missing. Otherwise it casts
 * the root and returns the binding.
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
 * View binding of the layout fragment_sponsorship: the views its screen reads.
 */
public final class FragmentSponsorshipBinding implements ViewBinding {
    private final LinearLayout rootView;
    public final MaterialButton button;
    public final TextView label;

    public FragmentSponsorshipBinding(LinearLayout rootView, MaterialButton button, TextView label) {
        this.rootView = rootView;
        this.button = button;
        this.label = label;
    }

    @Override
    public LinearLayout getRoot() {
        return rootView;
    }

    /**
     * Looks the views up under rootView; a missing one throws, naming its id.
     */
    public static FragmentSponsorshipBinding bind(View rootView) {
        int id;
        // button is checked first, so with both views absent the message names it, for example
        // "<package>:id/button".
        id = R.id.button;
        MaterialButton button = ViewBindings.findChildViewById(rootView, id);
        if (button == null) {
            throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
        }
        id = R.id.label;
        TextView label = ViewBindings.findChildViewById(rootView, id);
        if (label == null) {
            throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
        }
        // getRoot later returns this same root, typed as LinearLayout.
        return new FragmentSponsorshipBinding((LinearLayout) rootView, button, label);
    }
}
