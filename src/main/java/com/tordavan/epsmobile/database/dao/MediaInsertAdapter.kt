/*
 * Binds a MediaEntity into a reusable INSERT OR ABORT on medias, so a conflicting insert fails
 * instead of overwriting. The column order in the SQL fixes the bind indexes 1 to 6.
 */
package com.tordavan.epsmobile.database.dao

import androidx.room.EntityInsertionAdapter
import androidx.sqlite.db.SupportSQLiteStatement
import com.tordavan.epsmobile.data.AppDatabase_Impl
import com.tordavan.epsmobile.database.model.MediaEntity

@Suppress("DEPRECATION", "LocalVariableName")
class MediaInsertAdapter(__db: AppDatabase_Impl, private val __self: MediaDaoImpl) : EntityInsertionAdapter<MediaEntity>(__db)
    {
  protected override fun createQuery(): String = "INSERT OR ABORT INTO `medias` (`id`,`date`,`place`,`url`,`thumbnail`,`type`) VALUES (?,?,?,?,?,?)"

  protected override fun bind(statement: SupportSQLiteStatement, entity: MediaEntity) {
    statement.bindString(1, entity.id)
    statement.bindLong(2, entity.date)
    statement.bindString(3, entity.place)
    statement.bindString(4, entity.url)
    val _tmpThumbnail: ByteArray? = entity.thumbnail
    // thumbnail is optional and is stored as SQL NULL when it is absent.
    if (_tmpThumbnail == null) {
      statement.bindNull(5)
    } else {
      statement.bindBlob(5, _tmpThumbnail)
    }
    // The type enum is stored as text through MediaDaoImpl's enum-to-string converter.
    statement.bindString(6, MediaDaoImpl.__Type_enumToString(entity.type))
  }
}
