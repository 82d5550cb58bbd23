/*
 * Holds the fixed SQL that empties technical_defect_rules, as a shared statement that
 * TechnicalDefectRuleDaoImpl.deleteAll acquires and releases.
 */
package com.tordavan.epsmobile.features.signo.data.dao

import androidx.room.SharedSQLiteStatement
import com.tordavan.epsmobile.data.AppDatabase_Impl

class DeleteTechnicalDefectRulesStatement(__db: AppDatabase_Impl) : SharedSQLiteStatement(__db) {
    public override fun createQuery(): String {
        val _query: String = "DELETE FROM technical_defect_rules"
        return _query
    }
}
