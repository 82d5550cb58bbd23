package notifications

/** The push notification activation of this device, as the notification helper holds it. */
interface NotificationUseCase
