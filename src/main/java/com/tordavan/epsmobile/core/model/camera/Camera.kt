/*
 * Camera is a Parcelable snapshot of one camera: identity, thumbnail loading state, connection, SD
 * card status, an optional ongoing SD card record, and a set of capability flags. Parceling is
 * written by hand, so writeToParcel and CREATOR.createFromParcel must list fields in exactly the
 * same order. Each nullable field that is written inline is preceded by an int presence flag: 0
 * means null, and 1 means the value follows. Thumbnail and connection go through writeParcelable,
 * which embeds the concrete class, so their nested CREATORs are found by reflection. Enums travel
 * as their names and are restored with valueOf.
 */
package com.tordavan.epsmobile.core.model.camera

import android.os.Parcel
import android.os.Parcelable

data class Camera(
    val id: String,
    val label: String,
    val thumbnail: ThumbnailState,
    val model: String,
    val canConfigureConnection: Boolean,
    val connection: Connection?,
    val sdCard: SdCard?,
    val ongoingRecord: OngoingSdCardRecord?,
    val resolution: Resolution?,
    val isAnimalModeEnabled: Boolean?,
    val isImageFlipped: Boolean?,
    val hasIntercom: Boolean,
    val canChangeMonitoringPosition: Boolean,
    val canMoveCamera: Boolean, // User can move the camera.
    val canRecordOnCloud: Boolean
) : Parcelable {

    /**
     * Convenience constructor for a camera with no thumbnail loaded yet and no recording in
     * progress; it fixes thumbnail to Idle and ongoingRecord to null.
     */
    constructor(
        id: String,
        label: String,
        model: String,
        canConfigureConnection: Boolean,
        connection: Connection?,
        sdCard: SdCard?,
        resolution: Resolution?,
        isAnimalModeEnabled: Boolean?,
        isImageFlipped: Boolean?,
        hasIntercom: Boolean,
        canChangeMonitoringPosition: Boolean,
        canMoveCamera: Boolean,
        canRecordOnCloud: Boolean
    ) : this(
        id = id,
        label = label,
        thumbnail = ThumbnailState.Idle,
        model = model,
        canConfigureConnection = canConfigureConnection,
        connection = connection,
        sdCard = sdCard,
        ongoingRecord = null,
        resolution = resolution,
        isAnimalModeEnabled = isAnimalModeEnabled,
        isImageFlipped = isImageFlipped,
        hasIntercom = hasIntercom,
        canChangeMonitoringPosition = canChangeMonitoringPosition,
        canMoveCamera = canMoveCamera,
        canRecordOnCloud = canRecordOnCloud,
    )

    /**
     * Usable only when the card exists, is formatted, is not in private mode and reports ENABLED;
     * a null state fails the last comparison, so an unknown state counts as unusable.
     */
    fun isSdCardUsable(): Boolean = sdCard != null
                && sdCard.isCorrectlyFormatted
                && !sdCard.privateModeEnabled
                && sdCard.state == SdCard.State.ENABLED

    sealed class Connection : Parcelable {

        /**
         * Singleton connection: it writes a placeholder int so its parcel has a payload, and its
         * creator reads and discards that int and returns the same instance.
         */
        object Ethernet : Connection() {
            override fun describeContents(): Int = 0
            override fun writeToParcel(out: Parcel, flags: Int) {
                out.writeInt(1)
            }
            override fun toString(): String = "Ethernet"

            /**
             * equals and hashCode are pinned to type identity and a fixed constant, so every
             * Ethernet value compares equal and hashes the same.
             */
            override fun equals(other: Any?): Boolean {
                if (this === other) return true
                return other is Ethernet
            }

            override fun hashCode(): Int {
                return 1178512394
            }

            @JvmField
            val CREATOR = object : Parcelable.Creator<Ethernet> {
                override fun createFromParcel(parcel: Parcel): Ethernet? {
                    parcel.readInt()
                    return Ethernet
                }
                override fun newArray(size: Int): Array<Ethernet?> = arrayOfNulls(size)
            }
        }

        /**
         * Written as quality then SSID; the creator reads in that order, and the !! relies on the
         * SSID never being written as null.
         */
        data class Wifi(val quality: Int, val wifiSsid: String) : Connection() {
            override fun describeContents(): Int = 0
            override fun writeToParcel(out: Parcel, flags: Int) {
                out.writeInt(quality)
                out.writeString(wifiSsid)
            }

            companion object {
                @JvmField
                val CREATOR = object : Parcelable.Creator<Wifi> {
                    override fun createFromParcel(parcel: Parcel): Wifi? {
                        return Wifi(parcel.readInt(), parcel.readString()!!)
                    }
                    override fun newArray(size: Int): Array<Wifi?> = arrayOfNulls(size)
                }
            }
        }

        /**
         * Same placeholder-int scheme as Ethernet; it marks a camera whose connection has not been
         * set up, which differs from a null connection.
         */
        object NotConfigured : Connection() {
            override fun describeContents(): Int = 0
            override fun writeToParcel(out: Parcel, flags: Int) {
                out.writeInt(1)
            }
            override fun toString(): String = "NotConfigured"

            override fun equals(other: Any?): Boolean {
                if (this === other) return true
                return other is NotConfigured
            }

            override fun hashCode(): Int {
                return -1284660962
            }

            @JvmField
            val CREATOR = object : Parcelable.Creator<NotConfigured> {
                override fun createFromParcel(parcel: Parcel): NotConfigured? {
                    parcel.readInt()
                    return NotConfigured
                }
                override fun newArray(size: Int): Array<NotConfigured?> = arrayOfNulls(size)
            }
        }
    }

    /**
     * Resolution is stored in parcels by name, so a name read back must match a constant exactly
     * or valueOf throws IllegalArgumentException.
     */
    enum class Resolution {
        HD,
        FULL_HD
    }

    /**
     * The type is abstract rather than sealed, so a when over it is not checked for exhaustiveness
     * and needs an else branch.
     */
    abstract class ThumbnailState : Parcelable {
        /**
         * lastUri may be null; writeString and readString carry null through, so Loading()
         * round-trips to Loading(null).
         */
        data class Loading(val lastUri: String? = null) : ThumbnailState() {
            override fun describeContents(): Int = 0
            override fun writeToParcel(out: Parcel, flags: Int) {
                out.writeString(lastUri)
            }

            companion object {
                @JvmField
                val CREATOR = object : Parcelable.Creator<Loading> {
                    override fun createFromParcel(parcel: Parcel): Loading? {
                        return Loading(parcel.readString())
                    }
                    override fun newArray(size: Int): Array<Loading?> = arrayOfNulls(size)
                }
            }
        }

        /**
         * Singleton error state, parceled with the same placeholder int as Idle.
         */
        object Error : ThumbnailState() {
            override fun describeContents(): Int = 0
            override fun writeToParcel(out: Parcel, flags: Int) {
                out.writeInt(1)
            }
            override fun toString(): String = "Error"

            override fun equals(other: Any?): Boolean {
                if (this === other) return true
                return other is Error
            }

            override fun hashCode(): Int {
                return 1818649321
            }

            @JvmField
            val CREATOR = object : Parcelable.Creator<Error> {
                override fun createFromParcel(parcel: Parcel): Error? {
                    parcel.readInt()
                    return Error
                }
                override fun newArray(size: Int): Array<Error?> = arrayOfNulls(size)
            }
        }

        /**
         * refreshing is stored as an int, 1 for true and 0 for false, and read back as any nonzero
         * int meaning true.
         */
        data class Success(val uri: String, val refreshing: Boolean) : ThumbnailState() {
            override fun describeContents(): Int = 0
            override fun writeToParcel(out: Parcel, flags: Int) {
                out.writeString(uri)
                out.writeInt(if (refreshing) 1 else 0)
            }

            companion object {
                @JvmField
                val CREATOR = object : Parcelable.Creator<Success> {
                    override fun createFromParcel(parcel: Parcel): Success? {
                        return Success(parcel.readString()!!, parcel.readInt() != 0)
                    }
                    override fun newArray(size: Int): Array<Success?> = arrayOfNulls(size)
                }
            }
        }

        /**
         * Idle is the state the secondary Camera constructor starts from.
         */
        object Idle : ThumbnailState() {
            override fun describeContents(): Int = 0
            override fun writeToParcel(out: Parcel, flags: Int) {
                out.writeInt(1)
            }
            override fun toString(): String = "Idle"

            override fun equals(other: Any?): Boolean {
                if (this === other) return true
                return other is Idle
            }

            override fun hashCode(): Int {
                return 1721339603
            }

            @JvmField
            val CREATOR = object : Parcelable.Creator<Idle> {
                override fun createFromParcel(parcel: Parcel): Idle? {
                    parcel.readInt()
                    return Idle
                }
                override fun newArray(size: Int): Array<Idle?> = arrayOfNulls(size)
            }
        }
    }

    /**
     * The SD card is parceled inline by Camera, not through writeParcelable, so no class name
     * precedes these fields.
     */
    data class SdCard(
        val isCorrectlyFormatted: Boolean,
        val autoRecordingEnabled: Boolean,
        val privateModeEnabled: Boolean,
        val totalStorage: Long,
        val availableStorage: Long,
        val availableStoragePercent: Double,
        val state: State?
    ): Parcelable {
        enum class State {
            ENABLED,
            DISABLED_SDCARD_NOT_FORMATTED,
            DISABLED_SDCARD_UNREACHABLE,
            DISABLED_SDCARD_TOO_SMALL,
            DISABLED_OUTDATED_FIRMWARE
        }

        override fun describeContents(): Int = 0
        /**
         * Order is three boolean ints, two longs, one double, then the state presence flag and its
         * name; the creator below must mirror this exactly.
         */
        override fun writeToParcel(out: Parcel, flags: Int) {
            out.writeInt(if (isCorrectlyFormatted) 1 else 0)
            out.writeInt(if (autoRecordingEnabled) 1 else 0)
            out.writeInt(if (privateModeEnabled) 1 else 0)
            out.writeLong(totalStorage)
            out.writeLong(availableStorage)
            out.writeDouble(availableStoragePercent)
            if (state == null) {
                out.writeInt(0)
            } else {
                out.writeInt(1)
                out.writeString(state.name)
            }
        }
        companion object {
            @JvmField
            val CREATOR = object : Parcelable.Creator<SdCard> {
                // Kotlin evaluates named arguments in the order they appear here, which keeps the
                // reads in step with writeToParcel; moving a line changes which value each read
                // gets.
                override fun createFromParcel(parcel: Parcel) = SdCard(
                    isCorrectlyFormatted = parcel.readInt() != 0,
                    autoRecordingEnabled = parcel.readInt() != 0,
                    privateModeEnabled = parcel.readInt() != 0,
                    totalStorage = parcel.readLong(),
                    availableStorage = parcel.readLong(),
                    availableStoragePercent = parcel.readDouble(),
                    state = if (parcel.readInt() == 0) null else State.valueOf(parcel.readString()!!),
                )

                override fun newArray(size: Int): Array<SdCard?> = arrayOfNulls(size)
            }
        }
    }

    override fun describeContents(): Int = 0
    /**
     * Each field is written in constructor order, and CREATOR reads them back in that same
     * sequence.
     */
    override fun writeToParcel(out: Parcel, flags: Int) {
        out.writeString(id)
        out.writeString(label)
        // writeParcelable prefixes the class name, which is why the reader passes Camera's class
        // loader to find the nested creator.
        out.writeParcelable(thumbnail, flags)
        out.writeString(model)
        out.writeInt(if (canConfigureConnection) 1 else 0)
        // A null connection is written by writeParcelable as a null marker, and readParcelable
        // returns null for it, so no separate presence flag is needed here.
        out.writeParcelable(connection, flags)

        // sdCard and ongoingRecord are written inline behind a presence flag, and the reader calls
        // their CREATORs directly.
        if (sdCard == null) {
            out.writeInt(0)
        } else {
            out.writeInt(1)
            sdCard.writeToParcel(out, flags)
        }

        if (ongoingRecord == null) {
            out.writeInt(0)
        } else {
            out.writeInt(1)
            ongoingRecord.writeToParcel(out, flags)
        }

        if (resolution == null) {
            out.writeInt(0)
        } else {
            out.writeInt(1)
            out.writeString(resolution.name)
        }

        // A nullable Boolean takes up to two ints: null gives [0], true gives [1, 1] and false
        // gives [1, 0].
        if (isAnimalModeEnabled == null) {
            out.writeInt(0)
        } else {
            out.writeInt(1)
            out.writeInt(if (isAnimalModeEnabled) 1 else 0)
        }

        if (isImageFlipped == null) {
            out.writeInt(0)
        } else {
            out.writeInt(1)
            out.writeInt(if (isImageFlipped) 1 else 0)
        }

        // The four trailing flags are non-null, so each is a single int with no presence flag.
        out.writeInt(if (hasIntercom) 1 else 0)
        out.writeInt(if (canChangeMonitoringPosition) 1 else 0)
        out.writeInt(if (canMoveCamera) 1 else 0)
        out.writeInt(if (canRecordOnCloud) 1 else 0)
    }

    companion object {
        @JvmField
        val CREATOR = object : Parcelable.Creator<Camera> {
            // The !! on thumbnail holds because writeToParcel always writes a non-null thumbnail;
            // connection keeps the null that readParcelable may return.
            override fun createFromParcel(parcel: Parcel) = Camera(
                id = parcel.readString()!!,
                label = parcel.readString()!!,
                thumbnail = parcel.readParcelable<ThumbnailState>(Camera::class.java.classLoader)!!,
                model = parcel.readString()!!,
                canConfigureConnection = parcel.readInt() != 0,
                connection = parcel.readParcelable(Camera::class.java.classLoader),
                sdCard = if (parcel.readInt() == 0) null else SdCard.CREATOR.createFromParcel(parcel),
                ongoingRecord = if (parcel.readInt() == 0) null else OngoingSdCardRecord.CREATOR.createFromParcel(parcel),
                resolution = if (parcel.readInt() == 0) null else Resolution.valueOf(parcel.readString()!!),
                isAnimalModeEnabled = if (parcel.readInt() == 0) null else parcel.readInt() != 0,
                isImageFlipped = if (parcel.readInt() == 0) null else parcel.readInt() != 0,
                hasIntercom = parcel.readInt() != 0,
                canChangeMonitoringPosition = parcel.readInt() != 0,
                canMoveCamera = parcel.readInt() != 0,
                canRecordOnCloud = parcel.readInt() != 0,
            )

            // Required by Parcelable.Creator for array unmarshalling; it returns an array of nulls
            // of the requested size.
            override fun newArray(size: Int): Array<Camera?> = arrayOfNulls(size)
        }
    }
}
