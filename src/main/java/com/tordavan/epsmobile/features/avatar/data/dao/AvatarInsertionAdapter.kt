/*
 * Binds an Avatar to Room's insert-or-replace statement for the avatars table, filling the six
 * placeholders with id, label, type, icon, color and display label. The type text comes from the
 * DAO implementation's converter. Icon and color are written as their enum constant names.
 */
package com.tordavan.epsmobile.features.avatar.data.dao

import androidx.room.EntityInsertionAdapter
import androidx.sqlite.db.SupportSQLiteStatement
import com.tordavan.epsmobile.data.AppDatabase_Impl
import com.tordavan.epsmobile.features.avatar.data.entities.Avatar

class AvatarInsertionAdapter(
  database: AppDatabase_Impl,
  val daoImpl: AvatarDaoImpl,
) : EntityInsertionAdapter<Avatar>(database) {

  override fun createQuery(): String =
    "INSERT OR REPLACE INTO `avatars` (`id`,`label`,`type`,`icon`,`color`,`displayLabel`) VALUES (?,?,?,?,?,?)"

  /**
   * Placeholder indexes start at 1 and must follow the column order in createQuery. If either side
   * is reordered, values are stored in the wrong columns.
   */
  override fun bind(
    statement: SupportSQLiteStatement,
    entity: Avatar,
  ) {
    statement.bindLong(1, entity.id)
    statement.bindString(2, entity.label)
    val _tmp = daoImpl.__DeviceType_deviceTypeToString(entity.type)
    statement.bindString(3, _tmp)
    val _tmp_1 =
      when (entity.icon) {
        Avatar.Icon.DEFAULT -> "DEFAULT"
        Avatar.Icon.MAN -> "MAN"
        Avatar.Icon.WOMAN -> "WOMAN"
        Avatar.Icon.GIRL -> "GIRL"
        Avatar.Icon.BOY -> "BOY"
        Avatar.Icon.COUPLE -> "COUPLE"
      }
    statement.bindString(4, _tmp_1)
    val _tmp_2 =
      when (entity.color) {
        Avatar.Color.DEFAULT -> "DEFAULT"
        Avatar.Color.COLOR_1 -> "COLOR_1"
        Avatar.Color.COLOR_2 -> "COLOR_2"
        Avatar.Color.COLOR_3 -> "COLOR_3"
        Avatar.Color.COLOR_4 -> "COLOR_4"
        Avatar.Color.COLOR_5 -> "COLOR_5"
      }
    statement.bindString(5, _tmp_2)
    statement.bindString(6, entity.displayLabel)
  }
}
