/*
 * Supplies the shared statement that empties phone_numbers; PhoneNumberDaoImpl acquires and
 * releases it around each delete-all.
 */
package com.tordavan.epsmobile.database.dao

import androidx.room.SharedSQLiteStatement
import com.tordavan.epsmobile.data.AppDatabase_Impl

class DeletePhoneNumbersStatement(
    db: AppDatabase_Impl
) : SharedSQLiteStatement(db) {
    override fun createQuery(): String {
        val _query: String = "DELETE FROM phone_numbers"
        return _query
    }
}
