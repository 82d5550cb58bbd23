package com.tordavan.epsmobile.core.data.repository.impl

import app.mapper.toModel
import com.google.android.gms.internal.measurement.w0_2
import com.tordavan.epsmobile.core.model.Email
import com.tordavan.epsmobile.core.model.PhoneNumber
import com.tordavan.epsmobile.database.dao.EmailDao
import com.tordavan.epsmobile.database.dao.PhoneNumberDao
import x4.PhoneNumberRepository

/**
 * The phone numbers and e-mail addresses stored for the account, as the rule contact pickers
 * offer them.
 */
class PhoneNumberRepositoryImpl(
    val phoneNumberDao: PhoneNumberDao,
    val emailDao: EmailDao,
) : PhoneNumberRepository {

    /**
     * The mobile numbers only: a rule sends text messages, so these are the numbers offered.
     */
    suspend fun getExistingPhoneNumbers(): List<PhoneNumber> = phoneNumberDao.getAllNumbers().map { it.toModel() }

    suspend fun getPhoneNumberList(): List<PhoneNumber> = phoneNumberDao.getAll().map { it.toModel() }

    override suspend fun getEmails(): List<Email> = emailDao.getAll().map { w0_2.p(it) }
}
