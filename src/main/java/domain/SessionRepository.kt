package domain

/**
 * The logged-in session of the app.
 */
interface SessionRepository {

    /**
     * Forgets the logged-in user, so the next screen needing a session sends back to the start.
     */
    suspend fun clearSession()

    /**
     * Ends the session after the server has reported it lost.
     */
    suspend fun logout()
}
