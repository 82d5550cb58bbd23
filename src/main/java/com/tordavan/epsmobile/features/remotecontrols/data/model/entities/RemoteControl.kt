/*
 * Room entity for remote_controls, keyed by index, with Avatar's fields stored as avatar_-prefixed
 * columns.
 */
package com.tordavan.epsmobile.features.remotecontrols.data.model.entities

import androidx.room.Embedded
import androidx.room.Entity
import androidx.room.PrimaryKey

import com.tordavan.epsmobile.features.avatarbottomsheet.model.Avatar

import java.io.Serializable

@Entity("remote_controls")
data class RemoteControl(
  @PrimaryKey val index: Int,
  val equipmentId: Int,
  val label: String?,
  @Embedded(prefix = "avatar_")
  val avatar: Avatar?,
) : Serializable {
  /**
   * Index and equipmentId are kept, so passing the copy to update targets the same row.
   */
  fun copyWith(
    label: String?,
    avatar: Avatar?,
  ): RemoteControl =
    RemoteControl(
      index = this.index,
      equipmentId = this.equipmentId,
      label = label,
      avatar = avatar,
    )
}
