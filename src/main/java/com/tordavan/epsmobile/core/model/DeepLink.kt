/*
 * Parcelable deep link made of a journal type, an optional target user and an optional expiry
 * instant. The type enum parcels itself by its name. The link writes and reads its three fields in
 * the same fixed order.
 */
package com.tordavan.epsmobile.core.model

import android.os.Parcel
import android.os.Parcelable
import java.time.Instant

data class DeepLink(val type: Type, val targetUser: String?, val expirationDate: Instant?) : Parcelable {

    enum class Type : Parcelable {
        SignoJournal,
        AlertJournal,
        TechnicalDefectJournal,
        ;

        /**
         * Only the constant's name is written, and the creator rebuilds it with valueOf. A parcel
         * holding a name that no longer matches a constant fails with IllegalArgumentException.
         */
        override fun writeToParcel(out: Parcel, flags: Int) = out.writeString(name)
        override fun describeContents(): Int = 0

        private class DeepLinkTypeCreator : Parcelable.Creator<Type> {
            override fun createFromParcel(parcel: Parcel) = Type.valueOf(parcel.readString())
            override fun newArray(size: Int): Array<Type?> = arrayOfNulls(size)
        }

        companion object {
            @Suppress("UNUSED")
            @JvmField
            val CREATOR: Parcelable.Creator<Type> = DeepLinkTypeCreator()
        }
    }

    override fun writeToParcel(out: Parcel, flags: Int) {
        type.writeToParcel(out, flags)
        out.writeString(targetUser)
        // Instant goes through Java serialization, which also handles a null expiry, so null reads
        // back as null.
        out.writeSerializable(expirationDate)
    }

    override fun describeContents(): Int = 0

    private class DeepLinkCreator : Parcelable.Creator<DeepLink> {
        /**
         * Reads in the same order as writeToParcel: first the type name, then the target user,
         * then the serialized expiry.
         */
        override fun createFromParcel(parcel: Parcel) = DeepLink(Type.CREATOR.createFromParcel(parcel), parcel.readString(), parcel.readSerializable() as Instant?)
        override fun newArray(size: Int): Array<DeepLink?> = arrayOfNulls(size)
    }

    companion object {
        @Suppress("UNUSED")
        @JvmField
        val CREATOR: Parcelable.Creator<DeepLink> = DeepLinkCreator()
    }
}
