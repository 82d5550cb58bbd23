/*
 * Holds a recording that is still in progress, with its id, start instant and a CameraRecord.Type,
 * and makes it Parcelable by hand.
 */
package com.tordavan.epsmobile.core.model.camera

import android.os.Parcel
import android.os.Parcelable
import java.time.Instant

data class OngoingSdCardRecord(
    val id: String,
    val startDate: Instant,
    val type: CameraRecord.Type,
) : Parcelable {
    override fun describeContents(): Int {
        return 0
    }

    /**
     * Order matters and must match createFromParcel: id first, then the Instant as Serializable,
     * then the type name, which is read back with valueOf.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(id)
        parcel.writeSerializable(startDate)
        parcel.writeString(type.name)
    }

    class OngoingSdCardRecordCreator : Parcelable.Creator<OngoingSdCardRecord> {
        override fun createFromParcel(parcel: Parcel): OngoingSdCardRecord = OngoingSdCardRecord(
            id = parcel.readString()!!,
            startDate = parcel.readSerializable() as Instant,
            type = CameraRecord.Type.valueOf(parcel.readString()!!),
        )

        override fun newArray(size: Int): Array<OngoingSdCardRecord?> = Array(size) { null }
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<OngoingSdCardRecord> = OngoingSdCardRecordCreator()
    }
}
