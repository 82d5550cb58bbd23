/*
 * Phone number with id, prefix, number and optional mobile flag, both Serializable and Parcelable.
 * Equality and hashing look only at the joined prefix-and-number text, so id and isMobile are
 * ignored when comparing.
 */
package com.tordavan.epsmobile.core.model

import android.os.Parcel
import android.os.Parcelable
import androidx.annotation.Keep
import java.io.Serializable

@Keep
data class PhoneNumber(
    val id: String,
    val number: String,
    val prefix: String,
    val isMobile: Boolean? = null,
) : Serializable, Parcelable {
    /**
     * Prefix and number are joined by a space, e.g. prefix "+1" and number "5550100" give "+1
     * 5550100".
     */
    val fullNumber: String
        get() = "$prefix $number"

    override fun equals(other: Any?): Boolean =
        if (other is PhoneNumber) {
            // Different ids with the same text compare equal; prefix "+1" with number "2 3" also
            // equals prefix "+1 2" with number "3", since both give "+1 2 3".
            this.fullNumber == other.fullNumber
        } else {
            // Any non-PhoneNumber falls back to reference equality, which is false here.
            super.equals(other)
        }

    /**
     * Hashes the same string that equals compares, so equal numbers always share a hash code.
     */
    override fun hashCode(): Int = this.fullNumber.hashCode()

    override fun writeToParcel(out: Parcel, flags: Int) {
        out.writeString(id)
        out.writeString(number)
        out.writeString(prefix)
        // A leading 0 marks a null value, otherwise 1 followed by the boolean
        if (isMobile == null) {
            out.writeInt(0)
        } else {
            out.writeInt(1)
            out.writeInt(if (isMobile) 1 else 0)
        }
    }

    override fun describeContents(): Int = 0

    private class PhoneNumberCreator : Parcelable.Creator<PhoneNumber> {
        override fun createFromParcel(parcel: Parcel) = PhoneNumber(
            parcel.readString(),
            parcel.readString(),
            parcel.readString(),
            if (parcel.readInt() == 0) null else parcel.readInt() != 0,
        )

        override fun newArray(size: Int): Array<PhoneNumber?> = arrayOfNulls(size)
    }

    companion object {
        @Suppress("UNUSED")
        @JvmField
        val CREATOR: Parcelable.Creator<PhoneNumber> = PhoneNumberCreator()
    }
}
