package com.tordavan.epsmobile.database.model

import com.squareup.moshi.JsonClass
import java.io.Serializable

@JsonClass(generateAdapter = true)
class PhoneNumberEntity(
    val id: String,
    val number: String,
    val prefix: String,
    val isMobile: Boolean? = null
) : Serializable {
    
    /**
     * Returns the full phone number including the prefix
     */
    fun getFullNumber(): String = "$prefix $number"
    
    /**
     * Two entities are equal when their full numbers (prefix and number) match
     */
    override fun equals(other: Any?): Boolean {
        // Only prefix and number count, so entities differing in id or isMobile are equal; keep
        // hashCode in step.
        return if (other is PhoneNumberEntity) {
            this.getFullNumber() == other.getFullNumber()
        } else {
            // Any other type falls back to identity, so it is never equal.
            super.equals(other)
        }
    }
    
    /**
     * Hash code based on the full phone number
     */
    override fun hashCode(): Int {
        return getFullNumber().hashCode()
    }
    
    /**
     * Provides a readable string representation of the phone number
     */
    override fun toString(): String {
        return "PhoneNumberEntity(id=$id, number=$number, prefix=$prefix, isMobile=$isMobile)"
    }
}
