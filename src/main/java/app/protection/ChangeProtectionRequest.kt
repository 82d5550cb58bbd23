/*
 * Carries a protection state change (action id, request id, optional starting state, target state)
 * across Android Parcel boundaries. writeToParcel writes the two ints, then a 0/1 presence flag,
 * then the initial state's enum name when present, and finally the target state's name. CREATOR
 * reads the same fields in exactly that order, so a change to either side must be mirrored in the
 * other.
 */
package app.protection

import android.os.Parcel
import android.os.Parcelable
import com.tordavan.epsmobile.core.model.protection.SecuritySystemState

data class ChangeProtectionRequest(
    val actionId: Int,
    val requestId: Int,
    val initialState: SecuritySystemState?,
    val targetState: SecuritySystemState,
) : Parcelable {
    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeInt(actionId)
        parcel.writeInt(requestId)

        // The flag lets a null initial state survive the round trip; the reader reads a name only
        // after a flag other than 0.
        if (initialState == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeString(initialState.name)
        }

        parcel.writeString(targetState.name)
    }

    companion object {
        @JvmField
        val CREATOR = object : Parcelable.Creator<ChangeProtectionRequest> {
            override fun createFromParcel(parcel: Parcel) = ChangeProtectionRequest(
                parcel.readInt(),
                parcel.readInt(),
                if (parcel.readInt() == 0) {
                    null
                } else {
                    // valueOf throws IllegalArgumentException when the stored name matches no
                    // SecuritySystemState constant.
                    SecuritySystemState.valueOf(parcel.readString()!!)
                },
                SecuritySystemState.valueOf(parcel.readString()!!),
            )

            override fun newArray(size: Int): Array<ChangeProtectionRequest?> {
                return arrayOfNulls(size)
            }
        }
    }
}
