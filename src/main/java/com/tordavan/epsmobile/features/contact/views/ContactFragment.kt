/*
 * Wraps the contact screen in a Compose view inside a fragment. The route gets the network sale
 * and two navigation callbacks: one shows the web callback dialog over this fragment, and one
 * starts an activity that hosts the legal info fragment. The route decides when either callback
 * fires.
 */
package com.tordavan.epsmobile.features.contact.views

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.compose.runtime.remember
import androidx.compose.ui.platform.ComposeView
import androidx.core.app.ActivityCompat
import com.tordavan.epsmobile.activities.SimpleFragmentActivity_
import com.tordavan.epsmobile.analytics.ScreenTracked
import com.tordavan.epsmobile.core.ui.theme.ApplicationTheme
import com.tordavan.epsmobile.feature.contact.ContactRoute as Contact
import com.tordavan.epsmobile.features.common.views.LegalsInfoFragment
import com.tordavan.epsmobile.features.login.LoginRepository
import com.tordavan.epsmobile.features.webcallback.views.WebCallBackFragment

@ScreenTracked(screenName = "Contact")
class ContactFragment : BaseContactFragment() {

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        return ComposeView(requireContext()).apply {
            setContent {
                // Read during composition and passed to both the theme and the route, so styling
                // and content use the same sale value.
                val sale = LoginRepository.getNetworkSale()
                ApplicationTheme(sale) {
                    // The web callback lambda is remembered with the fragment as key, so
                    // recompositions pass the route the same instance while the fragment is
                    // unchanged.
                    Contact(
                        openWebCallback = remember(this@ContactFragment) {
                            {
                                // Shown on the child fragment manager, so the dialog belongs to
                                // this fragment; the tag names it within that manager.
                                WebCallBackFragment.newInstance(null)
                                    .show(childFragmentManager, "WebCallBackFragment")
                            }
                        },
                        networkSale = sale,
                        goToLegalInfo = {
                            val intent = Intent(context, SimpleFragmentActivity_::class.java)
                            intent.putExtra("EXTRA_FRAGMENT_CLASS", LegalsInfoFragment::class.java)
                            // Activities are started without a result code; other contexts start it directly
                            val currentContext = context
                            if (currentContext is Activity) {
                                // A negative request code means nothing is delivered back to the
                                // activity.
                                ActivityCompat.startActivityForResult(currentContext, intent, -1, null)
                            } else {
                                currentContext.startActivity(intent)
                            }
                        },
                    )
                }
            }
        }
    }
}
