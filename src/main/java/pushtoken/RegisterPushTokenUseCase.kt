package pushtoken

import com.tordavan.epsmobile.core.data.repository.impl.NotificationsRepositoryImpl
import com.tordavan.epsmobile.core.data.repository.impl.PlatformConstants
import domain.PushTokenRepository

/**
 * Registers a push token for [login]'s session from this device ([deviceId], the Android id), on
 * the platform the other calls name.
 */
internal class RegisterPushTokenUseCase(
    private val login: String,
    private val sessionId: String,
    private val deviceId: String,
    private val notificationsRepository: NotificationsRepositoryImpl,
) : PushTokenRepository {

    override suspend fun sendPushToken(token: String) {
        notificationsRepository.registerPushToken(sessionId, login, token, deviceId, PlatformConstants.platformHeader)
    }
}
