package app.views;

import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.tordavan.epsmobile.views.HighChartsWebView;

/**
 * Once the chart page has loaded, hands it the view's size again: a size sent before the page's
 * script existed was lost.
 */
public class HighChartsWebViewClient extends WebViewClient {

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
