/*
 * JavaScript-enabled WebView that drives a HighCharts page by loading javascript: URLs. These call
 * the page's updateSize and updateData functions. A pre-draw listener converts the measured size
 * to density-independent pixels and pushes it only when it changes. The listener is added at
 * construction and on attach, and removed on detach. In the layout editor, setup is skipped.
 */
package com.tordavan.epsmobile.views;

import android.content.Context;
import android.util.AttributeSet;
import android.util.LongSparseArray;
import android.view.ViewTreeObserver;
import android.webkit.WebSettings;
import android.webkit.WebView;

import com.tordavan.epsmobile.models.temperature.Band;

import java.util.ArrayList;

import app.views.ConsoleLogChromeClient;
import app.views.HighChartsWebViewClient;

public class HighChartsWebView extends WebView implements ViewTreeObserver.OnPreDrawListener {

    public static final int NONE = 0;

    public interface Callback {
        void onReady();
    }


    public final ArrayList<Band> bands = new ArrayList<>();
    /**
     * Fraction of the measured height handed to the chart; 0.95 leaves the remaining 5% unused.
     */
    public float heightRatio = 0.95f;
    /**
     * Last size sent to the page, in dp; both start at 0, so the first nonzero measurement is
     * always sent.
     */
    public int lastWidth;
    public int lastHeight;

    public HighChartsWebView(Context context, AttributeSet attrs) {
        super(context, attrs);
        if (isInEditMode()) return;

        ViewTreeObserver obs = this.getViewTreeObserver();
        obs.addOnPreDrawListener(this);

        WebSettings webSettings = getSettings();
        webSettings.setJavaScriptEnabled(true); //enable JS

        setWebChromeClient(new ConsoleLogChromeClient());
        setWebViewClient(new HighChartsWebViewClient(this));
    }

    /**
     * Joins each Band's toString with commas and adds no trailing separator; an empty list gives
     * "".
     */
    public static String bandsToString(ArrayList<Band> bands) {
        String bandsStr = "";
        for (int i = 0; i < bands.size(); i++) {
            Band band = bands.get(i);
            bandsStr += band.toString();
            if (i != bands.size() - 1) {
                bandsStr += ",";
            }
        }

        return bandsStr;
    }

    /**
     * Each entry is written as "[key,value]," using the value's toString, then the trailing comma
     * is dropped. For example, keys 1000→20.5 and 2000→21 give "[1000,20.5],[2000,21]". An empty
     * array gives "".
     */
    public static String dataToJsArray(LongSparseArray<?> data) {
        String dataArrayStr = "";
        for (int i = 0; i < data.size(); i++) {
            dataArrayStr += "[" + data.keyAt(i) + "," + data.get(data.keyAt(i)) + "],";
        }

        return dataArrayStr.endsWith(",") ? dataArrayStr.substring(0, dataArrayStr.length() - 1) : dataArrayStr;
    }

    public final void updateSize2() {
        // Divides pixels by densityDpi/160: 1080 px at 480 dpi gives 1080/3 = 360 dp.
        int displayWidth = (int) Math.round(getMeasuredWidth() / (getResources().getDisplayMetrics().densityDpi / 160f));
        // Same conversion after scaling: 1920 px × 0.95 = 1824, divided by 3 gives 608 dp.
        int displayHeight = (int) Math.round((getMeasuredHeight() * heightRatio) / (getResources().getDisplayMetrics().densityDpi / 160f));
        // Pre-draw fires every frame, so the page is called only when either dimension actually
        // changed.
        if (lastWidth != displayWidth || lastHeight != displayHeight) {
            lastWidth = displayWidth;
            lastHeight = displayHeight;
            String methodCall = "updateSize(" + displayWidth + "," + displayHeight + ")";
            this.loadUrl(String.format("javascript:%s", methodCall));
        }
    }

    public final void updateData2(LongSparseArray<?> data, String name, ArrayList<Band> bands) {
        // keep the name inside its JS string literal
        String safeName = name == null ? null : name.replace("\\", "\\\\").replace("'", "\\'")
                .replace("\n", "\\n").replace("\r", "\\r");
        // Produces updateData([data], '', 'name', [bands]). The second argument is always an empty
        // string, and a null name arrives as the text null.
        String methodCall = "updateData(" + "[" + dataToJsArray(data) + "]" + "," + " '" + "" + "', '" + safeName + "', [" + bandsToString(bands) + "])";
        this.loadUrl(String.format("javascript:%s", methodCall));
    }

    @Override
    public final boolean onPreDraw() {
        updateSize2();
        // Returning true lets the current draw pass go ahead.
        return true;
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        if (isInEditMode()) return;
        ViewTreeObserver obs = getViewTreeObserver();
        // Removing before adding keeps a re-attach from registering the listener twice.
        obs.removeOnPreDrawListener(this);
        obs.addOnPreDrawListener(this);
    }

    @Override
    protected void onDetachedFromWindow() {
        // Removed before super so the detached view no longer gets pre-draw calls.
        getViewTreeObserver().removeOnPreDrawListener(this);
        super.onDetachedFromWindow();
    }

    public void setHeightRatio(float heightRatio) {
        this.heightRatio = heightRatio;
    }
}
