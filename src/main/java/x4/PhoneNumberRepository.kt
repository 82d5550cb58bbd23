package x4

import com.tordavan.epsmobile.core.model.Email

/**
 * The account's contact details kept on the phone: the e-mail addresses a rule can notify.
 */
interface PhoneNumberRepository {
    suspend fun getEmails(): List<Email>
}
