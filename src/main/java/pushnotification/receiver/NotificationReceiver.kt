/*
 * Handles a broadcast by calling setUp with the context and then storing that context; the intent
 * is never read.
 */
package pushnotification.receiver

import android.content.Context
import android.content.Intent
import app.ui.AppPreferences
import com.tordavan.epsmobile.feature.pushnotification.utils.NotificationHelper
import com.tordavan.epsmobile.helpers.EBeanHelper

open class NotificationReceiver : BaseReceiver() {

    /**
     * Read from EBeanHelper.preferences once, when the receiver is constructed.
     */
    private val eBeanHelper: AppPreferences = EBeanHelper.preferences

    /**
     * Reading this before anything assigns it throws UninitializedPropertyAccessException.
     */
    lateinit var notificationHelper: NotificationHelper

    private lateinit var context: Context

    override fun onReceive(context: Context, intent: Intent) {
        setUp(context)
        this.context = context

    }
}
