package c7

import analytics.Tracker
import android.content.Context
import androidx.compose.material.ripple.h_2
import androidx.compose.runtime.a2_2
import preferences.AppPreferences

/**
 * The startup tracker: keeps the date the app was first opened for the login the two holders
 * carry, in the app preferences, the first time it is asked to.
 */
class StartupDependencies(
    private val context: Context,
    private val firstOpenDate: a2_2,
    private val saveFirstOpenDate: h_2,
) : Tracker {

    override suspend fun setFirstOpenDateIfEmpty() {
        val login = firstOpenDate.A as String
        // AppPreferences keeps per-user values under "KEY-<id>".
        if (!AppPreferences.getSharedPreferences().contains("$FIRST_OPEN_DATE_PREF-$login")) {
            AppPreferences.put(System.currentTimeMillis(), FIRST_OPEN_DATE_PREF, saveFirstOpenDate.A as String)
        }
    }

    companion object {
        const val FIRST_OPEN_DATE_PREF = "PREF_FIRST_OPEN_DATE"
    }
}
