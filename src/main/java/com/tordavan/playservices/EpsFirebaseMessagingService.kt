/*
 * Forwards Firebase Cloud Messaging events inside the app as broadcasts. Data messages and
 * refreshed registration tokens are each wrapped in an Intent scoped to this package, and
 * MessagingService subclasses registered for the matching actions receive them.
 */
package com.tordavan.playservices

import android.content.Intent
import com.google.firebase.messaging.FirebaseMessagingService
import com.google.firebase.messaging.RemoteMessage

class EpsFirebaseMessagingService: FirebaseMessagingService() {
    override fun onMessageReceived(message: RemoteMessage) {
        // Only messages that carry a data payload are forwarded, so a notification-only message
        // produces no broadcast.
        if (message.data.isNotEmpty()) {
            val intent = Intent().apply {
                action = "com.tordavan.messaging.MESSAGE"
                // setPackage limits delivery to receivers in this app.
                setPackage(this@EpsFirebaseMessagingService.packageName)
                putExtra("message", message)
            }
            sendBroadcast(intent)
        }

        // Resolves the notification payload of the message, if it has one
        message.notification
    }

    override fun onNewToken(token: String) {
        val intent = Intent().apply {
            action = "com.tordavan.messaging.TOKEN"
            setPackage(this@EpsFirebaseMessagingService.packageName)
            putExtra("token", token)
        }
        sendBroadcast(intent)
    }
}
