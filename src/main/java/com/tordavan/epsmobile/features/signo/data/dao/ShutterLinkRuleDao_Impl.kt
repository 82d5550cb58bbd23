/*
 * Implements ShutterLinkRuleDao on Room: writes run through CoroutinesRoom.execute inside explicit
 * transactions, and reads are Flows that re-run their SELECT whenever signo_shutter_rules changes.
 * The insertion and update adapters and the shared clear statement are built once in init and
 * reused for every call, while the converters are fetched lazily on first use. Rows are mapped by
 * column name into ShutterLinkRule, with the contact and notification columns decoded from strings
 * by the converters and the rule type decoded by stringToRuleType. replaceAll chains deleteAll and
 * insertAll in one suspending transaction.
 */
package com.tordavan.epsmobile.features.signo.data.dao

import android.database.Cursor
import androidx.room.CoroutinesRoom
import androidx.room.EntityDeletionOrUpdateAdapter
import androidx.room.EntityInsertionAdapter
import androidx.room.RoomDatabase
import androidx.room.RoomSQLiteQuery
import androidx.room.SharedSQLiteStatement
import androidx.room.util.getColumnIndexOrThrow
import androidx.room.withTransaction
import androidx.sqlite.db.SupportSQLiteStatement
import com.tordavan.epsmobile.data.AppDatabase_Impl
import com.tordavan.epsmobile.database.model.EmailEntity
import com.tordavan.epsmobile.database.model.PhoneNumberEntity
import com.tordavan.epsmobile.database.model.SmartphoneEntity
import com.tordavan.epsmobile.features.signo.data.model.entities.ShutterLinkRule
import com.tordavan.epsmobile.features.signo.data.model.entities.SignoRule
import com.tordavan.epsmobile.features.signo.data.model.entities.common.NotificationParam
import converters.ContactJsonConverters
import kotlinx.coroutines.flow.Flow
import java.util.concurrent.Callable

