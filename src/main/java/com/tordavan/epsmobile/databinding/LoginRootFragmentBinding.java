package com.tordavan.epsmobile.databinding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.tordavan.protection24.R;

/**
 * View binding of the layout login_root_fragment: the views its fragment reads.
 */
public final class LoginRootFragmentBinding implements ViewBinding {
    private final LinearLayout rootView;
    public final TextView bottomLinkImmediateCallback;
    public final TextView bottomLinkLegalInfo;
    public final LinearLayout bottomLinks;
    public final TextView versionName;

    public LoginRootFragmentBinding(LinearLayout rootView, TextView bottomLinkImmediateCallback, TextView bottomLinkLegalInfo, LinearLayout bottomLinks, TextView versionName) {
        this.rootView = rootView;
        this.bottomLinkImmediateCallback = bottomLinkImmediateCallback;
        this.bottomLinkLegalInfo = bottomLinkLegalInfo;
        this.bottomLinks = bottomLinks;
        this.versionName = versionName;
    }

    @Override
    public LinearLayout getRoot() {
        return rootView;
    }

    /**
     * Looks the views up under rootView in turn; the first one missing throws, naming its id.
     */
    public static LoginRootFragmentBinding bind(View rootView) {
        int id;
        missingId: {
            id = R.id.bottom_link_immediate_callback;
            TextView bottomLinkImmediateCallback = ViewBindings.findChildViewById(rootView, id);
            if (bottomLinkImmediateCallback == null) {
                break missingId;
            }

            id = R.id.bottom_link_legal_info;
            TextView bottomLinkLegalInfo = ViewBindings.findChildViewById(rootView, id);
            if (bottomLinkLegalInfo == null) {
                break missingId;
            }

            id = R.id.bottom_links;
            LinearLayout bottomLinks = ViewBindings.findChildViewById(rootView, id);
            if (bottomLinks == null) {
                break missingId;
            }

            id = R.id.version_name;
            TextView versionName = ViewBindings.findChildViewById(rootView, id);
            if (versionName == null) {
                break missingId;
            }

            return new LoginRootFragmentBinding((LinearLayout) rootView, bottomLinkImmediateCallback, bottomLinkLegalInfo, bottomLinks, versionName);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
