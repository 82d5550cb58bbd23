package notification

import android.app.NotificationChannel
import android.app.NotificationManager

/**
 * The app's notification channels besides "signo" (see e_2.e): the argument is only the name shown to
 * the user, at default importance. They exist only from API 26.
 */
object NotificationChannelFactory {
    fun createDefaultChannel(channelName: String) =
        NotificationChannel("default", channelName, NotificationManager.IMPORTANCE_DEFAULT)
}

object DownloadChannelFactory {
    fun create(channelName: String) =
        NotificationChannel("download", channelName, NotificationManager.IMPORTANCE_DEFAULT)
}
