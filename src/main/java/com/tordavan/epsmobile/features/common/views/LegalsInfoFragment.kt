/*
 * Shows the legal information page in a web view, picking the page from the saved login state.
 * Links stay inside the view only when their last path segment is listed in a string-array
 * resource. The fragment configures the web view, hands it to LegalsWebViewClient together with
 * itself, then loads the chosen page. The client then decides for each later link whether to load
 * it in place or pass it to another app through an ACTION_VIEW intent.
 */
package com.tordavan.epsmobile.features.common.views

import android.annotation.SuppressLint
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.view.View
import android.webkit.WebView
import android.webkit.WebViewClient
import androidx.activity.v_2
import androidx.fragment.app.Fragment
import com.tordavan.epsmobile.analytics.ScreenTracked
import com.tordavan.epsmobile.databinding.FragmentWebviewBinding
import com.tordavan.epsmobile.features.login.LoginRepository
import com.tordavan.protection24.R
import com.tordavan.tools.extensions.viewBinding

@ScreenTracked(screenName = "LegalInfo")
class LegalsInfoFragment : Fragment(R.layout.fragment_webview) {

    private val binding by viewBinding(FragmentWebviewBinding::bind)

    @SuppressLint("SetJavaScriptEnabled")
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        with(binding.webView) {
            settings.loadWithOverviewMode = true
            settings.javaScriptEnabled = true
            settings.builtInZoomControls = true
            settings.displayZoomControls = false
            v_2.K(this, binding.loading)
            webViewClient = LegalsWebViewClient(this, this@LegalsInfoFragment)
            // With no saved users, the international page is used; otherwise the Belgian or French
            // page is chosen, depending on isBelgium.
            loadUrl(
                if (LoginRepository.getSavedUsers().isEmpty())
                    getString(R.string.ihm_connexion_infos_legales_inter_url)
                else if (LoginRepository.isBelgium())
                    getString(R.string.ihm_connexion_infos_legales_be_url)
                else
                    getString(R.string.ihm_connexion_infos_legales_fr_url)
            )
        }
    }

    class LegalsWebViewClient(private val webView: WebView, private val fragment: LegalsInfoFragment) : WebViewClient() {
        /**
         * Always returns true, so the WebView never loads a link by itself: listed pages are
         * reloaded explicitly and a null url is dropped.
         */
        override fun shouldOverrideUrlLoading(view: WebView?, url: String?): Boolean {
            url?.let { urlValue ->
                val uri = Uri.parse(urlValue)
                val informationsArray = webView.resources.getStringArray(R.array.informations_legales)
                if (informationsArray.contains(uri.lastPathSegment))
                    view?.loadUrl(urlValue)
                else {
                    val intent = Intent(Intent.ACTION_VIEW)
                    intent.data = uri
                    fragment.startActivity(intent)
                }
            }
            return true
        }
    }
}
