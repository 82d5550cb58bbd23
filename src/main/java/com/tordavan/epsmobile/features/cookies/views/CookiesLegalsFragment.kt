/*
 * Shows the cookie legal page in a WebView from the fragment_webview layout, taking the address
 * from CookiesLegalsViewModel and passing the WebView to a helper together with its progress bar.
 */
package com.tordavan.epsmobile.features.cookies.views

import android.annotation.SuppressLint
import android.os.Bundle
import android.view.View
import androidx.activity.v_2
import androidx.fragment.app.viewModels
import com.tordavan.epsmobile.analytics.ScreenTracked
import app.databinding.WebViewProgressBinding
import com.tordavan.protection24.R
import com.tordavan.tools.extensions.viewBinding

@ScreenTracked(screenName = "CookiesLegals")
class CookiesLegalsFragment : BaseCookiesLegalsFragment(R.layout.fragment_webview) {

    private val binding by viewBinding(WebViewProgressBinding::bind)
    private val viewModel: CookiesLegalsViewModel by viewModels()

    @SuppressLint("SetJavaScriptEnabled")
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        binding.webView.apply {
            // The page is fitted to the screen width, may run scripts, and can be pinch-zoomed
            // without on-screen zoom buttons.
            settings.apply {
                loadWithOverviewMode = true
                javaScriptEnabled = true
                builtInZoomControls = true
                displayZoomControls = false
            }
            v_2.K(this, binding.progressBar)
            // Loaded last, after the settings and the progress bar handling are in place.
            loadUrl(viewModel.url)
        }
    }
}
