/*
 * Binds a FrameLayout root to the progress bar and web view inside it, which the screen reads as
 * final fields. bind looks up loading and then webview by id and throws a NullPointerException
 * naming the first one it cannot find. Otherwise it returns a binding whose getRoot gives the root
 * back as a FrameLayout.
 */
package com.tordavan.epsmobile.databinding;

import android.view.View;
import android.webkit.WebView;
import android.widget.FrameLayout;
import android.widget.ProgressBar;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.tordavan.protection24.R;

/**
 * View binding of the layout fragment_webview: the views its screen reads.
 */
public final class FragmentWebviewBinding implements ViewBinding {
    private final FrameLayout rootView;
    public final ProgressBar loading;
    public final WebView webView;

    public FragmentWebviewBinding(FrameLayout rootView, ProgressBar loading, WebView webView) {
        this.rootView = rootView;
        this.loading = loading;
        this.webView = webView;
    }

    @Override
    public FrameLayout getRoot() {
        return rootView;
    }

    /**
     * Looks the views up under rootView; a missing one throws, naming its id.
     */
    public static FragmentWebviewBinding bind(View rootView) {
        int id;
        id = R.id.loading;
        ProgressBar loading = ViewBindings.findChildViewById(rootView, id);
        if (loading == null) {
            throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
        }
        // The lookup uses the id webview. The field name webView plays no part in the search, so a
        // rename in the layout must change this id.
        id = R.id.webview;
        WebView webView = ViewBindings.findChildViewById(rootView, id);
        if (webView == null) {
            throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
        }
        return new FragmentWebviewBinding((FrameLayout) rootView, loading, webView);
    }
}
