/*
 * Provides the reusable statement that deletes every row of signo_shutter_rules; callers acquire
 * it and must release it afterwards.
 */
package com.tordavan.epsmobile.features.signo.data.dao

import androidx.room.SharedSQLiteStatement
import com.tordavan.epsmobile.data.AppDatabase_Impl

class ShutterLinkRuleClearAllStatement(__db: AppDatabase_Impl) : SharedSQLiteStatement(__db) {
	public override fun createQuery(): String {
		 val _query: String = "DELETE FROM signo_shutter_rules"
		 return _query
	}
}
