/*
 * Holds typed references to a day row's title and its nested list, so the row's views are looked
 * up once in bind rather than on each use. bind checks each required child in turn and throws with
 * that id's resource name on the first one absent; otherwise it casts the root to LinearLayout and
 * builds the holder.
 */
package com.tordavan.epsmobile.databinding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.recyclerview.widget.RecyclerView;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.tordavan.protection24.R;

/**
 * View binding of the layout appointment_day_item: the views its screen reads.
 */
public final class AppointmentDayItemBinding implements ViewBinding {
    /**
     * Returned by getRoot; the cast in bind requires the root it is given to be a LinearLayout.
     */
    private final LinearLayout rootView;
    public final TextView title;
    public final RecyclerView recyclerHolder;

    public AppointmentDayItemBinding(LinearLayout rootView, TextView title, RecyclerView recyclerHolder) {
        this.rootView = rootView;
        this.title = title;
        this.recyclerHolder = recyclerHolder;
    }

    @Override
    public LinearLayout getRoot() {
        return rootView;
    }

    /**
     * Looks the views up under rootView; a missing one throws, naming its id.
     */
    public static AppointmentDayItemBinding bind(View rootView) {
        int id;
        id = R.id.title;
        TextView title = ViewBindings.findChildViewById(rootView, id);
        if (title == null) {
            throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
        }
        // Reached only when title was found, so a row missing both views reports title, not
        // recycler_holder.
        id = R.id.recycler_holder;
        RecyclerView recyclerHolder = ViewBindings.findChildViewById(rootView, id);
        if (recyclerHolder == null) {
            throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
        }
        return new AppointmentDayItemBinding((LinearLayout) rootView, title, recyclerHolder);
    }
}
