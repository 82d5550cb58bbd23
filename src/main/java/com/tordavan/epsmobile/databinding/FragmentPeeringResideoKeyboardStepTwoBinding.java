/*
 * Binds a LinearLayout root to the keyboard image inside it. bind looks up keyboard_image under
 * the inflated root and throws a NullPointerException carrying that id's full resource name when
 * it is absent; otherwise it returns a binding whose getRoot gives back the same root.
 */
package com.tordavan.epsmobile.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.tordavan.protection24.R;

/**
 * View binding of the layout fragment_peering_resideo_keyboard_step_two: the views its screen reads.
 */
public final class FragmentPeeringResideoKeyboardStepTwoBinding implements ViewBinding {
    private final LinearLayout rootView;
    public final ImageView keyboardImage;

    public FragmentPeeringResideoKeyboardStepTwoBinding(LinearLayout rootView, ImageView keyboardImage) {
        this.rootView = rootView;
        this.keyboardImage = keyboardImage;
    }

    @Override
    public LinearLayout getRoot() {
        return rootView;
    }

    /**
     * Looks the views up under rootView; a missing one throws, naming its id.
     */
    public static FragmentPeeringResideoKeyboardStepTwoBinding bind(View rootView) {
        int id;
        id = R.id.keyboard_image;
        ImageView keyboardImage = ViewBindings.findChildViewById(rootView, id);
        if (keyboardImage == null) {
            // getResourceName turns the int id into a name such as "<package>:id/keyboard_image",
            // which is what the message shows.
            throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
        }
        return new FragmentPeeringResideoKeyboardStepTwoBinding((LinearLayout) rootView, keyboardImage);
    }
}
