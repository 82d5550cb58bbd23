/*
 * Holds the activation layout's root LinearLayout with two progress bars, a subtitle and a title,
 * all required. bind looks them up one after another: each found view leads to the next lookup,
 * and any null breaks out of the labelled block, leaving id set to the id that failed. Only when
 * all four views are present does it cast the root and build the binding.
 */
package com.tordavan.epsmobile.databinding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.tordavan.protection24.R;

/**
 * View binding of the layout fragment_camera_sdcard_activation: the views its fragment and the
 * activation screen read.
 */
public final class FragmentCameraSdcardActivationBinding implements ViewBinding {
    private final LinearLayout rootView;
    public final ProgressBar loader;
    public final ProgressBar progressBar;
    public final TextView subtitle;
    public final TextView title;

    public FragmentCameraSdcardActivationBinding(LinearLayout rootView, ProgressBar loader, ProgressBar progressBar,
            TextView subtitle, TextView title) {
        this.rootView = rootView;
        this.loader = loader;
        this.progressBar = progressBar;
        this.subtitle = subtitle;
        this.title = title;
    }

    @Override
    public LinearLayout getRoot() {
        return rootView;
    }

    /**
     * Looks the views up under rootView in turn; the first one missing throws, naming its id.
     */
    public static FragmentCameraSdcardActivationBinding bind(View rootView) {
        int id;
        missingId: {
            // If loader and title are both absent, the exception names loader, the first in this
            // order, and the later views are not searched.
            id = R.id.loader;
            ProgressBar loader = ViewBindings.findChildViewById(rootView, id);
            if (loader == null) {
                break missingId;
            }

            id = R.id.progress_bar;
            ProgressBar progressBar = ViewBindings.findChildViewById(rootView, id);
            if (progressBar == null) {
                break missingId;
            }

            id = R.id.subtitle;
            TextView subtitle = ViewBindings.findChildViewById(rootView, id);
            if (subtitle == null) {
                break missingId;
            }

            id = R.id.title;
            TextView title = ViewBindings.findChildViewById(rootView, id);
            if (title == null) {
                break missingId;
            }

            return new FragmentCameraSdcardActivationBinding((LinearLayout) rootView, loader, progressBar, subtitle,
                    title);
        }
        // Reached only by a break from one of the four checks; id is the one whose lookup returned
        // null.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
