/*
 * Shows the root-warning "more info" page in the layout's WebView, and passes the layout's
 * progress bar along with it. The WebView is configured before loadUrl and then loads a URL read
 * from a string resource.
 */
package com.tordavan.epsmobile.features.root.views

import android.annotation.SuppressLint
import android.os.Bundle
import android.view.View
import androidx.activity.v_2
import androidx.fragment.app.activityViewModels
import com.tordavan.epsmobile.analytics.ScreenTracked
import com.tordavan.protection24.R
import com.tordavan.tools.extensions.viewBinding
import app.databinding.WebViewProgressBinding

@ScreenTracked(screenName = "RootWarningInfos")
class RootWarningInfoFragment : RootWarningInfoFragmentBase(R.layout.fragment_webview) {

    private val viewModel: RootWarningViewModel by activityViewModels()
    private val binding: WebViewProgressBinding by viewBinding { WebViewProgressBinding.bind(it) }

    @SuppressLint("SetJavaScriptEnabled")
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        with(binding.webView) {
            settings.loadWithOverviewMode = true
            settings.javaScriptEnabled = true
            settings.builtInZoomControls = true
            // Built-in zoom allows pinch gestures, and with display controls off no on-screen zoom
            // buttons appear.
            settings.displayZoomControls = false
            v_2.K(this, binding.progressBar)
            loadUrl(getString(R.string.root_warning_more_info_url))
        }
    }
}
