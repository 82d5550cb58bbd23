/*
 * Receives push messages and turns each one into a local notification on the fixed "signo" channel
 * through the injected NotificationHelper. The message type picks which journal the tap opens, or
 * the home screen for default messages. The companion object provides the token request that
 * NotificationHelper calls whenever it registers or withdraws the device.
 */
package com.tordavan.epsmobile.feature.pushnotification.utils

import android.app.PendingIntent

import com.tordavan.epsmobile.core.model.DeepLink
import com.tordavan.playservices.MessagingService
import com.tordavan.playservices.PushMessage
import com.tordavan.protection24.R

import javax.inject.Inject

import kotlin.random.Random

import kotlin.time.Duration

class NotificationService : BaseMessagingService() {
    /**
     * This must be injected before the first message arrives. Reading the field while it is unset
     * throws.
     */
    @Inject
    lateinit var notificationHelper: NotificationHelper

    override fun onPushMessage(message: PushMessage) {
        val helper = notificationHelper
        // A random id gives each message its own notification. If two ids happen to match, the
        // later message replaces the earlier one.
        val id = Random.nextInt()
        val channelId = "signo"
        // As an expression, this when must cover every message type. The four device-event types
        // all open the same journal.
        val deepLink: PendingIntent = when (message.type) {
            PushMessage.Type.Dijeau,
            PushMessage.Type.InOut,
            PushMessage.Type.Shutter,
            PushMessage.Type.Connection -> {
                helper.buildPendingIntent(
                    DeepLink(
                        DeepLink.Type.SignoJournal,
                        message.login,
                        null
                    )
                )
            }

            PushMessage.Type.TechnicalDefect -> {
                helper.buildPendingIntent(
                    DeepLink(
                        DeepLink.Type.TechnicalDefectJournal,
                        message.login,
                        null
                    )
                )
            }

            PushMessage.Type.Security -> {
                helper.buildPendingIntent(
                    DeepLink(
                        DeepLink.Type.AlertJournal,
                        message.login,
                        null
                    )
                )
            }

            // Default messages open the home screen with no deep link extra.
            PushMessage.Type.Default -> helper.buildPendingIntent(null)
        }
        helper.showNotification(
            id, channelId, message.title,
            message.alert, R.drawable.ic_notifications_small, deepLink
        )
    }

    companion object MessagingAccess {
        /**
         * The timeout is passed through unchanged; when omitted, it is null.
         */
        suspend fun requestPushToken(timeout: Duration? = null): String {
            return MessagingService.getToken(timeout)
        }
    }
}
