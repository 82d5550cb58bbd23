/*
 * Holds a flag, a label and two integer codes, and writes them as fields 1 to 4 of one object
 * header that SettingsParcelCreator reads back. The constructor stores the index as
 * CodeConverter.fromValue minus one. It turns the mode into modeIndex by searching the candidates
 * 1 to 3 for one whose value minus one equals the mode.
 */
package app.parcel;

import android.os.Parcel;
import android.os.Parcelable;

import codes.CodeConverter;
import parcelio.ParcelWriter;

/**
 * Safe parcelable class holding a flag, a label and two integer codes
 */
public final class SettingsParcel extends parcels.ParcelBase {

	public static final Parcelable.Creator<SettingsParcel> CREATOR = new SettingsParcelCreator();

	public final boolean enabled;

	public final String label;

	public final int indexCode;

	public final int modeIndex;

	public SettingsParcel(int index, int mode, String label, boolean enabled) {
		this.enabled = enabled;
		this.label = label;
		this.indexCode = CodeConverter.fromValue(index) - 1;
		// modes 0..2 are kept as they are, any other value falls back to 0
		int[] array = new int[]{1, 2, 3};
		int arrLength = 3;
		int modeFinal = 1;
		for (int j = 0; j < arrLength ; j++) {
			int candidate = array[j];
			if (candidate == 0) {
				throw null;
			}
			// For example, mode 2 matches candidate 3, so modeFinal is 3 and modeIndex is 2. Mode
			// 5 matches nothing, so modeFinal stays 1 and modeIndex is 0.
			if (candidate - 1 == mode) {
				modeFinal = candidate;
				break;
			}
		}
		modeIndex = modeFinal - 1;
	}

	@Override
	public final void writeToParcel(Parcel parcel, int flags) {
		int header = ParcelWriter.beginObjectHeader(parcel, 20293);
		ParcelWriter.writeBoolean(parcel, 1, this.enabled);
		ParcelWriter.writeString(parcel, 2, this.label);
		ParcelWriter.writeInt(parcel, 3, this.indexCode);
		ParcelWriter.writeInt(parcel, 4, this.modeIndex);
		ParcelWriter.finishObjectHeader(parcel, header);
	}
}
