/*
 * Carries an IntentSender with an optional fill-in Intent and two flag ints across a Parcel.
 * writeToParcel writes the four fields in a fixed order, and the nested creator reads them back in
 * that same order, so the two must change together. The companion CREATOR field is what Android's
 * parceling looks up to rebuild instances.
 */
package intentrequest

import android.annotation.SuppressLint
import android.content.Intent
import android.content.IntentSender
import android.os.Parcel
import android.os.Parcelable

@SuppressLint("BanParcelableUsage")
class IntentSenderRequest(
    val intentSender: IntentSender,
    val intent: Intent?,
    val flagsMask: Int,
    val flagsValues: Int
) : Parcelable {
    override fun describeContents(): Int {
        return 0
    }

    /**
     * The write order here must match the read order in createFromParcel field for field, or the
     * ints and parcelables are read out of place.
     */
    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeParcelable(intentSender, flags)
        dest.writeParcelable(intent, flags)
        dest.writeInt(flagsMask)
        dest.writeInt(flagsValues)
    }

    class IntentSenderRequestCreator : Parcelable.Creator<IntentSenderRequest> {
        override fun createFromParcel(inParcel: Parcel): IntentSenderRequest {
            val intentSender =
                inParcel.readParcelable<IntentSender>(IntentSender::class.java.classLoader)!!
            val intent = inParcel.readParcelable<Intent?>(Intent::class.java.classLoader)
            val flagsMask = inParcel.readInt()
            val flagsValues = inParcel.readInt()
            return IntentSenderRequest(intentSender, intent, flagsMask, flagsValues)
        }

        override fun newArray(size: Int): Array<IntentSenderRequest?> {
            return arrayOfNulls(size)
        }
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<IntentSenderRequest> = IntentSenderRequestCreator()
    }
}