@Suppress(names = ["UNCHECKED_CAST", "DEPRECATION", "REDUNDANT_ELSE_IN_WHEN", "ABSTRACT_SUPER_CALL_WITH_DEFAULT_ARGUMENT_VALUE"])
class ShutterLinkRuleDao_Impl(
	__db: AppDatabase_Impl
) : ShutterLinkRuleDao {
	/**
	 * Database every query, statement and transaction below runs against.
	 */
	val __db: RoomDatabase
	
	/**
	 * Binds and executes the INSERT for each rule passed to insertAll.
	 */
	val __insertionAdapterOfShutterLinkRule: EntityInsertionAdapter<ShutterLinkRule>
	
	/**
	 * Runs the keyed UPDATE behind update(); ShutterLinkRuleUpdateAdapter supplies the bound
	 * values.
	 */
	val __updateAdapterOfShutterLinkRule: EntityDeletionOrUpdateAdapter<ShutterLinkRule>
	
	/**
	 * Shared DELETE statement reused by deleteAll; each use acquires it and releases it in a
	 * finally block.
	 */
	val __preparedStmtOfClearAll: SharedSQLiteStatement
	
	/**
	 * Looked up from the database only on first access; ShutterLinkRuleUpdateAdapter also reads it
	 * through its dao reference while binding.
	 */
	val __converters: Lazy<ContactJsonConverters> = lazy(ShutterLinkRuleConvertersProvider(__db))
	
	init {
		this.__db = __db
		this.__insertionAdapterOfShutterLinkRule = ShutterLinkRuleInsertionAdapter(__db, this)
		// The deletion adapter is created but not kept
		ShutterLinkRuleDeletionAdapter(__db)
		// The update adapter is given this DAO to reach __converters and ruleTypeToString while
		// binding.
		this.__updateAdapterOfShutterLinkRule = ShutterLinkRuleUpdateAdapter(__db, this)
		this.__preparedStmtOfClearAll = ShutterLinkRuleClearAllStatement(__db)
	}
	
	/**
	 * Inserts the whole list in one transaction, so if any row fails none of the list is kept; an
	 * empty list commits nothing.
	 */
	public override suspend fun insertAll(list: List<ShutterLinkRule>): Unit = CoroutinesRoom.execute(__db, true, object : Callable<Unit> {
		public override fun call() {
			__db.beginTransaction()
			try {
				__insertionAdapterOfShutterLinkRule.insert(list)
				// Marking success before endTransaction is what commits; an exception skips this
				// line and endTransaction rolls back.
				__db.setTransactionSuccessful()
			} finally {
				__db.endTransaction()
			}
		}
	})
	
	/**
	 * Matches the row by rule.id; if no row has that id the UPDATE changes nothing and no error is
	 * raised.
	 */
	public override suspend fun update(rule: ShutterLinkRule): Unit = CoroutinesRoom.execute(__db, true, object : Callable<Unit> {
		public override fun call() {
			__db.beginTransaction()
			try {
				__updateAdapterOfShutterLinkRule.handle(rule)
				__db.setTransactionSuccessful()
			} finally {
				__db.endTransaction()
			}
		}
	})
	
	/**
	 * Runs deleteAll then insertAll in one suspending transaction, so the table is never left
	 * empty if the insert fails, and an empty list just clears it.
	 */
	public override suspend fun replaceAll(list: List<ShutterLinkRule>) {
		__db.withTransaction {
			deleteAll()
			insertAll(list)
		}
	}
	
	public override suspend fun deleteAll() {
		CoroutinesRoom.execute(__db, true, object : Callable<Unit> {
			public override fun call() {
				// Runs on Room's query executor, or on the thread of an enclosing suspending transaction.
				__db.assertNotSuspendingTransaction()
				// The shared statement is acquired before the transaction and released in the
				// outer finally, so it is returned for reuse even when the delete throws.
				val _stmt: SupportSQLiteStatement = __preparedStmtOfClearAll.acquire()
				try {
					__db.beginTransaction()
					try {
						_stmt.executeUpdateDelete()
						__db.setTransactionSuccessful()
					} finally {
						__db.endTransaction()
					}
				} finally {
					__preparedStmtOfClearAll.release(_stmt)
				}
			}
		})
	}
	
	/**
	 * Emits the full table, then re-queries and emits again after each change to
	 * signo_shutter_rules.
	 */
	public override fun observeAll(): Flow<List<ShutterLinkRule>> {
		val _sql: String = "SELECT * FROM signo_shutter_rules"
		// Acquired once and reused by every re-query of this Flow; finalize releases it.
		val _statement: RoomSQLiteQuery = RoomSQLiteQuery.acquire(_sql, 0)
		return CoroutinesRoom.createFlow(__db, false, arrayOf("signo_shutter_rules"), object : Callable<List<ShutterLinkRule>> {
			public override fun call(): List<ShutterLinkRule> {
				val _cursor: Cursor = __db.query(_statement, null)
				try {
					// Columns are looked up by name, so column order does not matter; a missing
					// column throws IllegalArgumentException.
					val _cursorIndexOfId: Int = getColumnIndexOrThrow(_cursor, "id")
					val _cursorIndexOfIsActive: Int = getColumnIndexOrThrow(_cursor, "isActive")
					val _cursorIndexOfPhoneNumbers: Int = getColumnIndexOrThrow(_cursor,
						"phoneNumbers")
					val _cursorIndexOfEmails: Int = getColumnIndexOrThrow(_cursor, "emails")
					val _cursorIndexOfSmartphones: Int = getColumnIndexOrThrow(_cursor, "smartphones")
					val _cursorIndexOfNotificationParams: Int = getColumnIndexOrThrow(_cursor,
						"notificationParams")
					val _cursorIndexOfType: Int = getColumnIndexOrThrow(_cursor, "type")
					val _result: MutableList<ShutterLinkRule> =
						mutableListOf<ShutterLinkRule>()
					while (_cursor.moveToNext()) {
						val _item: ShutterLinkRule
						val _tmpId: Long
						_tmpId = _cursor.getLong(_cursorIndexOfId)
						val _tmpIsActive: Boolean
						val _tmp: Int
						_tmp = _cursor.getInt(_cursorIndexOfIsActive)
						// Any non-zero integer counts as active, so 0 gives false and 1 or 2 give
						// true.
						_tmpIsActive = _tmp != 0
						val _tmpPhoneNumbers: List<PhoneNumberEntity>?
						val _tmp_1: String
						_tmp_1 = _cursor.getString(_cursorIndexOfPhoneNumbers)
						// Each contact list column holds one string that the shared converters
						// turn back into a list.
						_tmpPhoneNumbers = __converters.value.phoneNumbersFromString(_tmp_1)
						val _tmpEmails: List<EmailEntity>?
						val _tmp_2: String
						_tmp_2 = _cursor.getString(_cursorIndexOfEmails)
						_tmpEmails = __converters.value.emailsFromString(_tmp_2)
						val _tmpSmartphones: List<SmartphoneEntity>?
						val _tmp_3: String
						_tmp_3 = _cursor.getString(_cursorIndexOfSmartphones)
						_tmpSmartphones = __converters.value.smartphonesFromString(_tmp_3)
						val _tmpNotificationParams: List<NotificationParam>?
						val _tmp_4: String
						_tmp_4 = _cursor.getString(_cursorIndexOfNotificationParams)
						_tmpNotificationParams = __converters.value.toNotificationParams(_tmp_4)
						val _tmpType: SignoRule.Type
						val _tmp_5: String
						_tmp_5 = _cursor.getString(_cursorIndexOfType)
						// A type string outside the seven known names throws, which fails the
						// whole emission.
						_tmpType = stringToRuleType(_tmp_5)
						_item = ShutterLinkRule(_tmpId, _tmpIsActive, _tmpPhoneNumbers, _tmpEmails,
								_tmpSmartphones, _tmpNotificationParams, _tmpType)
						_result.add(_item)
					}
					return _result
				} finally {
					_cursor.close()
				}
			}
			
			// Returns the shared query to Room's pool once the callable is garbage collected.
			protected fun finalize() {
				_statement.release()
			}
		})
	}
	
	public override fun observeById(id: Long): Flow<ShutterLinkRule?> {
		val _sql: String = "SELECT * from signo_shutter_rules where id=?"
		val _statement: RoomSQLiteQuery = RoomSQLiteQuery.acquire(_sql, 1)
		var _argIndex: Int = 1
		// The id is bound once; every re-query of the Flow reuses that binding.
		_statement.bindLong(_argIndex, id)
		return CoroutinesRoom.createFlow(__db, false, arrayOf("signo_shutter_rules"), object : Callable<ShutterLinkRule?> {
			public override fun call(): ShutterLinkRule? {
				val _cursor: Cursor = __db.query(_statement, null)
				try {
					val _cursorIndexOfId: Int = getColumnIndexOrThrow(_cursor, "id")
					val _cursorIndexOfIsActive: Int = getColumnIndexOrThrow(_cursor, "isActive")
					val _cursorIndexOfPhoneNumbers: Int = getColumnIndexOrThrow(_cursor,
						"phoneNumbers")
					val _cursorIndexOfEmails: Int = getColumnIndexOrThrow(_cursor, "emails")
					val _cursorIndexOfSmartphones: Int = getColumnIndexOrThrow(_cursor, "smartphones")
					val _cursorIndexOfNotificationParams: Int = getColumnIndexOrThrow(_cursor,
						"notificationParams")
					val _cursorIndexOfType: Int = getColumnIndexOrThrow(_cursor, "type")
					val _result: ShutterLinkRule?
					if (_cursor.moveToFirst()) {
						val _tmpId: Long
						_tmpId = _cursor.getLong(_cursorIndexOfId)
						val _tmpIsActive: Boolean
						val _tmp: Int
						_tmp = _cursor.getInt(_cursorIndexOfIsActive)
						_tmpIsActive = _tmp != 0
						val _tmpPhoneNumbers: List<PhoneNumberEntity>?
						val _tmp_1: String
						_tmp_1 = _cursor.getString(_cursorIndexOfPhoneNumbers)
						_tmpPhoneNumbers = __converters.value.phoneNumbersFromString(_tmp_1)
						val _tmpEmails: List<EmailEntity>?
						val _tmp_2: String
						_tmp_2 = _cursor.getString(_cursorIndexOfEmails)
						_tmpEmails = __converters.value.emailsFromString(_tmp_2)
						val _tmpSmartphones: List<SmartphoneEntity>?
						val _tmp_3: String
						_tmp_3 = _cursor.getString(_cursorIndexOfSmartphones)
						_tmpSmartphones = __converters.value.smartphonesFromString(_tmp_3)
						val _tmpNotificationParams: List<NotificationParam>?
						val _tmp_4: String
						_tmp_4 = _cursor.getString(_cursorIndexOfNotificationParams)
						_tmpNotificationParams = __converters.value.toNotificationParams(_tmp_4)
						val _tmpType: SignoRule.Type
						val _tmp_5: String
						_tmp_5 = _cursor.getString(_cursorIndexOfType)
						_tmpType = stringToRuleType(_tmp_5)
						_result = ShutterLinkRule(_tmpId, _tmpIsActive, _tmpPhoneNumbers, _tmpEmails,
								_tmpSmartphones, _tmpNotificationParams, _tmpType)
					} else {
						_result = null
					}
					return _result
				} finally {
					_cursor.close()
				}
			}
			
			protected fun finalize() {
				_statement.release()
			}
		})
	}
	
	/**
	 * Writes each constant by its exact name; the text must stay in step with stringToRuleType so
	 * stored rules read back.
	 */
	fun ruleTypeToString(value: SignoRule.Type): String {
		return when (value) {
			SignoRule.Type.IN_OUT -> "IN_OUT"
			SignoRule.Type.IP_LINK -> "IP_LINK"
			SignoRule.Type.SHUTTER_LINK -> "SHUTTER_LINK"
			SignoRule.Type.WATER -> "WATER"
			SignoRule.Type.TECHNICAL_DEFECT -> "TECHNICAL_DEFECT"
			SignoRule.Type.TEMPERATURE -> "TEMPERATURE"
			SignoRule.Type.SECURITY_ALERT -> "SECURITY_ALERT"
		}
	}
	
	fun stringToRuleType(value: String): SignoRule.Type {
		// Matching is exact and case-sensitive: "WATER" gives WATER, while "water" throws
		// IllegalArgumentException with the value in the message.
		when (value) {
			"IN_OUT" -> return SignoRule.Type.IN_OUT
			"IP_LINK" -> return SignoRule.Type.IP_LINK
			"SHUTTER_LINK" -> return SignoRule.Type.SHUTTER_LINK
			"WATER" -> return SignoRule.Type.WATER
			"TECHNICAL_DEFECT" -> return SignoRule.Type.TECHNICAL_DEFECT
			"TEMPERATURE" -> return SignoRule.Type.TEMPERATURE
			"SECURITY_ALERT" -> return SignoRule.Type.SECURITY_ALERT
			else -> throw IllegalArgumentException("Can't convert value to enum, unknown value: " + value)
		}
	}
}
