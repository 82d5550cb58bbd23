/*
 * Maps the first row of the given query into a TechnicalDefectRule, or returns null when there are
 * no rows; TechnicalDefectRuleDaoImpl.observeById uses it with its id-bound statement. The column
 * mapping matches TechnicalDefectRuleListQuery: integer isActive becomes a Boolean, nullable
 * contact columns are decoded by the dao's lazy converters, and type is parsed by stringToType.
 * finalize releases the pooled statement.
 */
package com.tordavan.epsmobile.features.signo.data.dao

import androidx.room.RoomSQLiteQuery
import androidx.room.util.getColumnIndexOrThrow
import androidx.room.util.query
import com.tordavan.epsmobile.database.model.EmailEntity
import com.tordavan.epsmobile.database.model.PhoneNumberEntity
import com.tordavan.epsmobile.database.model.SmartphoneEntity
import com.tordavan.epsmobile.features.signo.data.model.entities.SignoRule
import com.tordavan.epsmobile.features.signo.data.model.entities.TechnicalDefectRule
import java.util.concurrent.Callable

class TechnicalDefectRuleQuery(
    private val dao: TechnicalDefectRuleDaoImpl,
    private val statement: RoomSQLiteQuery
) : Callable<TechnicalDefectRule?> {
    override fun call(): TechnicalDefectRule? {
        val cursor = query(
            db = this.dao.__db,
            maybeCopy = false,
            sqLiteQuery = this.statement,
            signal = null
        )
        // use closes the cursor on every path, including a thrown conversion error. Each column is
        // found by name, and a missing one throws.
        return cursor.use { cursor ->
            val id = getColumnIndexOrThrow(cursor, "id")
            val isActive = getColumnIndexOrThrow(cursor, "isActive")
            val phoneNumbers =
                getColumnIndexOrThrow(cursor, "phoneNumbers")
            val emails = getColumnIndexOrThrow(cursor, "emails")
            val smartphones = getColumnIndexOrThrow(cursor, "smartphones")
            val type = getColumnIndexOrThrow(cursor, "type")
            // moveToFirst is false on an empty cursor, which gives null. Rows after the first are
            // never read.
            return@use if (cursor.moveToFirst()) {
                val _tmpId: Long
                _tmpId = cursor.getLong(id)
                val _tmpIsActive: Boolean
                val _tmp: Int
                _tmp = cursor.getInt(isActive)
                // Non-zero means active, so a stored 1 gives true and 0 gives false.
                _tmpIsActive = _tmp != 0
                // The NULL check comes before decoding, so a NULL column stays a null list and the
                // converter only sees present strings.
                val _tmpPhoneNumbers: List<PhoneNumberEntity>?
                if (cursor.isNull(phoneNumbers)) {
                    _tmpPhoneNumbers = null
                } else {
                    val _tmp_1: String
                    _tmp_1 = cursor.getString(phoneNumbers)
                    _tmpPhoneNumbers = this.dao.converters.value.phoneNumbersFromString(_tmp_1)
                }
                val _tmpEmails: List<EmailEntity>?
                if (cursor.isNull(emails)) {
                    _tmpEmails = null
                } else {
                    val _tmp_2: String
                    _tmp_2 = cursor.getString(emails)
                    _tmpEmails = this.dao.converters.value.emailsFromString(_tmp_2)
                }
                val _tmpSmartphones: List<SmartphoneEntity>?
                if (cursor.isNull(smartphones)) {
                    _tmpSmartphones = null
                } else {
                    val _tmp_3: String
                    _tmp_3 = cursor.getString(smartphones)
                    _tmpSmartphones = this.dao.converters.value.smartphonesFromString(_tmp_3)
                }
                val _tmpType: SignoRule.Type
                val _tmp_4: String
                _tmp_4 = cursor.getString(type)
                // A type string that stringToType does not know throws IllegalArgumentException,
                // so the flow gets an error instead of a rule.
                _tmpType = this.dao.stringToType(_tmp_4)
                TechnicalDefectRule(
                    _tmpId,
                    _tmpIsActive, _tmpPhoneNumbers, _tmpEmails, _tmpSmartphones, _tmpType
                )
            } else {
                null
            }
        }
    }

    /**
     * Hands the query back to Room's pool only when this object is garbage-collected, so repeated
     * calls can reuse the bound id.
     */
    protected fun finalize() {
        statement.release()
    }
}
