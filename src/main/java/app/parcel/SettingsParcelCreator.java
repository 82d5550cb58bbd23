/*
 * Reads a SettingsParcel back from a parcel, walking the fields up to the end position taken from
 * the object header. Field numbers 1 to 4 map to enabled, label, index and mode, in the order
 * SettingsParcel writes them.
 */
package app.parcel;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.android.gms.common.internal.safeparcel.SafeParcelReader;

/**
 * Helper class to create SettingsParcel objects
 */
public final class SettingsParcelCreator implements Parcelable.Creator {

  @Override
  public final Object createFromParcel(Parcel parcel) {
    int header;
    int end = header = SafeParcelReader.m(parcel);
    boolean enabled = false;
    String label = null;
    int index = 0;
    // Missing fields keep these defaults, and a missing mode of 0 passes through the constructor's
    // mode mapping as 0.
    int mode = 0;
    while (parcel.dataPosition() < end) {
      header = parcel.readInt();
      // Only the low 16 bits of each header, the part compared with the field numbers, choose the
      // branch.
      switch ((char)header) {
        default: {
          SafeParcelReader.l(parcel, header);
          break;
        }
        case 4: {
          mode = SafeParcelReader.i(parcel, header);
          break;
        }
        case 3: {
          index = SafeParcelReader.i(parcel, header);
          break;
        }
        case 2: {
          label = SafeParcelReader.c(parcel, header);
          break;
        }
        case 1: {
          enabled = SafeParcelReader.g(parcel, header);
        }
      }
    }
    SafeParcelReader.f(parcel, end);
    return new SettingsParcel(index, mode, label, enabled);
  }

  @Override
  public final Object[] newArray(int size) {
    return new SettingsParcel[size];
  }
}
