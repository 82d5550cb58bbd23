/*
 * Wraps a root LinearLayout and its main button, so the fragment reaches the button without its
 * own lookup. bind finds the button under the root and returns the binding at once; if the button
 * is absent, control breaks out of the labelled block to the shared failure path.
 */
package com.tordavan.epsmobile.databinding;

import android.view.View;
import android.widget.LinearLayout;
import com.google.android.material.button.MaterialButton;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.tordavan.protection24.R;

/**
 * View binding of the layout change_password_success_fragment: the views its fragment reads.
 */
public final class ForgottenLoginSuccessFragmentBinding implements ViewBinding {
    private final LinearLayout rootView;
    public final MaterialButton mainButton;

    public ForgottenLoginSuccessFragmentBinding(LinearLayout rootView, MaterialButton mainButton) {
        this.rootView = rootView;
        this.mainButton = mainButton;
    }

    @Override
    public LinearLayout getRoot() {
        return rootView;
    }

    /**
     * Looks the views up under rootView in turn; the first one missing throws, naming its id.
     */
    public static ForgottenLoginSuccessFragmentBinding bind(View rootView) {
        int id;
        // The labelled block gives every lookup one exit to the throw below; id still holds the
        // last id tried, which names the missing view.
        missingId: {
            id = R.id.main_button;
            MaterialButton mainButton = ViewBindings.findChildViewById(rootView, id);
            if (mainButton == null) {
                break missingId;
            }

            return new ForgottenLoginSuccessFragmentBinding((LinearLayout) rootView, mainButton);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
