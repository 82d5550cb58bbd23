/*
 * Holds one camera recording as an immutable value that Android can pass between components
 * through a Parcel. A Parcel stores no field names, so writeToParcel and
 * CameraRecordCreator.createFromParcel must handle the eight fields in exactly the same order.
 * CREATOR is the static field the platform looks up to rebuild instances.
 */
package com.tordavan.epsmobile.core.model.camera

import android.os.Parcel
import android.os.Parcelable
import java.time.Duration
import java.time.ZonedDateTime

data class CameraRecord(
    val id: String,
    val label: String,
    val cameraId: String,
    val aspectRatio: Float,
    val audioCodec: String,
    val startDate: ZonedDateTime,
    val type: Type,
    val duration: Duration
) : Parcelable {
    enum class Type {
        PIR,
        MANUAL
    }

    override fun describeContents(): Int {
        return 0
    }

    /**
     * Type is written as its constant name, and the two java.time values are written as
     * Serializable objects.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(id)
        parcel.writeString(label)
        parcel.writeString(cameraId)
        parcel.writeFloat(aspectRatio)
        parcel.writeString(audioCodec)
        parcel.writeSerializable(startDate)
        parcel.writeString(type.name)
        parcel.writeSerializable(duration)
    }

    class CameraRecordCreator : Parcelable.Creator<CameraRecord> {
        /**
         * Reads fields back in the order writeToParcel wrote them; each !! throws if a string
         * comes back null, and Type.valueOf throws on a name that matches no constant.
         */
        override fun createFromParcel(parcel: Parcel): CameraRecord = CameraRecord(
            id = parcel.readString()!!,
            label = parcel.readString()!!,
            cameraId = parcel.readString()!!,
            aspectRatio = parcel.readFloat(),
            audioCodec = parcel.readString()!!,
            startDate = parcel.readSerializable() as ZonedDateTime,
            type = Type.valueOf(parcel.readString()!!),
            duration = parcel.readSerializable() as Duration
        )

        override fun newArray(size: Int): Array<CameraRecord?> = Array(size) { null }
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<CameraRecord> = CameraRecordCreator()
    }
}
