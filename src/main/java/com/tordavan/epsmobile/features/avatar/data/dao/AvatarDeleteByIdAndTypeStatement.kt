/*
 * Shared Room statement that deletes the avatar rows matching an id and a type, bound in that
 * order.
 */
package com.tordavan.epsmobile.features.avatar.data.dao

import androidx.room.SharedSQLiteStatement
import com.tordavan.epsmobile.data.AppDatabase_Impl

class AvatarDeleteByIdAndTypeStatement(database: AppDatabase_Impl) : SharedSQLiteStatement(database) {
  override fun createQuery(): String = "DELETE FROM avatars WHERE id=? AND type=?"
}
