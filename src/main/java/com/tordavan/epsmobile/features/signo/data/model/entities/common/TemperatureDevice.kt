/*
 * Holds one temperature device's id, label, type and two flags, and can be carried as JSON,
 * through Java serialization or in an Android Parcel. writeToParcel and createFromParcel must
 * handle the five fields in the same order.
 */
package com.tordavan.epsmobile.features.signo.data.model.entities.common

import android.os.Parcel
import android.os.Parcelable

import com.tordavan.epsmobile.features.common.data.model.DeviceType
import com.squareup.moshi.JsonClass

import java.io.Serializable

@JsonClass(generateAdapter = true)
data class TemperatureDevice(
    val id: Long,
    val label: String,
    val type: DeviceType,
    val activated: Boolean,
    val favorite: Boolean
) : Parcelable, Serializable {

    override fun describeContents() = 0

    /**
     * The type is written as its enum constant name and each boolean as the int 1 or 0. This order
     * is the parcel layout that CREATOR reads back.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeLong(id)
        parcel.writeString(label)
        parcel.writeString(type.name)
        parcel.writeInt(if (activated) 1 else 0)
        parcel.writeInt(if (favorite) 1 else 0)
    }

    companion object CREATOR : Parcelable.Creator<TemperatureDevice> {
        /**
         * A null label or type string fails on !!, and an unknown type name makes valueOf throw.
         * Any nonzero int reads as true.
         */
        override fun createFromParcel(parcel: Parcel): TemperatureDevice {
            return TemperatureDevice(
                id = parcel.readLong(),
                label = parcel.readString()!!,
                type = DeviceType.valueOf(parcel.readString()!!),
                activated = parcel.readInt() != 0,
                favorite = parcel.readInt() != 0
            )
        }

        override fun newArray(size: Int): Array<TemperatureDevice?> = arrayOfNulls(size)
    }
}
