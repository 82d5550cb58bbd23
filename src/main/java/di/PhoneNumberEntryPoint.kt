package di

import com.tordavan.epsmobile.core.data.repository.impl.PhoneNumberRepositoryImpl

/**
 * Entry point of the application component for code built outside injection: the stored phone
 * numbers and emails.
 */
interface PhoneNumberEntryPoint {
    fun phoneNumberRepository(): PhoneNumberRepositoryImpl
}
