/*
 * Wraps the sheet's root LinearLayout and its one button. bind finds the button under the given
 * root and throws a NullPointerException naming the id when it is absent; otherwise it returns a
 * binding whose getRoot gives back that same root.
 */
package com.tordavan.epsmobile.databinding;

import android.view.View;
import android.widget.LinearLayout;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.button.MaterialButton;
import com.tordavan.protection24.R;

/**
 * View binding of the layout fragment_bottom_sheet_push_notification: the views its sheet reads.
 */
public final class FragmentBottomSheetPushNotificationBinding implements ViewBinding {
    private final LinearLayout rootView;
    public final MaterialButton button;

    public FragmentBottomSheetPushNotificationBinding(LinearLayout rootView, MaterialButton button) {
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
    public static FragmentBottomSheetPushNotificationBinding bind(View rootView) {
        int id = R.id.button;
        MaterialButton button = ViewBindings.findChildViewById(rootView, id);
        if (button == null) {
            String missingId = rootView.getResources().getResourceName(id);
            throw new NullPointerException("Missing required view with ID: ".concat(missingId));
        }
        // The cast requires rootView itself to be a LinearLayout; passing a parent that merely
        // contains the button fails here.
        return new FragmentBottomSheetPushNotificationBinding((LinearLayout) rootView, button);
    }
}
