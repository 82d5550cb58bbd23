/*
 * Email address with its id, usable both through Java serialization and as an Android Parcelable
 * whose two strings are written in a fixed order.
 */
package com.tordavan.epsmobile.core.model

import android.os.Parcel
import android.os.Parcelable
import androidx.annotation.Keep
import java.io.Serializable

@Keep
data class Email(
    val id: String,
    val value: String,
) : Serializable, Parcelable {
    override fun writeToParcel(out: Parcel, flags: Int) {
        out.writeString(id)
        out.writeString(value)
    }

    override fun describeContents(): Int = 0

    private class EmailCreator : Parcelable.Creator<Email> {
        /**
         * Reads id then value, matching the write order; swapping either side would swap the two
         * strings.
         */
        override fun createFromParcel(parcel: Parcel) = Email(parcel.readString(), parcel.readString())
        override fun newArray(size: Int): Array<Email?> = arrayOfNulls(size)
    }

    companion object {
        @Suppress("UNUSED")
        @JvmField
        val CREATOR: Parcelable.Creator<Email> = EmailCreator()
    }
}
