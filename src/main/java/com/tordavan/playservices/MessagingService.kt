/*
 * Receives the broadcasts sent by EpsFirebaseMessagingService and turns data messages into
 * PushMessage values, which it passes to the subclass through onPushMessage. The companion fetches
 * the current Firebase registration token, optionally bounded by a timeout. Register subclasses
 * only for the token and message actions, because any other action makes onReceive throw.
 */
package com.tordavan.playservices

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.os.Build
import com.google.firebase.messaging.FirebaseMessaging
import com.google.firebase.messaging.RemoteMessage
import java.time.Instant
import kotlinx.coroutines.tasks.await
import kotlinx.coroutines.withTimeout
import kotlin.time.Duration

abstract class MessagingService : BroadcastReceiver() {
    companion object {
        /**
         * With a timeout, withTimeout throws TimeoutCancellationException if the token task has
         * not finished in time. Without one, the call waits until the task completes.
         */
        suspend fun getToken(timeout: Duration? = null): String =
            if (timeout != null) withTimeout(timeout) {
                FirebaseMessaging.getInstance().token.await()
            } else FirebaseMessaging.getInstance().token.await()
    }

    override fun onReceive(context: Context, intent: Intent) {
        when (intent.action) {
            "com.tordavan.messaging.TOKEN" -> {
                intent.extras?.getString("token")
            }

            "com.tordavan.messaging.MESSAGE" -> {
                // On Android versions newer than TIRAMISU the typed getParcelableExtra overload is
                // used, and older versions fall back to the deprecated untyped one.
                val message =
                    if (Build.VERSION.SDK_INT > Build.VERSION_CODES.TIRAMISU) intent.getParcelableExtra(
                        "message",
                        RemoteMessage::class.java
                    ) else
                        @Suppress("DEPRECATION") intent.getParcelableExtra<RemoteMessage>("message")
                message?.let {
                    // A missing or unreadable extra yields null, and the message is dropped.
                    // sentTime is in epoch milliseconds, so 1500 becomes 1.5 seconds after the
                    // epoch.
                    onPushMessage(
                        PushMessage(
                            data = it.data,
                            sendTime = Instant.ofEpochMilli(it.sentTime)
                        )
                    )
                }
            }

            else -> throw RuntimeException("Invalid message type")
        }
    }

    abstract fun onPushMessage(message: PushMessage)
}
