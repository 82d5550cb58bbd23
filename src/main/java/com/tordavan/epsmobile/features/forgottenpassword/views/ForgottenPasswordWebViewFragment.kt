/*
 * Shows the forgotten-password web form in a WebView with JavaScript and pinch zoom, loading the
 * URL held by the view model. Page navigations are checked against the _fid and _pid query values.
 * The cancel value leaves this screen, the finished value pops back past login_help, and any other
 * URL loads in the WebView. While the fragment exists the window's soft input mode is resize, and
 * it is set to pan on destroy.
 */
package com.tordavan.epsmobile.features.forgottenpassword.views

import android.annotation.SuppressLint
import android.os.Bundle
import android.view.View
import android.view.WindowManager
import android.webkit.WebResourceRequest
import android.webkit.WebView
import android.webkit.WebViewClient
import androidx.activity.v_2
import androidx.fragment.app.Fragment
import androidx.fragment.app.viewModels
import androidx.navigation.fragment.findNavController
import com.tordavan.epsmobile.analytics.ScreenTracked
import app.databinding.WebViewProgressBinding
import com.tordavan.protection24.R
import com.tordavan.tools.extensions.viewBinding

@ScreenTracked(screenName = "ForgottenPasswordForm")
class ForgottenPasswordWebViewFragment : Fragment(R.layout.fragment_webview) {

    private val binding by viewBinding(WebViewProgressBinding::bind)

    private val viewModel: ForgottenPasswordViewModel by viewModels()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Resize lets the window shrink above the keyboard so the form fields stay visible.
        activity?.window?.apply { setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE) }
    }

    override fun onDestroy() {
        // This is set before super.onDestroy, and it becomes pan whatever mode the activity had
        // before this screen.
        activity?.window?.apply { setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_PAN) }

        super.onDestroy()
    }

    @SuppressLint("SetJavaScriptEnabled")
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        with(binding.webView) {
            settings.apply {
                loadWithOverviewMode = true
                javaScriptEnabled = true
                builtInZoomControls = true
                displayZoomControls = false
            }
            v_2.K(this, binding.progressBar)

            webViewClient = object : WebViewClient() {
                override fun shouldOverrideUrlLoading(
                    view: WebView?,
                    request: WebResourceRequest?
                ): Boolean {
                    // Returning true stops the WebView from loading the URL; a null request or URL
                    // gives false, so the page loads normally.
                    return request?.url?.let { url ->
                        when {
                            // The form was cancelled: leave this screen
                            url.getQueryParameter("_fid") == "DoCancel" -> {
                                findNavController().navigateUp()
                                true
                            }
                            // The form finished: go back past the login help screen
                            url.getQueryParameter("_fid") == "DoAction" &&
                                    url.getQueryParameter("_pid") == "AvisdeBonneFin" -> {
                                // The pop is inclusive, so login_help itself is removed too.
                                findNavController().popBackStack(R.id.login_help, true)
                                true
                            }
                            else -> false
                        }
                    } ?: false
                }
            }

            // The client is set before loading, so links and redirects from the page go through
            // the checks above.
            loadUrl(viewModel.url)
        }
    }
}
