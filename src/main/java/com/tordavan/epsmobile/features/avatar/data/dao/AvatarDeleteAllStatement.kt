/*
 * Shared Room statement that deletes every row of the avatars table when it runs.
 */
package com.tordavan.epsmobile.features.avatar.data.dao

import androidx.room.SharedSQLiteStatement
import com.tordavan.epsmobile.data.AppDatabase_Impl

class AvatarDeleteAllStatement(database: AppDatabase_Impl) : SharedSQLiteStatement(database) {
  override fun createQuery(): String = "DELETE FROM avatars"
}
