package app.parcel;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.Arrays;

import common.ObjectDescriber;
import parcelio.ParcelWriter;

/**
 * Creates a safe parcelable value object from a feature.
 */
public final class FeatureVersion extends parcels.ParcelBase {

	public static final Parcelable.Creator<FeatureVersion> CREATOR = new DeviceSelectionState();

	/** The name of the feature */
	public final String name;

	/**
	 * Legacy version of the feature defined using an integer.
	 * This is now deprecated in favor of versionCode represented
	 * using a long.
	 */
	@Deprecated
	public final int legacyVersion;

	/** Version of the feature defined using an long integer */
	public final long versionCode;

	/**
	 * Create a FeatureVersion with the given properties
	 *
	 * @param name The name of the feature
	 * @param legacyVersion  Legacy version of the feature using an integer
	 * @param versionCode Version of the feature expressed using a long integer
	 */
	public FeatureVersion(String name, int legacyVersion, long versionCode) {
		this.name = name;
		this.legacyVersion = legacyVersion;
		this.versionCode = versionCode;
	}

	@Override
	public final boolean equals(Object obj) {
		if (obj instanceof FeatureVersion) {
			FeatureVersion other = (FeatureVersion)obj;
			String string = name;
			// Equality uses the name and the effective version, so ("a", 5, -1L) equals ("a", 0,
			// 5L).
			if ((string != null && string.equals(other.name) || string == null && other.name == null) && getVersion() == other.getVersion()) {
				return true;
			}
		}
		return false;
	}

	public final long getVersion() {
		// versionCode -1 means it is unset, so the legacy value is used. For example (name, 5,
		// -1L) gives 5 and (name, 5, 9L) gives 9.
		return versionCode == -1L ? (long)legacyVersion : versionCode;
	}

	@Override
	public final int hashCode() {
		// Hashes the same name and effective version as equals, keeping the two consistent.
		return Arrays.hashCode(new Object[]{name, getVersion()});
	}

	@Override
	public final String toString() {
		ObjectDescriber.ToStringHelper helper = new ObjectDescriber.ToStringHelper(this);
		helper.add("name", name);
		helper.add("version", getVersion());
		return helper.toString();
	}

	@Override
	public final void writeToParcel(Parcel parcel, int flags) {
		int header = ParcelWriter.beginObjectHeader(parcel, 20293);
		ParcelWriter.writeString(parcel, 1, name);
		ParcelWriter.writeInt(parcel, 2, legacyVersion);
		// Field 3 carries the effective version, so an object with only a legacy version parcels
		// it in both fields 2 and 3.
		ParcelWriter.writeLong(parcel, 3, getVersion());
		ParcelWriter.finishObjectHeader(parcel, header);
	}

	/**
	 * Creates a FeatureVersion without a legacy version.
	 */
	public FeatureVersion(String name, long versionCode) {
		this.name = name;
		this.versionCode = versionCode;
		// If versionCode is also -1, getVersion returns -1.
		this.legacyVersion = -1;
	}
}
