package repository

import com.tordavan.epsmobile.core.model.Email
import com.tordavan.epsmobile.core.model.PhoneNumber

/**
 * The customer's saved contacts (e-mail addresses and phone numbers), read from the local tables.
 */
interface PhoneNumberRepository {

    suspend fun getEmailsList(): List<Email>

    suspend fun getPhonesNumbersList(): List<PhoneNumber>

    suspend fun getMobilePhonesNumbersList(): List<PhoneNumber>
}
