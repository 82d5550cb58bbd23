package repository

import kotlinx.coroutines.flow.Flow

/**
 * The password calls of the web service. Each returns a cold flow that sends its request when
 * collected and emits once when the server accepts it.
 */
interface PasswordRepository {
    fun changePassword(sessionId: String, currentPassword: String, newPassword: String): Flow<Unit>

    fun checkPassword(sessionId: String, password: String): Flow<Unit>
}
