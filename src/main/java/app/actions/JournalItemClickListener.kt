/*
 * Opens the screen that fits a tapped journal entry, testing the entry's type in a fixed order:
 * appointment messages, temperature alerts, other alerts, defects, then everything else. Every
 * screen is started from the adapter's activity. A temperature alert opens a chart only when its
 * zone matches a label in the temperature summary cached as JSON in preferences. Otherwise a
 * dialog offers configuration, and its DialogActionListener of kind 0 casts back to this listener
 * to reach the same activity. Defects lead to the appointment screen, a web page in a Custom Tab,
 * or the phone dialer.
 */
package app.actions

import android.app.Activity
import android.content.Intent
import android.net.Uri
import android.text.TextUtils
import android.view.View
import androidx.browser.customtabs.CustomTabsIntent
import androidx.core.app.ActivityCompat
import app.ui.DialogHelper
import com.tordavan.epsmobile.EpsApplication
import com.tordavan.epsmobile.activities.TemperatureChartActivity_
import com.tordavan.epsmobile.features.appointment.views.AppointmentActivity
import com.tordavan.epsmobile.features.journal.views.JournalAlertDetailActivity
import com.tordavan.epsmobile.features.journal.views.JournalDetailActivity
import com.tordavan.epsmobile.features.messages.views.detail.MessageDetailActivity
import com.tordavan.epsmobile.models.journal.JournalItem
import com.tordavan.epsmobile.models.journal.NotificationType
import com.tordavan.epsmobile.models.signo.JournalItemType
import com.tordavan.epsmobile.models.temperature.TemperatureSummary
import com.tordavan.protection24.R
import com.google.gson.Gson

class JournalItemClickListener(
    val holder: JournalAdapter,
    val item: JournalItem
) : View.OnClickListener {

    override fun onClick(view: View) {
        val item = item
        // Appointment entries open the message detail keyed by the entry id, before any other
        // check.
        if (item.signoType == JournalItemType.APPOINTMENT) {
            val intent = Intent(holder.activity, MessageDetailActivity::class.java)
            intent.putExtra("EXTRA_LOGBOOK_ID", item.id)
            holder.activity.startActivity(intent)
        } else {
            var status = false
            // Tested before isAnAlert(), so a temperature alert takes this path even if
            // isAnAlert() would also accept it.
            if (item.signoType == JournalItemType.TEMPERATURE_ALERT) {
                // Null when no summary is stored, which leaves status false and leads to the
                // dialog. fromJson is not caught here, so a stored string that is not valid JSON
                // throws out of onClick.
                val jSONByGATEWAYKEY: String? =
                    holder.avatarLoader.temperatureSummaryPref.getOr(null)
                val summary = if (jSONByGATEWAYKEY != null) {
                    Gson().fromJson(
                        jSONByGATEWAYKEY,
                        TemperatureSummary::class.java
                    )
                } else {
                    null
                }

                // The chart is only available when the alert's zone is a known temperature label
                if (summary != null && summary.temperatureStatements != null) {
                    val it = summary.temperatureStatements.iterator()
                    while (true) {
                        if (!it.hasNext()) break
                        val ts = it.next()
                        // A null label never matches. Example: with labels Cellar and Garage, zone
                        // Garage sets status true and stops the scan, while zone Attic leaves it
                        // false.
                        if (ts.label != null && ts.label == item.zone) {
                            status = true
                            break
                        }
                    }
                }

                if (status) {
                    val activity = holder.activity
                    val intent2 = Intent(
                        activity,
                        TemperatureChartActivity_::class.java
                    )
                    // The chart screen receives the zone as its label, along with the entry date.
                    intent2.putExtra("EXTRA_LABEL", item.zone)
                    intent2.putExtra("EXTRA_DATE", item.date)
                    if (activity is Activity) {
                        ActivityCompat.startActivityForResult(activity, intent2, -1, null)
                    } else {
                        activity.startActivity(intent2)
                    }
                } else {
                    val activity2 = holder.activity
                    // The dialog's action button uses kind 0, which opens the temperature
                    // configuration screen.
                    DialogHelper.showDialog(
                        activity2,
                        activity2.getString(R.string.info),
                        activity2.getString(R.string.journal_temperature_device_disabled),
                        true,
                        activity2.getString(R.string.journal_temperature_device_disabled_action_config),
                        DialogActionListener(0, this)
                    )
                }
            } else if (item.isAnAlert()) {
                val activity3 = holder.activity
                val intent4 = Intent(
                    activity3,
                    JournalAlertDetailActivity::class.java
                )
                // The whole entry is passed as a JSON string rather than by id.
                intent4.putExtra("EXTRA_JOURNAL_ITEM_JSON", Gson().toJson(item))
                activity3.startActivity(intent4)
            } else if (item.signoType == JournalItemType.DEFECT) {
                // The three RDV_PILE notification types open the appointment screen with no
                // extras; other defects use the redirect URL or else the service phone.
                if (item.notificationType != NotificationType.RDV_PILE
                    && item.notificationType != NotificationType.RDV_PILE_DAACO
                    && item.notificationType != NotificationType.RDV_PILE_DF
                ) {
                    if (!TextUtils.isEmpty(item.redirectUrl)) {
                        // Any failure, such as no app being able to open the URL, is swallowed,
                        // and the tap then does nothing.
                        try {
                            val intent3 = CustomTabsIntent.Builder().build()
                            holder.activity.startActivity(
                                intent3.intent.setData(
                                    Uri.parse(
                                        item.redirectUrl
                                    )
                                )
                            )
                        } catch (e: Exception) {
                        }
                    } else {
                        // With no login info or an empty service phone number, the tap does
                        // nothing.
                        val loginInfo = EpsApplication.loginInfo
                        if (loginInfo != null) {
                            val subscriberServicePhone = loginInfo.subscriberServicePhone
                            if (!TextUtils.isEmpty(subscriberServicePhone)) {
                                // ACTION_DIAL only fills the dialer with the number and the user
                                // still places the call, so no call permission is needed.
                                val intent = Intent("android.intent.action.DIAL")
                                intent.data = Uri.parse("tel:$subscriberServicePhone")
                                holder.activity.startActivity(intent)
                            }
                        }
                    }
                } else {
                    holder.activity.startActivity(
                        Intent(
                            holder.activity,
                            AppointmentActivity::class.java
                        )
                    )
                }
            } else {
                // Entries of any other type get the generic detail screen, with the entry passed
                // as JSON.
                val activity4 = holder.activity
                val intent5 = Intent(
                    activity4,
                    JournalDetailActivity::class.java
                )
                intent5.putExtra(
                    "EXTRA_JOURNAL_ITEM_JSON",
                    Gson().toJson(item)
                )
                activity4.startActivity(intent5)
            }
        }
    }
}
