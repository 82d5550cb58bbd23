package app.databinding;

import android.view.View;
import android.webkit.WebView;
import android.widget.FrameLayout;
import android.widget.ProgressBar;

import com.tordavan.protection24.R;
import com.google.android.gms.internal.measurement.w0_2;

import app.layouts.LayoutBinding;

public final class WebViewProgressBinding implements LayoutBinding {

    public final ProgressBar progressBar;

    public final WebView webView;

    public WebViewProgressBinding(ProgressBar progressBar, WebView webView) {
        this.progressBar = progressBar;
        this.webView = webView;
    }

    /**
     * id always names the view currently being looked up, so the exception reports the first one
     * missing, checking loading before webview. A null result from E counts as missing.
     */
    public static WebViewProgressBinding bind(View rootView) {
        int id = R.id.loading;
        ProgressBar progressBar = (ProgressBar) w0_2.E(rootView, R.id.loading);
        if (progressBar != null) {
            id = R.id.webview;
            WebView webView = (WebView) w0_2.E(rootView, R.id.webview);

            if (webView != null) {
                // The root view is required to be a FrameLayout
                FrameLayout rootLayout = (FrameLayout) rootView;
                return new WebViewProgressBinding(progressBar, webView);
            }
        }

        String name = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(name));
    }
}
