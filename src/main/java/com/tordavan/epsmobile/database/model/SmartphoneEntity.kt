/*
 * Serializable id and name pair whose equality and hash both use the two fields. The Moshi
 * annotation makes Moshi read and write it through SmartphoneEntityJsonAdapter.
 */
package com.tordavan.epsmobile.database.model

import com.squareup.moshi.JsonClass
import java.io.Serializable

@JsonClass(generateAdapter = true)
class SmartphoneEntity(id: String, name: String) : Serializable {
    val id: String
    val name: String

    init {
        this.id = id
        this.name = name
    }

    override fun equals(obj: Any?): Boolean {
        if (this === obj) {
            return true
        }
        if (obj !is SmartphoneEntity) {
            return false
        }
        val other = obj
        if (id != other.id) {
            return false
        }
        return if (name != other.name) false else true
    }

    override fun hashCode(): Int {
        val idHash = id.hashCode()
        val nameHash = name.hashCode()
        // Order matters: swapping id and name changes the hash, because only the id is multiplied
        // by 31.
        return nameHash + idHash * 31
    }

    override fun toString(): String {
        return "SmartphoneEntity(id=$id, name=$name)"
    }
}
