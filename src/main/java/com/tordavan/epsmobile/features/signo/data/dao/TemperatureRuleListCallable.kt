/*
 * Runs a prepared Room query and turns each cursor row into a TemperatureRule, returning the rules
 * in cursor order. Column positions are looked up by name once, then every row is decoded field by
 * field: text columns go through TemperatureRuleConverters and its contactConverters, the devices
 * JSON goes through Moshi, and the flattened lowRule and highRule columns are regrouped into
 * optional TemperatureLimit values. Any converter that yields null aborts the whole read. The
 * cursor is closed in a finally block after each call, while the query object is released only on
 * finalization, so call can be repeated.
 */
package com.tordavan.epsmobile.features.signo.data.dao

import androidx.room.RoomSQLiteQuery
import com.tordavan.epsmobile.core.network.model.signo.common.SignoPeriodDto
import com.tordavan.epsmobile.database.model.EmailEntity
import com.tordavan.epsmobile.database.model.PhoneNumberEntity
import com.tordavan.epsmobile.database.model.SmartphoneEntity
import com.tordavan.epsmobile.features.signo.data.model.entities.SignoRule
import com.tordavan.epsmobile.features.signo.data.model.entities.TemperatureLimit
import com.tordavan.epsmobile.features.signo.data.model.entities.TemperatureRule
import com.tordavan.epsmobile.features.signo.data.model.entities.common.TemperatureDevice
import com.squareup.moshi.Types
import java.util.concurrent.Callable
import androidx.room.util.getColumnIndexOrThrow
import androidx.room.util.query

/**
 * dao supplies both the database handle and the converters; query is kept for the lifetime of this
 * object because finalize releases it.
 */
