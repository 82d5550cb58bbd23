package device

import android.Manifest
import android.app.Activity
import android.app.AlertDialog
import android.content.Intent
import android.content.pm.PackageManager
import org.robolectric.Shadows.shadowOf
import java.io.PrintStream

/**
 * The phone's permission controller: when the app asks for runtime permissions (`Activity.requestPermissions`, where
 * the androidx result launchers and Accompanist's permission states end), it shows its dialog over the app's screen,
 * "Allow <app> to ...?" with Allow and Don't allow, grants the permissions or leaves them denied on the person's
 * choice, and hands the result back to the activity that asked. A permission once allowed stays allowed for the
 * device's life, and a request for allowed ones is answered at once, with no dialog.
 */
internal class PermissionDialog(private val out: PrintStream) {

    /** The request that [intent] (the system's REQUEST_PERMISSIONS) carries from [activity]; [answered] once its result is back. */
    fun ask(activity: Activity, intent: Intent, requestCode: Int, answered: () -> Unit) {
        val names = intent.getStringArrayExtra(PackageManager.EXTRA_REQUEST_PERMISSIONS_NAMES).orEmpty()
        var open = true
        fun answer(allowed: Boolean, shown: Boolean = true) {
            if (!open) return
            open = false
            if (shown) out.println("(${if (allowed) "allowed" else "not allowed"}: ${names.joinToString()})")
            if (allowed) shadowOf(activity.application).grantPermissions(*names)
            val results = names.map { activity.checkSelfPermission(it) }.toIntArray()
            // As the controller's result reaches the activity: its "who" marks a permissions request.
            shadowOf(activity).internalCallDispatchActivityResult("@android:requestPermissions:", requestCode, Activity.RESULT_OK,
                Intent().putExtra(PackageManager.EXTRA_REQUEST_PERMISSIONS_NAMES, names)
                    .putExtra(PackageManager.EXTRA_REQUEST_PERMISSIONS_RESULTS, results))
            answered()
        }
        if (names.all { activity.checkSelfPermission(it) == PackageManager.PERMISSION_GRANTED }) return answer(true, shown = false)
        val label = activity.applicationInfo.loadLabel(activity.packageManager)
        AlertDialog.Builder(activity, android.R.style.Theme_DeviceDefault_Light_Dialog_Alert)
            .setMessage("Allow $label to ${names.map { what(it) }.distinct().joinToString(" and ")}?")
            .setPositiveButton("Allow") { _, _ -> answer(true) }
            .setNegativeButton("Don't allow") { _, _ -> answer(false) }
            // Back refuses, as Don't allow does.
            .setOnCancelListener { answer(false) }
            .show()
        out.println("(the phone asks for ${names.joinToString()})")
    }

    /** What the phone's dialog says a permission lets the app do. */
    private fun what(permission: String) = when (permission) {
        Manifest.permission.POST_NOTIFICATIONS -> "send you notifications"
        Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION -> "access this device's location"
        Manifest.permission.RECORD_AUDIO -> "record audio"
        else -> "use ${permission.substringAfterLast('.')}"
    }
}
