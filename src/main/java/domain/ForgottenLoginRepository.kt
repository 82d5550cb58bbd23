package domain

import com.tordavan.epsmobile.core.model.PhoneNumber
import kotlinx.coroutines.flow.Flow

/**
 * Asks the web service to send a customer their login, found from their last name, email and
 * phone number.
 */
interface ForgottenLoginRepository {
    fun retrieveLogin(phoneNumber: PhoneNumber, userLastName: String, email: String): Flow<Unit>
}
