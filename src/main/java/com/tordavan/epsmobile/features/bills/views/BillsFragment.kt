/*
 * Shows the invoices screen as a Compose view inside a fragment. The content is themed by
 * LoginRepository's network sale, and back navigation is routed to the activity's back dispatcher.
 */
package com.tordavan.epsmobile.features.bills.views

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.compose.ui.platform.ComposeView
import androidx.compose.ui.platform.ViewCompositionStrategy
import com.tordavan.epsmobile.analytics.ScreenTracked
import com.tordavan.epsmobile.core.ui.theme.ApplicationTheme
import com.tordavan.epsmobile.features.login.LoginRepository

@ScreenTracked(screenName = "Invoices")
class BillsFragment : BillsFragmentBase() {

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        return requireContext().let { context ->
            ComposeView(context).apply {
                // This strategy ties the composition to the fragment's view lifecycle and disposes
                // it when that view is destroyed.
                setViewCompositionStrategy(ViewCompositionStrategy.DisposeOnViewTreeLifecycleDestroyed)
                setContent {
                    ApplicationTheme(LoginRepository.getNetworkSale()) {
                        val onBackClicked = fun() {
                            // The safe calls make back a no-op when the fragment is no longer
                            // attached to an activity.
                            activity?.onBackPressedDispatcher?.onBackPressed()
                        }

                        BillsScreenRoute(navigateBack = onBackClicked)
                    }
                }
            }
        }
    }
}
