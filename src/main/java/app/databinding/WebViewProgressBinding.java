/*
 * Binds a FrameLayout root to its loading ProgressBar and its WebView. The static bind looks up
 * each child by id in turn and builds the holder only when both exist. Otherwise it throws with
 * the resource name of the first child it could not find.
 */
package app.databinding;

import android.view.View;
import android.webkit.WebView;
import android.widget.FrameLayout;
import android.widget.ProgressBar;

import com.tordavan.protection24.R;
import androidx.viewbinding.ViewBindings;

import androidx.viewbinding.ViewBinding;

public final class WebViewProgressBinding implements ViewBinding {

    public final ProgressBar progressBar;

    public final WebView webView;

    private final FrameLayout rootView;

    public WebViewProgressBinding(FrameLayout rootView, ProgressBar progressBar, WebView webView) {
        this.rootView = rootView;
        this.progressBar = progressBar;
        this.webView = webView;
    }

    @Override
    public FrameLayout getRoot() {
        return rootView;
    }

    public static WebViewProgressBinding bind(View rootView) {
        // id always names the lookup in progress, so the exception reports the first missing
        // child. For example, if the progress bar is found but the WebView is not, the message
        // names webview.
        int id = R.id.loading;
        ProgressBar progressBar = (ProgressBar) ViewBindings.findChildViewById(rootView, R.id.loading);
        if (progressBar != null) {
            id = R.id.webview;
            WebView webView = (WebView) ViewBindings.findChildViewById(rootView, R.id.webview);

            if (webView != null) {
                // The root view is required to be a FrameLayout
                FrameLayout rootLayout = (FrameLayout) rootView;
                return new WebViewProgressBinding(rootLayout, progressBar, webView);
            }
        }

        // getResourceName turns the numeric id into its resource name for the message.
        String name = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(name));
    }
}
