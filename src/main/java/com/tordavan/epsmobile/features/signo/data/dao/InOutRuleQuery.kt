/*
 * Reads at most one InOutRule from a bound query, as a Callable that can run the same statement
 * more than once. call() runs the statement on the dao's database and looks up every column index
 * by name. It maps only the first row: integers become booleans, the three contact lists are
 * decoded by the dao's lazily built converters, and period, rule type and avatar fields go through
 * the dao's string helpers. The avatar is stored in avatar_-prefixed columns and is built only
 * when at least one of them is non-null. finalize hands the statement back to Room's pool.
 */
package com.tordavan.epsmobile.features.signo.data.dao

import androidx.room.RoomSQLiteQuery
import androidx.room.util.getColumnIndexOrThrow
import androidx.room.util.query
import com.tordavan.epsmobile.core.network.model.signo.common.SignoPeriodDto
import com.tordavan.epsmobile.database.model.EmailEntity
import com.tordavan.epsmobile.database.model.PhoneNumberEntity
import com.tordavan.epsmobile.database.model.SmartphoneEntity
import com.tordavan.epsmobile.features.avatar.data.entities.Avatar
import com.tordavan.epsmobile.features.common.data.model.DeviceType
import com.tordavan.epsmobile.features.signo.data.model.entities.InOutRule
import com.tordavan.epsmobile.features.signo.data.model.entities.SignoRule
import java.util.concurrent.Callable