internal class TemperatureRuleListCallable(
    private val dao : TemperatureRuleConverters,
    private val query: RoomSQLiteQuery
) : Callable<List<TemperatureRule>> {

    override fun call(): List<TemperatureRule> {
        // The false argument tells Room not to copy the cursor into memory, and null means no
        // cancellation signal.
        val resultContainer = query(dao.db, query, false, null)
        try {
            // Each lookup throws if the query's result lacks that column name, so a renamed or
            // dropped column fails here before any row is read.
            val cursorIndexOfId = getColumnIndexOrThrow(resultContainer, "id")
            val cursorIndexOfPeriodDay = getColumnIndexOrThrow(resultContainer, "periodDay")
            val cursorIndexOfPeriodStartTime = getColumnIndexOrThrow(resultContainer, "periodStartTime")
            val cursorIndexOfPeriodEndTime = getColumnIndexOrThrow(resultContainer, "periodEndTime")
            val cursorIndexOfPhoneNumbers = getColumnIndexOrThrow(resultContainer, "phoneNumbers")
            val cursorIndexOfEmails = getColumnIndexOrThrow(resultContainer, "emails")
            val cursorIndexOfSmartphones = getColumnIndexOrThrow(resultContainer, "smartphones")
            val cursorIndexOfDevices = getColumnIndexOrThrow(resultContainer, "devices")
            val cursorIndexOfType = getColumnIndexOrThrow(resultContainer, "type")
            // The two embedded limits arrive as columns prefixed with lowRule or highRule; the
            // suffixes only keep the variable names apart, e.g. cursorIndexOfIsEnabled is the low
            // limit's and cursorIndexOfIsEnabled_1 the high one's.
            val cursorIndexOfId_1 = getColumnIndexOrThrow(resultContainer, "lowRuleid")
            val cursorIndexOfIsEnabled = getColumnIndexOrThrow(resultContainer, "lowRuleisEnabled")
            val cursorIndexOfLimit = getColumnIndexOrThrow(resultContainer, "lowRulelimit")
            val cursorIndexOfId_2 = getColumnIndexOrThrow(resultContainer, "highRuleid")
            val cursorIndexOfIsEnabled_1 = getColumnIndexOrThrow(resultContainer, "highRuleisEnabled")
            val cursorIndexOfLimit_1 = getColumnIndexOrThrow(resultContainer, "highRulelimit")
            // Presized to the row count; a query with no rows returns an empty list.
            val _result = ArrayList<TemperatureRule>(resultContainer.count)
            while (resultContainer.moveToNext()) {
                val _item: TemperatureRule
                val _tmpId: Long
                _tmpId = resultContainer.getLong(cursorIndexOfId)
                val _tmpPeriodDay: SignoPeriodDto
                val _tmp: String
                _tmp = resultContainer.getString(cursorIndexOfPeriodDay)
                // periodDayFromString is called on the TemperatureRuleConverters type with dao
                // passed in, turning the stored text back into a SignoPeriodDto.
                _tmpPeriodDay = TemperatureRuleConverters.periodDayFromString(dao, _tmp)
                val _tmpPeriodStartTime: String
                _tmpPeriodStartTime = resultContainer.getString(cursorIndexOfPeriodStartTime)
                val _tmpPeriodEndTime: String
                _tmpPeriodEndTime = resultContainer.getString(cursorIndexOfPeriodEndTime)
                val _tmpPhoneNumbers: List<PhoneNumberEntity>
                val _tmp_1: String
                _tmp_1 = resultContainer.getString(cursorIndexOfPhoneNumbers)
                val _tmpPhoneNumbersOrNull: List<PhoneNumberEntity>? = dao.contactConverters.value.phoneNumbersFromString(_tmp_1)
                // The contact converter may return null, but TemperatureRule needs non-null lists,
                // so error() throws IllegalStateException and the whole call fails rather than
                // skipping the row.
                if (_tmpPhoneNumbersOrNull == null) {
                    error("Expected NON-NULL 'kotlin.collections.List<com.tordavan.epsmobile.database.model.PhoneNumberEntity>', but it was NULL.")
                } else {
                    _tmpPhoneNumbers = _tmpPhoneNumbersOrNull
                }
                val _tmpEmails: List<EmailEntity>
                val _tmp_2: String
                _tmp_2 = resultContainer.getString(cursorIndexOfEmails)
                val _tmpEmailsOrNull: List<EmailEntity>? = dao.contactConverters.value.emailsFromString(_tmp_2)
                if (_tmpEmailsOrNull == null) {
                    error("Expected NON-NULL 'kotlin.collections.List<com.tordavan.epsmobile.database.model.EmailEntity>', but it was NULL.")
                } else {
                    _tmpEmails = _tmpEmailsOrNull
                }
                val _tmpSmartphones: List<SmartphoneEntity>
                val _tmp_3: String
                _tmp_3 = resultContainer.getString(cursorIndexOfSmartphones)
                val _tmpSmartphonesOrNull: List<SmartphoneEntity>? = dao.contactConverters.value.smartphonesFromString(_tmp_3)
                if (_tmpSmartphonesOrNull == null) {
                    error("Expected NON-NULL 'kotlin.collections.List<com.tordavan.epsmobile.database.model.SmartphoneEntity>', but it was NULL.")
                } else {
                    _tmpSmartphones = _tmpSmartphonesOrNull
                }
                val _tmpDevices: List<TemperatureDevice>
                val _tmp_4: String
                _tmp_4 = resultContainer.getString(cursorIndexOfDevices)
                // Devices are decoded directly with the converters' Moshi instance.
                val _tmpConverters = dao.contactConverters.value
                // Moshi needs a parameterized Type to decode a generic list; List::class.java
                // alone would leave the element type unknown because of erasure.
                val _tmpDevicesListType = Types.newParameterizedType(List::class.java, TemperatureDevice::class.java)
                val _tmpDevicesOrNull: List<TemperatureDevice>? =
                    _tmpConverters.moshi.adapter<List<TemperatureDevice>>(_tmpDevicesListType).fromJson(_tmp_4)
                // fromJson yields null when the stored text is the JSON literal null; that is
                // rejected the same way as the contact lists.
                if (_tmpDevicesOrNull == null) {
                    error("Expected NON-NULL 'kotlin.collections.List<com.tordavan.epsmobile.features.signo.`data`.model.entities.common.TemperatureDevice>', but it was NULL.")
                } else {
                    _tmpDevices = _tmpDevicesOrNull
                }
                val _tmpType: SignoRule.Type
                val _tmp_5: String
                _tmp_5 = resultContainer.getString(cursorIndexOfType)
                // The rule type is rebuilt from its stored text through the same converter type,
                // again with dao passed in.
                _tmpType = TemperatureRuleConverters.typeFromString(dao, _tmp_5)
                val _tmpLowAlarmLimit: TemperatureLimit?
                if (!((resultContainer.isNull(cursorIndexOfId_1)) && (resultContainer.isNull(cursorIndexOfIsEnabled)) && (resultContainer.isNull(cursorIndexOfLimit)))) {
                    val _tmpId_1: String?
                    if (resultContainer.isNull(cursorIndexOfId_1)) {
                        _tmpId_1 = null
                    } else {
                        _tmpId_1 = resultContainer.getString(cursorIndexOfId_1)
                    }
                    val _tmpIsEnabled: Boolean
                    val _tmp_6: Int
                    _tmp_6 = resultContainer.getInt(cursorIndexOfIsEnabled)
                    // Any nonzero stored value counts as enabled, so 1 or 2 both give true and
                    // only 0 gives false.
                    _tmpIsEnabled = _tmp_6 != 0
                    val _tmpLimit: String?
                    if (resultContainer.isNull(cursorIndexOfLimit)) {
                        _tmpLimit = null
                    } else {
                        _tmpLimit = resultContainer.getString(cursorIndexOfLimit)
                    }
                    _tmpLowAlarmLimit = TemperatureLimit(
                        id = _tmpId_1,
                        limit = _tmpLimit,
                        isEnabled = _tmpIsEnabled
                    )
                } else {
                    _tmpLowAlarmLimit = null
                }
                val _tmpHighAlarmLimit: TemperatureLimit?
                if (!((resultContainer.isNull(cursorIndexOfId_2)) && (resultContainer.isNull(cursorIndexOfIsEnabled_1)) && (resultContainer.isNull(cursorIndexOfLimit_1)))) {
                    val _tmpId_2: String?
                    if (resultContainer.isNull(cursorIndexOfId_2)) {
                        _tmpId_2 = null
                    } else {
                        _tmpId_2 = resultContainer.getString(cursorIndexOfId_2)
                    }
                    val _tmpIsEnabled_1: Boolean
                    val _tmp_7: Int
                    _tmp_7 = resultContainer.getInt(cursorIndexOfIsEnabled_1)
                    _tmpIsEnabled_1 = _tmp_7 != 0
                    val _tmpLimit_1: String?
                    if (resultContainer.isNull(cursorIndexOfLimit_1)) {
                        _tmpLimit_1 = null
                    } else {
                        _tmpLimit_1 = resultContainer.getString(cursorIndexOfLimit_1)
                    }
                    _tmpHighAlarmLimit = TemperatureLimit(
                        id = _tmpId_2,
                        limit = _tmpLimit_1,
                        isEnabled = _tmpIsEnabled_1
                    )
                } else {
                    _tmpHighAlarmLimit = null
                }
                // One TemperatureRule per row; because a converter failure throws out of the loop,
                // no partial list is returned.
                _item = TemperatureRule(
                    id = _tmpId,
                    periodDay = _tmpPeriodDay,
                    periodStartTime = _tmpPeriodStartTime,
                    periodEndTime = _tmpPeriodEndTime,
                    phoneNumbers = _tmpPhoneNumbers,
                    emails = _tmpEmails,
                    smartphones = _tmpSmartphones,
                    lowAlarmLimit = _tmpLowAlarmLimit,
                    highAlarmLimit = _tmpHighAlarmLimit,
                    devices = _tmpDevices,
                    type = _tmpType,
                )
                _result.add(_item)
            }
            return _result
        } finally {
            // Runs on success and on exception alike, so the cursor is freed either way; the query
            // itself stays held until finalize.
            resultContainer.close()
        }
    }

    // Releases the query once this callable is collected.
    protected fun finalize() = query.release()
}
