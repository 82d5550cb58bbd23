/*
 * Creates the app's notification channels, registers or withdraws the device's push token with the
 * backend, and posts local notifications. The constructor builds three channels once, on API 26
 * and up, before any notification can be posted to them. activatePushNotifications and
 * updateNotificationActivationIfPermissionRemoved read the same stored acceptance flag and compare
 * it with the POST_NOTIFICATIONS permission. sendPushToken retries the token upload on its own.
 * buildPendingIntent and showNotification are called together by the messaging service: the first
 * builds the tap action and the second posts it.
 */
package com.tordavan.epsmobile.feature.pushnotification.utils

import android.Manifest
import android.app.NotificationManager
import android.app.PendingIntent
import android.content.Context
import android.content.Intent
import android.content.pm.PackageManager
import android.os.Build

import androidx.annotation.DrawableRes
import androidx.compose.ui.graphics.e_2
import androidx.core.app.NotificationCompat
import androidx.core.app.NotificationCompat.BigTextStyle
import androidx.core.app.NotificationManagerCompat
import androidx.core.content.ContextCompat

import com.tordavan.epsmobile.activities.HomeActivity_
import com.tordavan.epsmobile.core.data.repository.impl.NotificationsRepositoryImpl
import com.tordavan.epsmobile.core.model.DeepLink
import com.tordavan.epsmobile.core.model.WsError
import com.tordavan.epsmobile.domain.usecase.NotificationsUseCaseImpl
import com.tordavan.epsmobile.domain.usecase.UpdatePushNotificationActivationUseCaseImpl
import com.tordavan.protection24.R

import com.google.firebase.crashlytics.FirebaseCrashlytics as CrashReporter

import notifications.NotificationUseCase
import domain.PushTokenRepository
import notifications.UpdatePushNotificationActivationUseCase

import java.util.concurrent.CancellationException

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

import notification.DownloadChannelFactory
import notification.NotificationChannelFactory

/**
 * The constructor takes the concrete use case types, but the fields hold them as their interfaces.
 * The methods cast them back to the concrete types to reach the stored flag.
 */
