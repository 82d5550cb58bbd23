/*
 * Writes PhoneNumberEntity rows into phone_numbers with INSERT OR REPLACE, so an existing id is
 * overwritten.
 */
package com.tordavan.epsmobile.database.dao

import androidx.room.EntityInsertionAdapter
import androidx.sqlite.db.SupportSQLiteStatement
import com.tordavan.epsmobile.data.AppDatabase_Impl
import com.tordavan.epsmobile.database.model.PhoneNumberEntity

class PhoneNumberInsertAdapter(
    database: AppDatabase_Impl
) : EntityInsertionAdapter<PhoneNumberEntity>(database) {
    override fun createQuery(): String {
        return "INSERT OR REPLACE INTO `phone_numbers` (`id`,`number`,`prefix`,`isMobile`) VALUES (?,?,?,?)"
    }

    override fun bind(statement: SupportSQLiteStatement, entity: PhoneNumberEntity) {
        statement.bindString(1, entity.id)
        statement.bindString(2, entity.number)
        statement.bindString(3, entity.prefix)
        // A nullable isMobile becomes 1, 0 or SQL NULL; a NULL row never matches the isMobile = 1
        // filter used by PhoneNumberDao.getAllNumbers.
        val isMobileInt = entity.isMobile?.let { if (it) 1 else 0 }
        if (isMobileInt == null) {
            statement.bindNull(4)
        } else {
            statement.bindLong(4, isMobileInt.toLong())
        }
    }
}
