/*
 * Deletes one medias row matched by both id and type, for MediaDaoImpl's delete and upsert; Room
 * calls bind once per entity handled.
 */
package com.tordavan.epsmobile.database.dao

import androidx.room.EntityDeletionOrUpdateAdapter
import com.tordavan.epsmobile.data.AppDatabase_Impl
import com.tordavan.epsmobile.database.model.MediaEntity
import androidx.sqlite.db.SupportSQLiteStatement

class MediaDeleteAdapter(
  database: AppDatabase_Impl,
  val __dao: MediaDaoImpl,
) : EntityDeletionOrUpdateAdapter<MediaEntity>(database) {
  public override fun createQuery(): String =
      "DELETE FROM `medias` WHERE `id` = ? AND `type` = ?"

  /**
   * A VIDEO with id "a" deletes only that pair and leaves a PHOTO with the same id.
   */
  public override fun bind(statement: SupportSQLiteStatement, entity: MediaEntity) {
    statement.bindString(1, entity.id)
    val _tmp: String = MediaDaoImpl.__Type_enumToString(entity.type)
    statement.bindString(2, _tmp)
  }
}