class InOutRuleQuery(
    private val dao: SignoInOutRuleDaoImpl,
    private val statement: RoomSQLiteQuery
) : Callable<InOutRule?> {
    override fun call(): InOutRule? {
        // maybeCopy is false, so rows are read straight from the returned cursor. With a null
        // signal the query cannot be cancelled while it runs.
        val cursor = query(
            db = this.dao.database,
            maybeCopy = false,
            sqLiteQuery = this.statement,
            signal = null
        )
        // use closes the cursor on every exit, including a missing column or a converter that
        // throws. Indices are resolved by name, so column order in the SELECT does not matter, but
        // a missing column throws IllegalArgumentException before any row is read.
        return cursor.use { cursor ->
            val id = getColumnIndexOrThrow(cursor, "id")
            val entryDetectionEnabled =
                getColumnIndexOrThrow(cursor, "entryDetectionEnabled")
            val exitDetectionEnabled =
                getColumnIndexOrThrow(cursor, "exitDetectionEnabled")
            val _cursorIndexOfPhoneNumbers =
                getColumnIndexOrThrow(cursor, "phoneNumbers")
            val _cursorIndexOfEmails = getColumnIndexOrThrow(cursor, "emails")
            val _cursorIndexOfSmartphones =
                getColumnIndexOrThrow(cursor, "smartphones")
            val _cursorIndexOfPeriodDay = getColumnIndexOrThrow(cursor, "periodDay")
            val _cursorIndexOfPeriodStartTime =
                getColumnIndexOrThrow(cursor, "periodStartTime")
            val _cursorIndexOfPeriodEndTime =
                getColumnIndexOrThrow(cursor, "periodEndTime")
            val _cursorIndexOfType = getColumnIndexOrThrow(cursor, "type")
            val _cursorIndexOfAvatarId =
                getColumnIndexOrThrow(cursor, "avatar_id")
            val _cursorIndexOfAvatarLabel =
                getColumnIndexOrThrow(cursor, "avatar_label")
            val _cursorIndexOfAvatarType =
                getColumnIndexOrThrow(cursor, "avatar_type")
            val _cursorIndexOfAvatarIcon =
                getColumnIndexOrThrow(cursor, "avatar_icon")
            val _cursorIndexOfAvatarColor =
                getColumnIndexOrThrow(cursor, "avatar_color")
            val _cursorIndexOfAvatarDisplayLabel =
                getColumnIndexOrThrow(cursor, "avatar_displayLabel")
            // Only the first row is mapped and any further rows are ignored; an empty result gives
            // null.
            return@use if (cursor.moveToFirst()) {
                val _tmpId: Long
                _tmpId = cursor.getLong(id)
                val _tmpEntryDetectionEnabled: Boolean
                val _tmp: Int
                _tmp = cursor.getInt(entryDetectionEnabled)
                // SQLite has no boolean type, so the flag is stored as an integer and any non-zero
                // value reads as true: 1 or 2 give true, 0 gives false.
                _tmpEntryDetectionEnabled = _tmp != 0
                val _tmpExitDetectionEnabled: Boolean
                val _tmp_1: Int
                _tmp_1 = cursor.getInt(exitDetectionEnabled)
                _tmpExitDetectionEnabled = _tmp_1 != 0
                val _tmpPhoneNumbers: List<PhoneNumberEntity>
                val _tmp_2: String
                _tmp_2 = cursor.getString(_cursorIndexOfPhoneNumbers)
                // The contact lists are stored as strings. If the converter returns null, error()
                // throws IllegalStateException and the whole read fails instead of yielding a rule
                // with a missing list.
                _tmpPhoneNumbers =
                    this.dao.converters.value.phoneNumbersFromString(_tmp_2)
                        ?: error("Expected NON-NULL 'kotlin.collections.List<com.tordavan.epsmobile.database.model.PhoneNumberEntity>', but it was NULL.")
                val _tmpEmails: List<EmailEntity>
                val _tmp_3: String
                _tmp_3 = cursor.getString(_cursorIndexOfEmails)
                _tmpEmails = this.dao.converters.value.emailsFromString(_tmp_3)
                    ?: error("Expected NON-NULL 'kotlin.collections.List<com.tordavan.epsmobile.database.model.EmailEntity>', but it was NULL.")
                val _tmpSmartphones: List<SmartphoneEntity>
                val _tmp_4: String
                _tmp_4 = cursor.getString(_cursorIndexOfSmartphones)
                _tmpSmartphones = this.dao.converters.value.smartphonesFromString(_tmp_4)
                    ?: error("Expected NON-NULL 'kotlin.collections.List<com.tordavan.epsmobile.database.model.SmartphoneEntity>', but it was NULL.")
                val _tmpPeriodDay: SignoPeriodDto
                val _tmp_5: String
                _tmp_5 = cursor.getString(_cursorIndexOfPeriodDay)
                // Period day and rule type are stored as text and mapped back by the dao's own
                // helpers; the start and end times stay plain strings.
                _tmpPeriodDay = this.dao.stringToPeriod(_tmp_5)
                val _tmpPeriodStartTime: String
                _tmpPeriodStartTime = cursor.getString(_cursorIndexOfPeriodStartTime)
                val _tmpPeriodEndTime: String
                _tmpPeriodEndTime = cursor.getString(_cursorIndexOfPeriodEndTime)
                val _tmpType: SignoRule.Type
                val _tmp_6: String
                _tmp_6 = cursor.getString(_cursorIndexOfType)
                _tmpType = this.dao.stringToRuleType(_tmp_6)
                // The avatar counts as present if any one of its six columns is non-null. Only a
                // row where all six are NULL gets a null avatar; for example, a row with only
                // avatar_label set still goes on to build an Avatar.
                val _tmpAvatar: Avatar?
                val _tmp_7: Boolean
                if (!cursor.isNull(_cursorIndexOfAvatarId)
                    || !cursor.isNull(_cursorIndexOfAvatarLabel) ||
                    !cursor.isNull(_cursorIndexOfAvatarType)
                    || !cursor.isNull(_cursorIndexOfAvatarIcon) ||
                    !cursor.isNull(_cursorIndexOfAvatarColor)
                    || !cursor.isNull(_cursorIndexOfAvatarDisplayLabel)
                ) {
                    _tmp_7 = true
                } else {
                    _tmp_7 = false
                }
                // When the avatar is present, all six fields are read together. Type, icon and
                // color are converted through the dao's device type, icon and color helpers.
                if (_tmp_7) {
                    val _tmpId_1: Long
                    _tmpId_1 = cursor.getLong(_cursorIndexOfAvatarId)
                    val _tmpLabel: String
                    _tmpLabel = cursor.getString(_cursorIndexOfAvatarLabel)
                    val _tmpType_1: DeviceType
                    val _tmp_8: String
                    _tmp_8 = cursor.getString(_cursorIndexOfAvatarType)
                    _tmpType_1 = this.dao.stringToDeviceType(_tmp_8)
                    val _tmpIcon: Avatar.Icon
                    val _tmp_9: String
                    _tmp_9 = cursor.getString(_cursorIndexOfAvatarIcon)
                    _tmpIcon = this.dao.stringToIcon(_tmp_9)
                    val _tmpColor: Avatar.Color
                    val _tmp_10: String
                    _tmp_10 = cursor.getString(_cursorIndexOfAvatarColor)
                    _tmpColor = this.dao.stringToColor(_tmp_10)
                    val _tmpDisplayLabel: String
                    _tmpDisplayLabel = cursor.getString(_cursorIndexOfAvatarDisplayLabel)
                    _tmpAvatar =
                        Avatar(_tmpId_1, _tmpLabel, _tmpType_1, _tmpIcon, _tmpColor, _tmpDisplayLabel)
                } else {
                    _tmpAvatar = null
                }
                // Arguments are positional, so this order must follow InOutRule's constructor: id,
                // avatar, entry and exit flags, the three contact lists, period day, start and end
                // time, then type.
                InOutRule(
                    _tmpId, _tmpAvatar, _tmpEntryDetectionEnabled, _tmpExitDetectionEnabled,
                    _tmpPhoneNumbers, _tmpEmails, _tmpSmartphones, _tmpPeriodDay, _tmpPeriodStartTime,
                    _tmpPeriodEndTime, _tmpType
                )
            } else {
                null
            }
        }
    }

    /**
     * The pooled query is released here, when the object is garbage-collected, rather than at the
     * end of call(). This lets call() run again on the same bound statement.
     */
    protected fun finalize() {
        statement.release()
    }
}
