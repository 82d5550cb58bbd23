package repository

import com.tordavan.epsmobile.core.model.Smartphone
import kotlinx.coroutines.flow.Flow

/**
 * The smartphones known to the account and the push notifications of this device: its token and
 * whether the customer accepted the notifications.
 */
interface NotificationsRepository {
    /** The stored smartphones, the one whose id is [login] marked as this phone. */
    suspend fun getSmartphonesList(login: String): List<Smartphone>

    fun getSmartphonesListFlow(login: String): Flow<List<Smartphone>>

    suspend fun registerPushToken(idSession: String, login: String, pushId: String, deviceId: String, platform: String)

    suspend fun acceptPushNotifications(idSession: String, login: String)

    suspend fun setPushNotificationActivation(idSession: String, login: String, pushId: String, isActivated: Boolean)
}
