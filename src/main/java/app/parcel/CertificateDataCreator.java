/*
 * Rebuilds CertificateData from a parcel by walking its fields up to the end position taken from
 * the object header. It then passes that end position to SafeParcelReader.f before constructing
 * the object.
 */
package app.parcel;

import android.os.IBinder;
import android.os.Parcel;
import android.os.Parcelable;

import com.google.android.gms.common.internal.safeparcel.SafeParcelReader;

public final class CertificateDataCreator implements Parcelable.Creator {
	
	@Override
	public final Object createFromParcel(Parcel parcel) {
		boolean verified;
		int header;
		boolean allowed;
		String packageName;
		int end;
		end = header = SafeParcelReader.m(parcel);
		// Fields missing from the parcel keep these defaults: a null name, a null binder and both
		// flags false.
		packageName = null;
		IBinder certificateFutureBinder = null;
		allowed = false;
		verified = false;
		while (parcel.dataPosition() < end) {
			header = parcel.readInt();
			// Casting to char keeps the low 16 bits of the header, and those bits are compared
			// with the field numbers 1 to 4 used by CertificateData.writeToParcel.
			switch ((char)header) {
				default: {
					SafeParcelReader.l(parcel, header);
					break;
				}
				case 4: {
					verified = SafeParcelReader.g(parcel, header);
					break;
				}
				case 3: {
					allowed = SafeParcelReader.g(parcel, header);
					break;
				}
				case 2: {
					certificateFutureBinder = SafeParcelReader.h(parcel, header);
					break;
				}
				case 1: {
					packageName = SafeParcelReader.c(parcel, header);
					break;
				}
			}
		}
		SafeParcelReader.f(parcel, end);
		return new CertificateData(packageName, certificateFutureBinder, allowed, verified);
	}
	
	@Override
	public final Object[] newArray(int size) {
		return new CertificateData[size];
	}
}
