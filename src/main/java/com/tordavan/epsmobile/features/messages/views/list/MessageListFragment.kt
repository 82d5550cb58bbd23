/*
 * Hosts the Compose message list inside a fragment. The fragment's view is a ComposeView that
 * renders MessageListRoute under the theme for the current network sale. Choosing a message opens
 * the detail activity, and errors go to the hosting BaseActivity. The route receives these
 * callbacks rather than a reference to the fragment.
 */
package com.tordavan.epsmobile.features.messages.views.list

import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.compose.ui.platform.ComposeView
import androidx.compose.ui.platform.ViewCompositionStrategy
import androidx.fragment.app.Fragment
import com.tordavan.epsmobile.analytics.trackClick
import com.tordavan.epsmobile.core.ui.theme.ApplicationTheme
import com.tordavan.epsmobile.features.login.LoginRepository
import com.tordavan.epsmobile.features.messages.domain.model.Message
import com.tordavan.epsmobile.features.messages.views.detail.MessageDetailActivity
import events.ErrorEvent
import app.ui2.BaseActivity

class MessageListFragment : MessageListFragmentBase() {

    /**
     * Records the click for analytics, then starts the detail activity with only the message id,
     * passed under the EXTRA_MESSAGE_ID key.
     */
    private fun onNavigateToMessageDetailActivity(message: Message) {
        trackClick("InfosMessage")
        val intent = Intent(context, MessageDetailActivity::class.java).apply {
            putExtra("EXTRA_MESSAGE_ID", message.id)
        }
        startActivity(intent)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        val fragment: Fragment = this
        val body = ComposeView(requireContext()).apply {
                // Ties the composition to the fragment's view lifecycle, so it is disposed when
                // the view is destroyed, even if the fragment itself lives on.
                setViewCompositionStrategy(
                    ViewCompositionStrategy.DisposeOnViewTreeLifecycleDestroyed
                )
                setContent {
                    ApplicationTheme(brand = LoginRepository.getNetworkSale()) {
                        // If the host activity is not a BaseActivity, the safe cast yields null
                        // and the error is silently dropped.
                        MessageListRoute(
                            navigateToMessageDetail = ::onNavigateToMessageDetailActivity,
                            showError = { error -> (fragment.activity as? BaseActivity)?.onError(ErrorEvent(error)) }
                        )
                    }
                }
        }
        return body
    }
}
