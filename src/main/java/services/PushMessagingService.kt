package services

import pushnotification.receiver.NotificationReceiver

/**
 * The push-message side of the application component: the receiver of the app's own message
 * broadcast gets its notification helper through [ServiceEntryPoint].
 */
object PushMessagingService {
    interface ServiceEntryPoint {
        fun injectPushService(receiver: NotificationReceiver)
    }
}
