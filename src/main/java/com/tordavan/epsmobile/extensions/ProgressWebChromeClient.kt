/*
 * Hides the given progress bar once a WebView reports more than half the page loaded; it never
 * makes the bar visible.
 */
package com.tordavan.epsmobile.extensions

import android.view.View
import android.webkit.WebChromeClient
import android.webkit.WebView
import android.widget.ProgressBar

class ProgressWebChromeClient(
    private val progressBar: ProgressBar,
) : WebChromeClient() {
    override fun onProgressChanged(
        view: WebView?,
        newProgress: Int,
    ) {
        // Progress runs from 0 to 100: 51 or more hides the bar, while 50 leaves it unchanged.
        if (newProgress > 50) {
            runCatching { progressBar.visibility = View.GONE }
        }
    }
}
