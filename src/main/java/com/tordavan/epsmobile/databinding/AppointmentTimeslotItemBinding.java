package com.tordavan.epsmobile.databinding;

import android.view.View;
import android.widget.CheckedTextView;
import android.widget.LinearLayout;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.tordavan.protection24.R;

/**
 * View binding of the layout appointment_timeslot_item: the views its screen reads.
 */
public final class AppointmentTimeslotItemBinding implements ViewBinding {
    private final LinearLayout rootView;
    public final CheckedTextView title;

    public AppointmentTimeslotItemBinding(LinearLayout rootView, CheckedTextView title) {
        this.rootView = rootView;
        this.title = title;
    }

    @Override
    public LinearLayout getRoot() {
        return rootView;
    }

    /**
     * Looks the views up under rootView; a missing one throws, naming its id.
     */
    public static AppointmentTimeslotItemBinding bind(View rootView) {
        int id;
        id = R.id.title;
        CheckedTextView title = ViewBindings.findChildViewById(rootView, id);
        if (title == null) {
            throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
        }
        return new AppointmentTimeslotItemBinding((LinearLayout) rootView, title);
    }
}
