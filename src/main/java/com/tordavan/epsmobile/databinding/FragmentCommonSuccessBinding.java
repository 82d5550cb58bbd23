/*
 * Wraps a success screen's root LinearLayout with its main button and title. bind looks up the
 * button first and then the title; a miss on either breaks out of the labelled block to a shared
 * throw, and the return inside the block runs only after both lookups succeed.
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
 * View binding of the layout fragment_common_success: the views its fragment reads.
 */
public final class FragmentCommonSuccessBinding implements ViewBinding {
    private final LinearLayout rootView;
    public final MaterialButton mainButton;
    public final TextView title;

    public FragmentCommonSuccessBinding(LinearLayout rootView, MaterialButton mainButton, TextView title) {
        this.rootView = rootView;
        this.mainButton = mainButton;
        this.title = title;
    }

    @Override
    public LinearLayout getRoot() {
        return rootView;
    }

    /**
     * Looks the views up under rootView in turn; the first one missing throws, naming its id.
     */
    public static FragmentCommonSuccessBinding bind(View rootView) {
        int id;
        missingId: {
            // The button is checked first, so when both views are missing the error names
            // main_button.
            id = R.id.main_button;
            MaterialButton mainButton = ViewBindings.findChildViewById(rootView, id);
            if (mainButton == null) {
                break missingId;
            }

            id = R.id.title;
            TextView title = ViewBindings.findChildViewById(rootView, id);
            if (title == null) {
                break missingId;
            }

            // rootView must itself be a LinearLayout; any other root type fails this cast rather
            // than the null checks.
            return new FragmentCommonSuccessBinding((LinearLayout) rootView, mainButton, title);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
