package deeplink

import android.content.Intent
import android.os.Build
import com.tordavan.epsmobile.core.model.DeepLink

/**
 * Reads the deep link a notification put in an intent, under "deepLink".
 */
object DeepLinkUtils {
    @JvmStatic
    fun parse(intent: Intent): DeepLink? =
        if (Build.VERSION.SDK_INT >= 33) {
            intent.getParcelableExtra("deepLink", DeepLink::class.java)
        } else {
            @Suppress("DEPRECATION")
            intent.getParcelableExtra("deepLink")
        }
}
