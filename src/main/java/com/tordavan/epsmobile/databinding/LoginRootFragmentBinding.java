/*
 * Wraps the views of the login root layout as typed fields: the two bottom links and their row,
 * the loading overlay and the version label. bind looks each one up under the root in declaration
 * order and builds the instance only after all are found; the constructor stores what it gets. A
 * missing view ends bind with an exception naming that view, so a partly filled binding never
 * escapes.
 */
package com.tordavan.epsmobile.databinding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.tordavan.protection24.R;

/**
 * View binding of the layout login_root_fragment: the views its fragment reads.
 */
public final class LoginRootFragmentBinding implements ViewBinding {
    /**
     * The layout's top view, returned by getRoot; bind casts it to FrameLayout before storing it.
     */
    private final FrameLayout rootView;
    public final TextView bottomLinkImmediateCallback;
    public final TextView bottomLinkLegalInfo;
    public final LinearLayout bottomLinks;
    public final FrameLayout loadingOverlay;
    public final TextView versionName;

    public LoginRootFragmentBinding(FrameLayout rootView, TextView bottomLinkImmediateCallback, TextView bottomLinkLegalInfo, LinearLayout bottomLinks, FrameLayout loadingOverlay, TextView versionName) {
        this.rootView = rootView;
        this.bottomLinkImmediateCallback = bottomLinkImmediateCallback;
        this.bottomLinkLegalInfo = bottomLinkLegalInfo;
        this.bottomLinks = bottomLinks;
        this.loadingOverlay = loadingOverlay;
        this.versionName = versionName;
    }

    @Override
    public FrameLayout getRoot() {
        return rootView;
    }

    /**
     * Looks the views up under rootView in turn; the first one missing throws, naming its id.
     */
    public static LoginRootFragmentBinding bind(View rootView) {
        // Updated before each lookup, so when one fails it still holds the id that was missing;
        // e.g. a missing loading overlay leaves it at R.id.loading_overlay.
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

            id = R.id.loading_overlay;
            FrameLayout loadingOverlay = ViewBindings.findChildViewById(rootView, id);
            if (loadingOverlay == null) {
                break missingId;
            }

            id = R.id.version_name;
            TextView versionName = ViewBindings.findChildViewById(rootView, id);
            if (versionName == null) {
                break missingId;
            }

            // Reached only when all five lookups succeed; a root that isn't a FrameLayout fails
            // this cast.
            return new LoginRootFragmentBinding((FrameLayout) rootView, bottomLinkImmediateCallback, bottomLinkLegalInfo, bottomLinks, loadingOverlay, versionName);
        }
        String missingId = rootView.getResources().getResourceName(id);
        // The message is the fixed prefix followed by the full resource name obtained above.
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
