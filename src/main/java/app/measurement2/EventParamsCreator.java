/*
 * Rebuilds an EventBundle from a parcel by reading one int header at a time while the data
 * position stays below the bound m. It keeps the Bundle found under field id 2 and hands every
 * other header to SafeParcelReader.l.
 */
package app.measurement2;

import android.os.Bundle;
import android.os.Parcel;
import android.os.Parcelable;

import com.google.android.gms.common.internal.safeparcel.SafeParcelReader;

public final class EventParamsCreator implements Parcelable.Creator {
    public final Object createFromParcel(Parcel parcel) {
        int m = SafeParcelReader.m(parcel);
        // Stays null if no field 2 appears, and the EventBundle is then built with a null bundle.
        Bundle bundle = null;
        while (parcel.dataPosition() < m) {
            int readInt = parcel.readInt();
            // the low 16 bits of the header hold the field id
            if (((char) readInt) != 2) {
                SafeParcelReader.l(parcel, readInt);
            } else {
                bundle = SafeParcelReader.a(parcel, readInt);
            }
        }
        SafeParcelReader.f(parcel, m);
        return new EventBundle(bundle);
    }

    public final Object[] newArray(int size) {
        return new EventBundle[size];
    }
}
