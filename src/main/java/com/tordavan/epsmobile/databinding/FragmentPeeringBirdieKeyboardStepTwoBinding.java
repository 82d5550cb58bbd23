/*
 * Binds a LinearLayout root to the Lottie animation view inside it, found by the id lottie_loader.
 * bind returns the pair once the lookup succeeds and throws a NullPointerException naming the id
 * otherwise.
 */
package com.tordavan.epsmobile.databinding;

import android.view.View;
import android.widget.LinearLayout;
import com.airbnb.lottie.LottieAnimationView;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.tordavan.protection24.R;

/**
 * View binding of the layout fragment_peering_birdie_keyboard_step_two: the views its screen reads.
 */
public final class FragmentPeeringBirdieKeyboardStepTwoBinding implements ViewBinding {
    private final LinearLayout rootView;
    public final LottieAnimationView lottieLoader;

    public FragmentPeeringBirdieKeyboardStepTwoBinding(LinearLayout rootView, LottieAnimationView lottieLoader) {
        this.rootView = rootView;
        this.lottieLoader = lottieLoader;
    }

    @Override
    public LinearLayout getRoot() {
        return rootView;
    }

    /**
     * Looks the views up under rootView; a missing one throws, naming its id.
     */
    public static FragmentPeeringBirdieKeyboardStepTwoBinding bind(View rootView) {
        int id;
        // The remote-control step-two binding looks up this same id, lottie_loader. Each binding
        // searches only under the root it is handed, so the two layouts do not clash.
        id = R.id.lottie_loader;
        LottieAnimationView lottieLoader = ViewBindings.findChildViewById(rootView, id);
        if (lottieLoader == null) {
            throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
        }
        return new FragmentPeeringBirdieKeyboardStepTwoBinding((LinearLayout) rootView, lottieLoader);
    }
}
