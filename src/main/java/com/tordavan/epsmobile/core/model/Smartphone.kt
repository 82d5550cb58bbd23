/*
 * Parcelable smartphone entry with id, name and a flag for the current device, parcelled as two
 * strings followed by an int.
 */
package com.tordavan.epsmobile.core.model

import android.os.Parcel
import android.os.Parcelable
import androidx.annotation.Keep

@Keep
data class Smartphone(
    val id: String,
    val name: String,
    val isThisPhone: Boolean,
) : Parcelable {

    override fun writeToParcel(out: Parcel, flags: Int) {
        out.writeString(id)
        out.writeString(name)
        // The boolean is stored as int 1 or 0; the creator treats any non-zero int as true.
        out.writeInt(if (isThisPhone) 1 else 0)
    }

    override fun describeContents(): Int = 0

    private class SmartphoneCreator : Parcelable.Creator<Smartphone> {
        /**
         * Reads id, name and then the flag, in write order; reordering either side would mix up
         * the fields.
         */
        override fun createFromParcel(parcel: Parcel) = Smartphone(parcel.readString(), parcel.readString(), parcel.readInt() != 0)

        override fun newArray(size: Int): Array<Smartphone?> = arrayOfNulls(size)
    }

    companion object {
        @Suppress("UNUSED")
        @JvmField
        val CREATOR: Parcelable.Creator<Smartphone> = SmartphoneCreator()
    }
}
