/*
 * Shows the progress bar when a WebView starts loading a page and hides it when the page finishes.
 * Each visibility change is wrapped in runCatching, so an exception from the view is dropped
 * rather than thrown.
 */
package com.tordavan.epsmobile.extensions

import android.graphics.Bitmap
import android.view.View
import android.webkit.WebView
import android.webkit.WebViewClient
import android.widget.ProgressBar

class ProgressWebViewClient(
    private val progressBar: ProgressBar,
) : WebViewClient() {
    override fun onPageStarted(
        view: WebView?,
        url: String?,
        favicon: Bitmap?,
    ) {
        runCatching { progressBar.visibility = View.VISIBLE }
    }

    override fun onPageFinished(
        view: WebView?,
        url: String?,
    ) {
        runCatching { progressBar.visibility = View.GONE }
    }
}
