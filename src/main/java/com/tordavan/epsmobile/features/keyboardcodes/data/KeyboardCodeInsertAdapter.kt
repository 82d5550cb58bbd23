/*
 * Turns a KeyboardCode into the parameters of an INSERT OR REPLACE on keyboard_codes, for both
 * insert and insertAll in KeyboardCodeDaoImpl. Nullable text fields bind as SQL NULL, and enums
 * are stored by name so that the DAO's string-to-enum converters can read them back.
 */
package com.tordavan.epsmobile.features.keyboardcodes.data

import androidx.room.EntityInsertionAdapter
import androidx.sqlite.db.SupportSQLiteStatement
import com.tordavan.epsmobile.data.AppDatabase_Impl
import com.tordavan.epsmobile.features.avatarbottomsheet.model.Avatar
import com.tordavan.epsmobile.features.avatarbottomsheet.model.Avatar.Color
import com.tordavan.epsmobile.features.avatarbottomsheet.model.Avatar.Type
import com.tordavan.epsmobile.features.keyboardcodes.data.model.entities.KeyboardCode
import com.tordavan.epsmobile.features.keyboardcodes.data.model.entities.KeyboardCodeType

internal class KeyboardCodeInsertAdapter(
    db: AppDatabase_Impl, private val dao: KeyboardCodeDaoImpl,
) : EntityInsertionAdapter<KeyboardCode>(db) {
    protected override fun createQuery(): String =
            "INSERT OR REPLACE INTO `keyboard_codes` (`index`,`userName`,`code`,`codeType`,`avatar_type`,`avatar_color`) VALUES (?,?,?,?,?,?)"

    protected override fun bind(statement: SupportSQLiteStatement, entity: KeyboardCode) {
        // Positions are 1-based and follow the column list in the SQL: index, userName, code,
        // codeType, avatar_type, avatar_color.
        statement.bindLong(1, entity.index.toLong())
        val _tmpUserName: String? = entity.userName
        if (_tmpUserName == null) {
            statement.bindNull(2)
        } else {
            statement.bindString(2, _tmpUserName)
        }
        val _tmpCode: String? = entity.code
        if (_tmpCode == null) {
            statement.bindNull(3)
        } else {
            statement.bindString(3, _tmpCode)
        }
        // This when is exhaustive, so a new KeyboardCodeType value fails to compile until it is
        // mapped here, and the DAO's reverse converter needs the same name added.
        val _tmp: String = when (entity.codeType) {
            KeyboardCodeType.MASTER -> "MASTER"
            KeyboardCodeType.USER -> "USER"
            KeyboardCodeType.UNDER_CONSTRAINT -> "UNDER_CONSTRAINT"
        }
        statement.bindString(4, _tmp)
        val _tmpAvatar: Avatar? = entity.avatar
        // A missing avatar stores NULL in both avatar columns, and the read side turns that back
        // into a null avatar; e.g. Avatar(GIRL, COLOR_2) stores "GIRL" and "COLOR_2".
        if (_tmpAvatar != null) {
            val _tmp_1: String = when (_tmpAvatar.type) {
                Type.DEFAULT -> "DEFAULT"
                Type.MAN -> "MAN"
                Type.WOMAN -> "WOMAN"
                Type.GIRL -> "GIRL"
                Type.BOY -> "BOY"
                Type.COUPLE -> "COUPLE"
            }
            statement.bindString(5, _tmp_1)
            val _tmp_2: String = when (_tmpAvatar.color) {
                Color.DEFAULT -> "DEFAULT"
                Color.COLOR_1 -> "COLOR_1"
                Color.COLOR_2 -> "COLOR_2"
                Color.COLOR_3 -> "COLOR_3"
                Color.COLOR_4 -> "COLOR_4"
                Color.COLOR_5 -> "COLOR_5"
            }
            statement.bindString(6, _tmp_2)
        } else {
            statement.bindNull(5)
            statement.bindNull(6)
        }
    }
}
