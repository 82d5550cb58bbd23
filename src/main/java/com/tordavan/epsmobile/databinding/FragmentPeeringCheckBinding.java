package com.tordavan.epsmobile.databinding;

import android.view.View;
import android.widget.LinearLayout;
import com.airbnb.lottie.LottieAnimationView;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.tordavan.protection24.R;

/**
 * View binding of the layout fragment_peering_check: the views its screen reads.
 */
public final class FragmentPeeringCheckBinding implements ViewBinding {
    private final LinearLayout rootView;
    public final LottieAnimationView loader;

    public FragmentPeeringCheckBinding(LinearLayout rootView, LottieAnimationView loader) {
        this.rootView = rootView;
        this.loader = loader;
    }

    @Override
    public LinearLayout getRoot() {
        return rootView;
    }

    /**
     * Looks the views up under rootView; a missing one throws, naming its id.
     */
    public static FragmentPeeringCheckBinding bind(View rootView) {
        int id;
        id = R.id.loader;
        LottieAnimationView loader = ViewBindings.findChildViewById(rootView, id);
        if (loader == null) {
            throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
        }
        return new FragmentPeeringCheckBinding((LinearLayout) rootView, loader);
    }
}
