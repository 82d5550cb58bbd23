/*
 * Handles dialog button clicks, with `kind` choosing among three actions. Kind 0 turns a schedule
 * switch on, kind 1 opens the declaration screen, and every other kind opens the peering screen.
 */
package activitybase

import android.app.Activity
import android.content.DialogInterface
import android.content.Intent

import androidx.core.app.ActivityCompat
import activitybase.VideoActivity as HostActivity

import com.tordavan.epsmobile.activities.CerfaDeclarationActivity_
import com.tordavan.epsmobile.features.journal.views.fragments.AlertsPhotosVideosFragment
import com.tordavan.epsmobile.features.peering.PeeringActivity_

class DialogActionListener(
    val kind: Int,
    val target: Any,
) : DialogInterface.OnClickListener {
    /**
     * The button index `i` is not read, so every button of a dialog runs the same action.
     */
    override fun onClick(di: DialogInterface?, i: Int) { when (kind) {
        0 -> { val activity = target as AbstractAlarmScheduleActivity;activity.setSwitchCheckedSilently(true) }
        1 -> { run {val activity=target as HostActivity
            val cerfaIntent=Intent(activity, CerfaDeclarationActivity_::class.java)
            // A negative request code makes this behave like a plain start, so no result comes
            // back.
            ActivityCompat.startActivityForResult(activity, cerfaIntent, -1, null)
        }}
        else -> { run {
            val fragment=target as AlertsPhotosVideosFragment
            val context=fragment.requireContext()
            val peeringIntent=Intent(context, PeeringActivity_::class.java)
            // The fragment's context may not be an Activity. In that case the screen is started
            // without the result form.
            if (context is Activity) {
                ActivityCompat.startActivityForResult(context, peeringIntent, -1, null)
            } else {
                context.startActivity(peeringIntent)
            }
        }}
    } }
}
