/*
 * Immutable record of an absence with an id, Long start and end values, a description and a type
 * of ONGOING, FUTURE or PAST. Equality and hashing use all five fields. The type is stored exactly
 * as given; nothing here derives it from the dates.
 */
package com.tordavan.epsmobile.database.model

class TemporaryAbsenceEntity(id2: Long, startDate2: Long, endDate2: Long, description2: String, type2: Type) {
    val id: Long

    val startDate: Long

    val endDate: Long

    val description: String

    val type: Type

    enum class Type {
        ONGOING,
        FUTURE,
        PAST
    }

    override fun equals(obj: Any?): Boolean {
        if (this === obj) {
            return true
        }
        if (obj !is TemporaryAbsenceEntity) {
            return false
        }
        val other = obj
        if (id != other.id) {
            return false
        }
        if (startDate != other.startDate) {
            return false
        }
        if (endDate != other.endDate) {
            return false
        }
        if (description != other.description) {
            return false
        }
        return if (type != other.type) false else true
    }

    override fun hashCode(): Int {
        val idHash = id.hashCode()
        val startDateHash = startDate.hashCode()
        val endDateHash = endDate.hashCode()
        val descriptionHash = description.hashCode()
        val typeHash = type.hashCode()
        // Folds the fields in order with a factor of 31. Each Long hash mixes its upper and lower
        // 32 bits, so large values still spread.
        return typeHash + ((((idHash * 31 + startDateHash) * 31 + endDateHash) * 31 + descriptionHash) * 31)
    }

    override fun toString(): String {
        return "TemporaryAbsenceEntity(id=" + id + ", startDate=" + startDate + ", endDate=" + endDate + ", description=" + description + ", type=" + type + ")"
    }

    /**
     * Assigns every val from the constructor arguments; it may sit after the declarations because
     * none of them has its own initializer.
     */
    init {
        id = id2
        startDate = startDate2
        endDate = endDate2
        description = description2
        type = type2
    }
}
