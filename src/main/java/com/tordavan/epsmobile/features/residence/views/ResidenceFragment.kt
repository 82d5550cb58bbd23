/*
 * Puts the compose Residence route inside a fragment. The created view themes its content with the
 * brand from LoginRepository.getNetworkSale(), and passes the route's error and back callbacks on
 * to whatever activity currently hosts the fragment.
 */
package com.tordavan.epsmobile.features.residence.views

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.compose.ui.platform.ComposeView
import androidx.compose.ui.platform.ViewCompositionStrategy
import com.tordavan.epsmobile.analytics.ScreenTracked
import com.tordavan.epsmobile.core.ui.theme.ApplicationTheme
import com.tordavan.epsmobile.features.login.LoginRepository
import events.ErrorEvent
import app.ui2.BaseActivity

/**
 * Fragment that shows the Residence screen in a ComposeView.
 */
@ScreenTracked(screenName = "Residence")
class ResidenceFragment : ResidenceFragmentBase() {

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View = ComposeView(requireContext()).apply {
        // Ties the composition to the view tree's lifecycle, so it is disposed when the fragment's
        // view is destroyed. This matters because the view can be recreated while the fragment
        // instance lives on.
        setViewCompositionStrategy(ViewCompositionStrategy.DisposeOnViewTreeLifecycleDestroyed)
        setContent {
            ApplicationTheme(brand = LoginRepository.getNetworkSale()) {
                // If the fragment is detached or the activity is not a BaseActivity, the safe
                // calls make both callbacks do nothing instead of throwing.
                ResidenceScreenRoute(
                    showError = { error -> (activity as? BaseActivity)?.onError(ErrorEvent(error)) },
                    navBack = { activity?.onBackPressedDispatcher?.onBackPressed() },
                )
            }
        }
    }

}
