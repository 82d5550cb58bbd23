/*
 * Builds Crashlytics process-detail records, either one for each running process under this app's
 * uid or a single record from given values. In the running-process list, the process whose name
 * equals the app's main process name is marked as default.
 */
package app.rollout

import android.app.ActivityManager
import android.content.Context
import com.google.firebase.crashlytics.internal.model.CrashlyticsReport.Session.Event.Application.ProcessDetails as t_2

object ProcessInfoHelper {
    fun getAppProcesses(applicationContext: Context): ArrayList<t_2> {
        val uid = applicationContext.applicationInfo.uid
        val processName = applicationContext.applicationInfo.processName

        val activityManager =
            applicationContext.getSystemService(Context.ACTIVITY_SERVICE) as? ActivityManager

        // A missing ActivityManager or a null process list yields an empty result.
        val processes: List<ActivityManager.RunningAppProcessInfo> =
            activityManager?.runningAppProcesses ?: emptyList()

        val processesList = processes.toList().filter { processInfo ->
            processInfo.uid == uid
        }

        return ArrayList<t_2>().apply {
            addAll(
                processesList.map {
                    val builder = t_2.builder()
                    // A process without a name throws here, so no list is returned at all.
                    builder.setProcessName(it.processName ?: throw NullPointerException("Null processName"))
                    builder.setPid(it.pid)
                    builder.setImportance(it.importance)
                    // Example: with main process app, the processes app and app:sync give true and
                    // false.
                    builder.setDefaultProcess(it.processName == processName)
                    builder.build()
                }
            )
        }
    }

    // Builds process details that are never marked as the main process
    fun buildConfig(
        processName: String,
        pid: Int = 0,
        importance: Int = 0,
    ): t_2 {
        val builder = t_2.builder()
        builder.setProcessName(processName)
        builder.setPid(pid)
        builder.setImportance(importance)
        builder.setDefaultProcess(false)

        return builder.build()
    }
}
