package launcher

import android.app.Activity
import android.content.Intent
import androidx.activity.result.ActivityResultLauncher
import com.google.gson.Gson
import com.tordavan.epsmobile.EpsApplication
import com.tordavan.epsmobile.core.model.WhatsNewFeature
import com.tordavan.epsmobile.features.whatsnew.views.WhatsNewActivity
import preferences.AppPreferences

/**
 * Opens the what's-new screen of a feature once per user. The features already shown are kept in
 * the user's "PREF_WHATS_NEW_ALREADY_SHOWN" preference, which is cleared when the user is removed.
 */
class ActivityLauncher {

    /**
     * Starts [WhatsNewActivity] for [feature] through [launcher] unless the logged-in user has
     * already seen it; the launcher receives the screen's result.
     */
    fun register(launcher: ActivityResultLauncher<Intent>, activity: Activity, feature: WhatsNewFeature) {
        val login = EpsApplication.LoginInfoAccessor.getLoginName()
        val json = AppPreferences.getSharedPreferences().getString("$WHATS_NEW_ALREADY_SHOWN_PREF-$login", null)
        val shown = json?.let { Gson().fromJson(it, Array<String>::class.java) }?.toList().orEmpty()
        if (feature.name in shown) {
            return
        }
        AppPreferences.put(shown + feature.name, WHATS_NEW_ALREADY_SHOWN_PREF, login)
        launcher.launch(Intent(activity, WhatsNewActivity::class.java).putExtra("EXTRA_FEATURE", feature))
    }

    companion object {
        const val WHATS_NEW_ALREADY_SHOWN_PREF = "PREF_WHATS_NEW_ALREADY_SHOWN"
    }
}
