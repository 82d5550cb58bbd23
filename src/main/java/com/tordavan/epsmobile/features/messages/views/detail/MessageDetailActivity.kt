/*
 * Hosts the message detail screen and turns its navigation requests into Android actions.
 * ScreenContent gives MessageDetailRoute one callback per action. Back calls onBackPressed, a
 * deleted message finishes the activity, and alerts open a fragment host showing the timeline at
 * the given timestamp. Appointments start their own activity, and web callback shows a dialog
 * fragment. Errors go to the inherited showError, which runs the route's dismiss lambda when the
 * dialog closes.
 */
package com.tordavan.epsmobile.features.messages.views.detail

import android.app.Activity
import android.content.Intent
import androidx.compose.runtime.Composable
import androidx.core.app.ActivityCompat
import com.tordavan.epsmobile.activities.SimpleFragmentActivity_
import com.tordavan.epsmobile.features.appointment.views.AppointmentActivity
import com.tordavan.epsmobile.features.webcallback.views.WebCallBackFragment
import app.devicestest.TimelineFragment

class MessageDetailActivity : MessageDetailBaseActivity() {

    @Composable
    override fun ScreenContent() {
        MessageDetailRoute(
            navBack = ::onBackPressed,
            onMessageDeleted = ::finish,
            onNavigateToAlerts = { ts ->
                val intent = Intent(this, SimpleFragmentActivity_::class.java)
                intent.putExtra("EXTRA_FRAGMENT_CLASS", TimelineFragment::class.java)
                intent.putExtra("extraTimestamp", ts)
                if (this is Activity) {
                    // A negative request code makes this behave like a plain start, so no result
                    // is returned to this activity.
                    ActivityCompat.startActivityForResult(this, intent, -1, null)
                } else {
                    startActivity(intent)
                }
            },
            onNavigateToAppointment = {
                startActivity(Intent(this, AppointmentActivity::class.java))
            },
            onNavigateToWebCallBack = {
                WebCallBackFragment.newInstance(null).show(supportFragmentManager, "WebCallBackFragment")
            },
            showError = { error, onDismiss -> showError(error) { onDismiss() } }
        )
    }

}
