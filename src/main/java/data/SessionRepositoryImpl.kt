package data

import com.tordavan.epsmobile.EpsApplication
import domain.SessionRepository

/**
 * The session is the login information the application holds; ending it drops that information.
 */
class SessionRepositoryImpl : SessionRepository {

    override suspend fun clearSession() {
        EpsApplication.loginInfo = null
    }

    override suspend fun logout() {
        clearSession()
    }
}
