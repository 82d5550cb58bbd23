/*
 * Supplies the unconditional delete of every medias row that MediaDaoImpl.clear acquires, runs and
 * releases.
 */
package com.tordavan.epsmobile.database.dao

import androidx.room.SharedSQLiteStatement
import com.tordavan.epsmobile.data.AppDatabase_Impl

class MediaDeleteAllStatement(
  database: AppDatabase_Impl,
) : SharedSQLiteStatement(database) {
  public override fun createQuery(): String {
    val _query: String = "DELETE FROM medias"
    return _query
  }
}
