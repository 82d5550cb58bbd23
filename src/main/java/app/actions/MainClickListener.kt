/*
 * Dispatches clicks for a second set of screens by the integer kind, casting target to the object
 * each branch needs. The branches toggle SD-card journal selection and its calendar filter, go
 * back, replay a startup animation, navigate the login and peering flows, close finished screens
 * or a bottom sheet, and launch sponsorship, peering or water configuration activities. There is
 * no branch for kind 6, so kind 6 and every unlisted value fall through to the home-module branch.
 */
package app.actions

import app.actions.JournalFragment as SdCardJournalAdapter
import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.view.View
import androidx.core.app.ActivityCompat
import app.databinding.CookiesStartupBindingBase
import app.devicestest.JournalSdCardFragment
import app.ui2.BaseActivity
import com.tordavan.epsmobile.activities.ConfigurationWaterActivity_
import com.tordavan.epsmobile.features.login.LoginFragment
import com.tordavan.epsmobile.features.login.fragments.BiometricLoginFragment
import com.tordavan.epsmobile.features.login.navigateToPasswordLogin
import com.tordavan.epsmobile.features.login.view.SavedUserViewElement
import com.tordavan.epsmobile.features.peering.PeeringActivity_
import com.tordavan.epsmobile.features.peering.PeeringResideoSurtecErrorNoKeyboardStepOneFragment
import com.tordavan.epsmobile.features.peering.PeeringSuccessFragment
import com.tordavan.epsmobile.features.security.DeviceSecurityRequirementsFragment
import com.tordavan.epsmobile.features.security.views.BiometricImpossibleFragment
import com.tordavan.epsmobile.features.signo.views.bottomsheets.PushNotificationBottomSheet
import com.tordavan.epsmobile.features.sponsorship.views.SponsorshipFormActivity
import com.tordavan.epsmobile.features.sponsorship.views.SponsorshipFragment
import com.tordavan.protection24.R
import com.prolificinteractive.materialcalendarview.CalendarDay
import home.widget.HomeModuleView
import androidx.navigation.fragment.NavHostFragment as CollectionExtensions
import java.util.Calendar

class MainClickListener(@JvmField val kind: Int, @JvmField val target: Any) : View.OnClickListener {
    override fun onClick(v: View) {
        when (kind) {
            0 -> (target as SdCardJournalAdapter).run {
                // Selection is toggled only when the list has at least one item.
                if (itemCount > 0) {
                    toggleSelection(-1)
                }
            }
            1 -> (target as SdCardJournalAdapter.RecordViewHolder).run {
                // Each click flips calendar visibility and always leaves month mode off.
                adapter.calendarVisible = !adapter.calendarVisible
                val visible = adapter.calendarVisible
                adapter.calendarMonthMode = false
                val listener = adapter.listener
                if (visible) {
                    val calendar = Calendar.getInstance()
                    val yeahr = calendar[Calendar.YEAR]
                    val month = calendar[Calendar.MONTH]
                    val day = calendar[Calendar.DAY_OF_MONTH]
                    // Clearing drops the time fields before today's date is set back, so a click
                    // at 14:35 yields that same day at midnight as the selected date.
                    calendar.clear()
                    calendar[yeahr, month] = day
                    adapter.selectedDate = CalendarDay.from(calendar)
                    (listener as JournalSdCardFragment).applyDayFilter(
                            adapter.selectedDate.calendar,
                            adapter.dayPeriodFilter)
                    // The list scrolls back to the top after the day filter is applied.
                    adapter.recyclerView.scrollToPosition(0)
                } else {
                    // When the calendar closes, the period filter is reset and paging restarts.
                    // pendingRefresh is cleared and firstPage is set before loadRecords runs, so
                    // records load from the first page.
                    listener as JournalSdCardFragment
                    listener.resetPeriod(false, false)
                    listener.pendingRefresh = false
                    listener.firstPage = true
                    listener.loadRecords()
                }
            }
            2 -> (target as BaseActivity).onBackPressed()
            3 -> with(target as CookiesStartupBindingBase) {
                // Taps during a running animation are ignored, so the animation is not restarted
                // midway.
                if (!animationView.isAnimating) {
                    animationView.playAnimation()
                }
            }
            4 -> with(target as LoginFragment) {
                CollectionExtensions.findNavController(this).navigate(R.id.action_to_legals, Bundle())
            }
            5 -> with(target as BiometricLoginFragment){
                // Without a saved user nothing happens.
                savedUser?.let { navigateToPasswordLogin(it, rootView) }
            }
            7 -> (target as SavedUserViewElement).onClick?.invoke()
            8 -> with(target as PeeringResideoSurtecErrorNoKeyboardStepOneFragment) {
              val controller = CollectionExtensions.findNavController(this)
              val bundle = Bundle()
              // The forcedObject key is present in the bundle but holds a null value.
              bundle.putString("forcedObject", null)
              controller.navigate(R.id.action_to_webcallback, bundle)
            }
            9 -> with(target as PeeringSuccessFragment) {
              activity?.finish()
            }
            10 -> with(target as DeviceSecurityRequirementsFragment) {
                val context = context
                val intent = Intent(context, PeeringActivity_::class.java)
                // An Activity context starts the peering screen through startActivityForResult
                // with request code -1, and a negative code returns no result. Other contexts use
                // startActivity, and a null context throws at the !!.
                if (context is Activity) {
                    ActivityCompat.startActivityForResult(context, intent, -1, null)
                } else {
                    context!!.startActivity(intent)
                }
            }
            11 -> (target as BiometricImpossibleFragment).run {
              activity?.finish()
            }
            12 -> (target as PushNotificationBottomSheet).run {
              dismiss()
            }
            13 -> with(target as SponsorshipFragment) {
              startActivity(Intent(activity, SponsorshipFormActivity::class.java))
            }
            else -> {
                // The water configuration screen is launched by the same rule as kind 10, and a
                // target that is not a HomeModuleView throws ClassCastException.
                val context = (target as HomeModuleView).context
                val intent = Intent(context, ConfigurationWaterActivity_::class.java)
                if (context is Activity) {
                    ActivityCompat.startActivityForResult(context, intent, -1, null)
                } else {
                    context.startActivity(intent)
                }
            }
        }
    }
}
