/*
 * Holds a package name, a certificate binder and two flags, and writes them as numbered fields 1
 * to 4 inside one object header. CertificateDataCreator reads those fields back and hands the raw
 * certificate binder to the IBinder constructor. That constructor asks the binder for the
 * certificate bytes and wraps them in a ByteArrayCertificate.
 */
package app.parcel;

import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.Parcelable;
import android.os.RemoteException;

import common.CertDataProxy;
import common.CertDataService;
import parcelio.ParcelWriter;
import wrapping.Wrapped;
import wrapping.Wrapper;

public final class CertificateData extends parcels.ParcelBase {
	
	public static final Parcelable.Creator<CertificateData> CREATOR = new CertificateDataCreator();
	
	public final String packageName;
	
	public final CertificateBinder certificate;
	
	public final boolean allowed;
	public final boolean verified;
	
	public CertificateData(String packageName, CertificateBinder certificate, boolean allowed, boolean verified) {
		this.packageName = packageName;
		this.certificate = certificate;
		this.allowed = allowed;
		this.verified = verified;
	}
	
	@Override
	public final void writeToParcel(Parcel parcel, int flags) {
		// The value returned here is passed to finishObjectHeader once all four fields are
		// written, and the field numbers must stay in step with the ones CertificateDataCreator
		// reads.
		int header = ParcelWriter.beginObjectHeader(parcel, 20293);
		ParcelWriter.writeString(parcel, 1, this.packageName);
		ParcelWriter.writeBinder(parcel, 2, this.certificate == null ? null : this.certificate);
		ParcelWriter.writeBoolean(parcel, 3, this.allowed);
		ParcelWriter.writeBoolean(parcel, 4, this.verified);
		ParcelWriter.finishObjectHeader(parcel, header);
	}
	
	public CertificateData(String packageName, IBinder certificateFuture, boolean allowed, boolean verified) {
		CertificateBinder certificate = null;
		this.packageName = packageName;
		if (certificateFuture != null) {
			try {
				// When the binder hands back a local CertDataService it is called directly; any
				// other result goes through a CertDataProxy built on the same binder.
				IInterface localInterface = certificateFuture.queryLocalInterface("com.google.android.gms.common.internal.ICertData");
				Wrapped certificateBytesFuture = (localInterface instanceof CertDataService ? (CertDataService) localInterface : new CertDataProxy(certificateFuture)).getWrappedBytes();
				byte[] certificateBytes = certificateBytesFuture == null ? null : (byte[]) Wrapper.unwrap(certificateBytesFuture);
				// A null wrapped value or null bytes leaves certificate null, the same outcome as
				// a failed remote call.
				if (certificateBytes != null) {
					certificate = new ByteArrayCertificate(certificateBytes);
				}
			}
			catch (RemoteException e) {
				// the certificate stays null when the binder call fails
			}
		}
		this.certificate = certificate;
		this.allowed = allowed;
		this.verified = verified;
	}
}
