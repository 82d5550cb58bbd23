package androidx.activity

import android.webkit.WebView
import android.widget.ProgressBar
import com.tordavan.epsmobile.core.model.Smartphone
import com.tordavan.epsmobile.database.model.SmartphoneEntity
import com.tordavan.epsmobile.extensions.ProgressWebChromeClient
import java.util.Calendar
import java.util.TimeZone

/**
 * App helpers the shrinker merged into one holder, kept under the name their callers use.
 */
object v_2 {
    /**
     * A calendar set to [millis], in the time zone named [timeZoneId] (the device's zone when null).
     */
    @JvmStatic
    fun a1(millis: Long, timeZoneId: String?): Calendar {
        val timeZone = if (timeZoneId != null) TimeZone.getTimeZone(timeZoneId) else TimeZone.getDefault()
        return Calendar.getInstance(timeZone).apply { timeInMillis = millis }
    }

    /**
     * Lets [progressBar] follow the page loads of [webView].
     */
    @JvmStatic
    fun K(webView: WebView, progressBar: ProgressBar) {
        webView.webChromeClient = ProgressWebChromeClient(progressBar)
    }

    /**
     * The stored form of a smartphone picked for a rule.
     */
    @JvmStatic
    fun M(smartphone: Smartphone): SmartphoneEntity = SmartphoneEntity(smartphone.id, smartphone.name)

    /**
     * A rule's stored smartphone as shown, marked as this phone when its id is [currentPhoneId].
     */
    @JvmStatic
    fun N(entity: SmartphoneEntity, currentPhoneId: String?): Smartphone =
        Smartphone(entity.id, entity.name, entity.id == currentPhoneId)
}