class NotificationHelper(
    private val context: Context,
    private val pushTokenRepository: PushTokenRepository,
    activationUseCase: NotificationsUseCaseImpl,
    pushNotificationUseCase: UpdatePushNotificationActivationUseCaseImpl
) {
    /**
     * This is the same object as the constructor argument. Its repository and key give the stored
     * acceptance flag.
     */
    private val activationUseCase: NotificationUseCase = activationUseCase
    private val pushNotificationUseCase: UpdatePushNotificationActivationUseCase = pushNotificationUseCase

    /**
     * Creating a channel whose id already exists does not reset the user's settings for it, so
     * running this for each new instance is harmless.
     */
    init {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            // Each channel name comes from a string resource, so the names the user sees follow
            // the device language.
            val channels = listOf(
                NotificationChannelFactory.createDefaultChannel(
                    context
                        .getString(R.string.notification_channel_default)
                ),
                e_2.e(
                    context
                        .getString(R.string.notification_channel_signo)
                ),
                DownloadChannelFactory.create(
                    context
                        .getString(R.string.notification_channel_download)
                )
            )
            // If the system service is null, the safe call skips channel creation without any
            // error.
            ContextCompat.getSystemService(context, NotificationManager::class.java)?.createNotificationChannels(
                channels
            )
        }
    }

    fun activatePushNotifications(scope: CoroutineScope, context: Context) {
        // Stored activation state of the push notifications
        val notificationsUseCase = activationUseCase as NotificationsUseCaseImpl
        val pushNotificationsAccepted =
            (notificationsUseCase.repository as NotificationsRepositoryImpl)
                .getPushNotificationsAccepted(notificationsUseCase.key)
        // This registers only when the stored flag is not true (null or false) and the permission
        // is granted. For example, null plus granted starts a registration, while true skips it.
        if (pushNotificationsAccepted != true && ContextCompat.checkSelfPermission(
                context,
                Manifest.permission.POST_NOTIFICATIONS
            ) == PackageManager.PERMISSION_GRANTED
        ) {
            scope.launch {
                // Any failure, in the token request or in the update, is dropped here. Nothing is
                // retried or reported, unlike in sendPushToken.
                runCatching {
                    val token =
                        NotificationService.MessagingAccess.requestPushToken()
                    // The second argument is true here and false in
                    // updateNotificationActivationIfPermissionRemoved. That flag is the only
                    // difference between the two calls.
                    pushNotificationUseCase.invoke(token, true, false)
                }
            }
        }
    }

    /**
     * A null link opens the home screen without a deep link extra. The request code comes from the
     * current time, so each call gets its own pending intent.
     * FLAG_ONE_SHOT lets the intent be sent only once, and FLAG_IMMUTABLE gives the mutability
     * flag that API 31+ requires.
     */
    fun buildPendingIntent(link: DeepLink?): PendingIntent {
        val intent = Intent(context, HomeActivity_::class.java)
        // SINGLE_TOP reuses a HomeActivity_ that is already on top of the stack instead of
        // stacking a new copy.
        intent.flags = Intent.FLAG_ACTIVITY_SINGLE_TOP or
                Intent.FLAG_ACTIVITY_NEW_TASK
        link?.let { intent.putExtra("deepLink", link) }
        return PendingIntent.getActivity(
            context,
            System.currentTimeMillis().toInt(),
            intent,
            PendingIntent.FLAG_ONE_SHOT or
                    PendingIntent.FLAG_IMMUTABLE
        )
    }

    /**
     * The loop runs in the given scope, so cancelling that scope stops it, whether it is waiting
     * or in the middle of a request.
     */
    fun sendPushToken(scope: CoroutineScope) {
        scope.launch {
            // Up to five attempts, waiting 15 seconds after each failed one
            val maxRetryCount = 5
            var retryCount = 0
            // If the first four attempts fail and the fifth succeeds, there are four reports and
            // about 60 seconds of waiting. If all five fail, there are five reports, the fifth
            // wait still runs, and then the coroutine ends without further notice.
            while (retryCount < maxRetryCount) {
                try {
                    val token =
                        NotificationService.MessagingAccess.requestPushToken()
                    pushTokenRepository.sendPushToken(token)
                    return@launch
                } catch (e: CancellationException) {
                    CrashReporter.getInstance().recordException(
                        RuntimeException(
                            context.getString(R.string.firebase_silent_send_push_token_canceled)
                        )
                    )
                    return@launch
                } catch (throwable: Throwable) {
                    // A web-service error caused by cancellation is handled like a direct
                    // cancellation: it is reported once and stops the retries.
                    if (throwable is WsError) {
                        val error = throwable
                        if (error.isCanceled()) {
                            CrashReporter.getInstance()
                                .recordException(
                                    RuntimeException(
                                        context.getString(R.string.firebase_silent_send_push_token_canceled)
                                    )
                                )
                            return@launch
                        }
                    }
                    // Every other failure is recorded with its cause attached, and the loop then
                    // continues to the delay and the next attempt.
                    CrashReporter.getInstance()
                        .recordException(
                            RuntimeException(
                                context.getString(R.string.firebase_silent_get_push_token_failed),
                                throwable
                            )
                        )
                }
                // The delay sits outside the try, so a cancellation during the wait leaves the
                // coroutine without any report.
                delay(15000)
                retryCount++
            }
        }
    }

    /**
     * Without the POST_NOTIFICATIONS permission, this returns silently and nothing is posted.
     */
    fun showNotification(
        notificationId: Int,
        channelId: String,
        title: String,
        content: String,
        @DrawableRes notificationIconRes: Int,
        intent: PendingIntent?
    ) {
        val notificationBuilder: NotificationCompat.Builder
        val notificationManager = NotificationManagerCompat.from(context)
        if (ContextCompat.checkSelfPermission(
                context,
                Manifest.permission.POST_NOTIFICATIONS
            ) == PackageManager.PERMISSION_GRANTED
        ) {
            // A null intent leaves the notification without a tap action. Auto-cancel removes the
            // notification once the user taps it.
            notificationBuilder = NotificationCompat.Builder(context, channelId)
                .setSmallIcon(notificationIconRes)
                .setColor(context.getColor(R.color.ic_notification_background))
                .setContentTitle(title)
                .setContentText(content)
                .setContentIntent(intent)
                .setPriority(NotificationCompat.PRIORITY_DEFAULT)
                .setDefaults(-1)
                .setAutoCancel(true)
            // A 41-character text gets the expandable big-text style. A 40-character text keeps
            // the default style.
            if (content.length > 40) {
                notificationBuilder.setStyle(BigTextStyle().bigText(content))
            }
            val notification = notificationBuilder.build()
            // Posting with an id that is already shown replaces that notification instead of
            // adding a second one.
            notificationManager.notify(notificationId, notification)
        }
    }

    fun updateNotificationActivationIfPermissionRemoved(scope: CoroutineScope, context: Context) {
        scope.launch {
            // Stored activation state of the push notifications
            val notificationsUseCase = activationUseCase as NotificationsUseCaseImpl
            val pushNotificationsAccepted =
                (notificationsUseCase.repository as NotificationsRepositoryImpl)
                    .getPushNotificationsAccepted(notificationsUseCase.key)
            // By De Morgan's law, this runs only when the stored flag is true and the permission
            // is not granted. For example, true plus a revoked permission sends the update with
            // false.
            if (!(pushNotificationsAccepted != true ||
                        ContextCompat.checkSelfPermission(
                            context, Manifest.permission.POST_NOTIFICATIONS
                        ) == PackageManager.PERMISSION_GRANTED)
            ) {
                runCatching {
                    val token =
                        NotificationService.MessagingAccess.requestPushToken()
                    pushNotificationUseCase.invoke(
                        token, false, false
                    )
                }
            }
        }
    }
}

/** A web-service error counts as cancelled when the call under it was cancelled. */
private fun WsError.isCanceled() = cause is CancellationException
