package notifications

/** Turns the push notifications of this device on or off, then refreshes the rules when asked. */
interface UpdatePushNotificationActivationUseCase {
    suspend operator fun invoke(token: String, isActive: Boolean, refreshRules: Boolean)
}
