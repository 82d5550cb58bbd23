/*
 * Rebuilds an EventParcel from a safe-parcel encoded Parcel, reading the fields that
 * EventParcel.writeToParcel writes: 2 name, 3 params bundle, 4 origin, 5 timestamp. Fields missing
 * from the parcel stay null or 0.
 */
package app.measurement2;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.android.gms.common.internal.safeparcel.SafeParcelReader;

public final class EventCreator implements Parcelable.Creator {
    @Override
    public final Object createFromParcel(Parcel parcel) {
        // Returns the end position of this object's data, which bounds the read loop.
        int end = SafeParcelReader.validateObjectHeader(parcel);
        long timestamp = 0;
        String name = null;
        EventBundle params = null;
        String origin = null;
        while (parcel.dataPosition() < end) {
            int header = parcel.readInt();
            // The field id sits in the low 16 bits of the header, so the char cast picks it out.
            switch ((char) header) {
                case 2:
                    name = SafeParcelReader.createString(parcel, header);
                    break;
                case 3:
                    params = (EventBundle) SafeParcelReader.createParcelable(parcel, header, EventBundle.CREATOR);
                    break;
                case 4:
                    origin = SafeParcelReader.createString(parcel, header);
                    break;
                case 5:
                    timestamp = SafeParcelReader.readLong(parcel, header);
                    break;
                default:
                    // Unknown field ids are skipped by their encoded length, so parcels with extra
                    // fields still decode.
                    SafeParcelReader.skipUnknownField(parcel, header);
                    break;
            }
        }
        // Throws if reading did not stop exactly at the object's end position.
        SafeParcelReader.ensureAtEnd(parcel, end);
        return new EventParcel(name, params, origin, timestamp);
    }

    @Override // android.os.Parcelable.Creator
    public final Object[] newArray(int size) {
        return new EventParcel[size];
    }
}
