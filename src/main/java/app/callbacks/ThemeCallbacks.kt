/*
 * Picks and applies the theme for each activity at creation from two inputs: the network sale,
 * where BEO selects the Beobank styles, and a RedTheme or NeutralTheme annotation on the activity
 * class.
 */
package app.callbacks

import android.app.Activity
import android.os.Bundle
import app.lifecycle.ExtendedLifecycleCallbacks
import app.theme.NeutralTheme
import app.theme.RedTheme
import com.tordavan.epsmobile.core.ui.NetworkSale
import com.tordavan.epsmobile.features.login.LoginRepository
import com.tordavan.protection24.R

class ThemeCallbacks : ExtendedLifecycleCallbacks {
    override fun onActivityCreated(activity: Activity, savedInstanceState: Bundle?) {
        // Uses Kotlin reflection on the runtime class, so the annotations are seen only if
        // retained at runtime.
        val useRedTheme = activity::class.annotations.any { it.annotationClass == RedTheme::class }
        val useNeutralTheme = activity::class.annotations.any { it.annotationClass == NeutralTheme::class }

        val theme = if (LoginRepository.getNetworkSale() == NetworkSale.BEO) {
            // RedTheme wins when a class carries both annotations; with neither, the plain style
            // for that network is used.
            when {
                useRedTheme -> R.style.AppTheme_EpsNoActionBar_Beobank_Red
                useNeutralTheme -> R.style.AppTheme_EpsNoActionBar_Beobank_Neutral
                else -> R.style.AppTheme_EpsNoActionBar_Beobank
            }
        } else {
            when {
                useRedTheme -> R.style.AppTheme_EpsNoActionBar_Red
                useNeutralTheme -> R.style.AppTheme_EpsNoActionBar_Neutral
                else -> R.style.AppTheme_EpsNoActionBar
            }
        }

        // The theme takes effect only if set before the activity inflates its views, which is why
        // this runs in the creation hook.
        activity.setTheme(theme)
    }

    override fun onActivityStarted(activity: Activity) {
        // Nothing
    }

    override fun onActivityResumed(activity: Activity) {
        // Nothing
    }

    override fun onActivityPaused(activity: Activity) {
        // Nothing
    }

    override fun onActivityStopped(activity: Activity) {
        // Nothing
    }

    override fun onActivitySaveInstanceState(activity: Activity, outState: Bundle) {
        super.onActivitySaveInstanceState(activity, outState)
    }

    override fun onActivityDestroyed(activity: Activity) {
        // Nothing
    }
}
