/*
 * Runs a phone-number batch insert as a Callable: the DAO's insertionAdapter inserts the whole
 * list inside one transaction. That transaction is committed only if insert returns normally and
 * is otherwise ended without success.
 */
package com.tordavan.epsmobile.database.dao

import com.tordavan.epsmobile.database.model.PhoneNumberEntity
import java.util.concurrent.Callable

class InsertPhoneNumbersCallable(
    val dao: PhoneNumberDaoImpl,
    phoneNumbers: List<PhoneNumberEntity>)
    : Callable<Unit> {
    val phoneNumbers: List<PhoneNumberEntity> = phoneNumbers

    override fun call() {
        dao.database.beginTransaction()
        try {
            dao.insertionAdapter.insert(phoneNumbers)
            dao.database.setTransactionSuccessful()
        } finally {
            dao.database.endTransaction()
        }
    }
}
