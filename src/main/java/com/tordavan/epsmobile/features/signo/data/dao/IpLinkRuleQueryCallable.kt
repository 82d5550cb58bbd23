/*
 * Maps every row of a signo_ip_link_rules query into a list of IpLinkRule for the Flow built by
 * IpLinkRuleDaoImpl.observeAll. Each call runs the query on the DAO's database and resolves the
 * column indices once. It then converts each row using the DAO's converters and stringToType. The
 * cursor is closed whether mapping succeeds or throws.
 */
package com.tordavan.epsmobile.features.signo.data.dao

import androidx.room.RoomSQLiteQuery
import androidx.room.util.getColumnIndexOrThrow
import com.tordavan.epsmobile.features.signo.data.model.entities.IpLinkRule
import java.util.concurrent.Callable

class IpLinkRuleQueryCallable(
    ipLinkRuleDaoImpl: IpLinkRuleDaoImpl,
    val query: RoomSQLiteQuery
) : Callable<List<IpLinkRule>> {
    /**
     * Source of the database, the converters and the type parser; this mapping has to stay in step
     * with observeById in the DAO.
     */
    val dao: IpLinkRuleDaoImpl

    init {
        dao = ipLinkRuleDaoImpl
    }

    override fun call(): List<IpLinkRule> {
        val cursor = androidx.room.util.query(dao.__db, query, false, null)
        try {
            val cursorIndexOfId = getColumnIndexOrThrow(cursor, "id")
            val cursorIndexOfIsActive = getColumnIndexOrThrow(cursor, "isActive")
            val cursorIndexOfPhoneNumbers = getColumnIndexOrThrow(cursor, "phoneNumbers")
            val cursorIndexOfEmails = getColumnIndexOrThrow(cursor, "emails")
            val cursorIndexOfSmartphones = getColumnIndexOrThrow(cursor, "smartphones")
            val cursorIndexOfType = getColumnIndexOrThrow(cursor, "type")

            // Pre-sized to the row count, so a table of 3 rules allocates exactly 3 slots; an
            // empty table yields an empty list, never null.
            val result = ArrayList<IpLinkRule>(cursor.count)
            // The cursor starts before the first row, so moveToNext visits each row once and stops
            // after the last.
            while (cursor.moveToNext()) {
                val item: IpLinkRule
                val tmpId = cursor.getLong(cursorIndexOfId)
                val tmpIsActive = cursor.getInt(cursorIndexOfIsActive) != 0
                // NULL columns bypass the converters and stay null in the entity.
                val tmpPhoneNumbers = if (cursor.isNull(cursorIndexOfPhoneNumbers)) null else cursor.getString(cursorIndexOfPhoneNumbers)
                val converters = dao.converters
                val unboxedPhoneNumbers = tmpPhoneNumbers?.let(converters::phoneNumbersFromString)
                val tmpEmails = if (cursor.isNull(cursorIndexOfEmails)) null else cursor.getString(cursorIndexOfEmails)
                val unboxedEmails = tmpEmails?.let(converters::emailsFromString)
                val tmpSmartphones = if (cursor.isNull(cursorIndexOfSmartphones)) null else cursor.getString(cursorIndexOfSmartphones)
                val unboxedSmartphones = tmpSmartphones?.let(converters::smartphonesFromString)
                val tmpType = cursor.getString(cursorIndexOfType)
                // Unknown type text throws, which discards the whole list for this emission.
                val unboxedType = dao.stringToType(tmpType)
                item = IpLinkRule(tmpId, tmpIsActive, unboxedPhoneNumbers, unboxedEmails, unboxedSmartphones, unboxedType)
                result.add(item)
            }
            return result
        } finally {
            cursor.close()
        }
    }

    // Hands the pooled query back once this callable is garbage-collected.
    fun finalize() {
        query.release()
    }
}
