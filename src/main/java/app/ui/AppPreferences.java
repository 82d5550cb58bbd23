package app.ui;

import android.content.Context;
import android.preference.PreferenceManager;

import androidx.annotation.NonNull;

import prefs.BooleanPreference;
import prefs.IntPreference;
import prefs.LongPreference;
import prefs.PreferencesWrapper;
import prefs.SettingsStore;

/**
 * Each getter builds a new preference object on a fixed key. Objects for the same key share one
 * stored value, and renaming a key drops what was stored under it.
 */
public final class AppPreferences extends PreferencesWrapper {

	/**
	 * This is the default shared preferences file, the same one PeeringHelper reads
	 * "peeringStates" from.
	 */
	public AppPreferences(@NonNull Context context) {
		super(PreferenceManager.getDefaultSharedPreferences(context));
	}

	@NonNull
	public IntPreference getCameraNbPref() {
		return new IntPreference(this.preferences, "cameraNb", -2);
	}

	@NonNull
	public LongPreference getCerfaDeclarationDatePref() {
		return new LongPreference(this.preferences, "cerfaDeclarationDate", -1L);
	}

	@NonNull
	public SettingsStore getCerfaDeclarationStatusPref() {
		return new SettingsStore(this.preferences, "cerfaDeclarationStatus");
	}

	@NonNull
	public BooleanPreference getCameraSoundPref() {
		return new BooleanPreference(this.preferences, "isCameraSoundEnable", false);
	}

	@NonNull
	public BooleanPreference getPrivateModePref() {
		return new BooleanPreference(this.preferences, "isPrivateModeEnable", false);
	}

	@NonNull
	public SettingsStore getTemperatureSummaryPref() {
		return new SettingsStore(this.preferences, "temperatureSummary");
	}
}
