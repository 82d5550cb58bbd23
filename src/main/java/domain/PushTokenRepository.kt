package domain

/**
 * Registers the device's push token with the back end for the logged-in user.
 */
interface PushTokenRepository {
    suspend fun sendPushToken(token: String)
}
