/*
 * Writes BillEntity rows into the bills table through one INSERT OR REPLACE statement, so a row
 * whose id already exists is overwritten rather than rejected. Room calls createQuery to build the
 * statement and then bind once per entity before executing it.
 */
package com.tordavan.epsmobile.database.dao

import androidx.room.EntityInsertionAdapter
import androidx.sqlite.db.SupportSQLiteStatement
import com.tordavan.epsmobile.data.AppDatabase_Impl
import com.tordavan.epsmobile.database.model.BillEntity

class BillInsertAdapter(
    database: AppDatabase_Impl,
    private val converters: BillDaoImpl
) : EntityInsertionAdapter<BillEntity>(database) {
    override fun createQuery(): String {
        return "INSERT OR REPLACE INTO `bills` (`id`,`type`,`date`,`amount`,`includingVat`,`pdfAvailable`) VALUES (?,?,?,?,?,?)"
    }

    /**
     * Parameter positions 1 to 6 follow the column order in createQuery, so any column added or
     * reordered there must be bound here at the same index.
     */
    override fun bind(statement: SupportSQLiteStatement, entity: BillEntity) {
        statement.bindLong(1, entity.id)
        // Each enum constant is stored by its exact name string, for example TLS_WEEK becomes
        // "TLS_WEEK"; a constant added to BillEntity.Type makes this when fail to compile until it
        // is mapped here.
        val typeName = when (entity.type) {
            BillEntity.Type.MONTH_SUBSCRIPTION -> "MONTH_SUBSCRIPTION"
            BillEntity.Type.SUBSCRIPTION -> "SUBSCRIPTION"
            BillEntity.Type.BUY_MATERIAL -> "BUY_MATERIAL"
            BillEntity.Type.GUARD_ROUND -> "GUARD_ROUND"
            BillEntity.Type.SECURITY_INTERVENTION -> "SECURITY_INTERVENTION"
            BillEntity.Type.TECHNICAL_INTERVENTION -> "TECHNICAL_INTERVENTION"
            BillEntity.Type.MANUAL -> "MANUAL"
            BillEntity.Type.UNRECOVERED_EQUIPMENT -> "UNRECOVERED_EQUIPMENT"
            BillEntity.Type.REJECTION -> "REJECTION"
            BillEntity.Type.TLS_WEEK -> "TLS_WEEK"
        }
        statement.bindString(2, typeName)
        statement.bindLong(3, entity.date)
        statement.bindDouble(4, entity.amount.toDouble())
        // Booleans are stored as integers, true as 1 and false as 0, the same as pdfAvailable
        // below.
        statement.bindLong(5, if (entity.includingVat) 1L else 0L)
        statement.bindLong(6, if (entity.pdfAvailable) 1L else 0L)
    }
}
