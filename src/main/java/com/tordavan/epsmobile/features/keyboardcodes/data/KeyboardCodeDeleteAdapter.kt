/*
 * Supplies the compiled single-row delete used by KeyboardCodeDaoImpl.delete, matching rows by
 * their index column.
 */
package com.tordavan.epsmobile.features.keyboardcodes.data

import androidx.room.EntityDeletionOrUpdateAdapter
import androidx.sqlite.db.SupportSQLiteStatement
import com.tordavan.epsmobile.data.AppDatabase_Impl
import com.tordavan.epsmobile.features.keyboardcodes.data.model.entities.KeyboardCode

internal class KeyboardCodeDeleteAdapter(db: AppDatabase_Impl) :
    EntityDeletionOrUpdateAdapter<KeyboardCode>(db) {
    protected override fun createQuery(): String = "DELETE FROM `keyboard_codes` WHERE `index` = ?"

    protected override fun bind(statement: SupportSQLiteStatement, entity: KeyboardCode) {
        // Only index is bound, so the entity's other fields have no effect on which row is
        // removed.
        statement.bindLong(1, entity.index.toLong())
    }
}
