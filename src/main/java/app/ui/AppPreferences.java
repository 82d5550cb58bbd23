/*
 * Exposes typed fields over the app's default shared preferences, one getter per stored key. Each
 * getter names its key and the value returned when that key is unset.
 */
package app.ui;

import android.content.Context;
import android.preference.PreferenceManager;

import androidx.annotation.NonNull;

import org.androidannotations.api.sharedpreferences.BooleanPrefField;
import org.androidannotations.api.sharedpreferences.IntPrefField;
import org.androidannotations.api.sharedpreferences.LongPrefField;
import org.androidannotations.api.sharedpreferences.SharedPreferencesHelper;
import org.androidannotations.api.sharedpreferences.StringPrefField;

public final class AppPreferences extends SharedPreferencesHelper {

	public AppPreferences(@NonNull Context context) {
		super(PreferenceManager.getDefaultSharedPreferences(context));
	}

	@NonNull
	public IntPrefField getCameraNbPref() {
		// An unset camera count reads as -2 rather than 0, so callers can tell a missing value
		// from a stored zero; the declaration date likewise defaults to -1.
		return intField("cameraNb", -2);
	}

	@NonNull
	public LongPrefField getCerfaDeclarationDatePref() {
		return longField("cerfaDeclarationDate", -1L);
	}

	@NonNull
	public StringPrefField getCerfaDeclarationStatusPref() {
		// Both string fields default to an empty string, so an unset status or summary cannot be
		// told apart from a stored empty one.
		return stringField("cerfaDeclarationStatus", "");
	}

	@NonNull
	public BooleanPrefField getCameraSoundPref() {
		return booleanField("isCameraSoundEnable", false);
	}

	@NonNull
	public BooleanPrefField getPrivateModePref() {
		return booleanField("isPrivateModeEnable", false);
	}

	@NonNull
	public StringPrefField getTemperatureSummaryPref() {
		return stringField("temperatureSummary", "");
	}
}
