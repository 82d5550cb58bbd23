package app.views;

import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.tordavan.epsmobile.views.HighChartsWebView;

/**
 * Web view client of the chart view: once the chart page has loaded, the view's size is sent to it
 * again, since the fresh page has not had it yet.
 */
public final class HighChartsWebViewClient extends WebViewClient {

    public final HighChartsWebView chartView;

    public HighChartsWebViewClient(HighChartsWebView chartView) {
        this.chartView = chartView;
    }

    @Override
    public void onPageFinished(WebView view, String url) {
        super.onPageFinished(view, url);
        chartView.lastWidth = 0;
        chartView.lastHeight = 0;
        chartView.updateSize2();
    }
}
