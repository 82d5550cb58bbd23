/*
 * Builds contact lists by reading emails and phone numbers from their DAOs and mapping each row to
 * a model.
 */
package com.tordavan.epsmobile.core.data.repository.impl

import app.mapper.toModel
import com.tordavan.epsmobile.database.dao.EmailDao
import com.tordavan.epsmobile.database.dao.PhoneNumberDao
import com.google.android.gms.internal.measurement.w0_2
import repository.PhoneNumberRepository

class ContactRepositoryImpl(
    private val emailDao: EmailDao,
    private val phoneNumberDao: PhoneNumberDao
) : PhoneNumberRepository {

    override suspend fun getEmailsList() =
        emailDao.getAll().map { w0_2.p(it) }

    override suspend fun getPhonesNumbersList() =
        phoneNumberDao.getAllNumbers().map { it.toModel() }

    /**
     * Reads getAll, while the phone list above reads getAllNumbers, so the two lists can differ.
     */
    override suspend fun getMobilePhonesNumbersList() =
        phoneNumberDao.getAll().map { it.toModel() }
}
