/*
 * Process-wide enum singleton that loads the country list from a JSON asset once and caches it.
 * The asset is picked by the Belgian flag given to the first getCountries call. The two position
 * lookups scan that cached list, so getCountries must run before them. clear() drops the cache,
 * and the next getCountries then reloads, possibly from the other asset.
 */
package com.tordavan.epsmobile.tools;

import android.content.Context;

import com.tordavan.epsmobile.models.Country;
import com.google.gson.Gson;

import java.io.IOException;
import java.io.InputStream;
import java.util.List;

public enum CountriesManager {

    INSTANCE;
    private static final String COUNTRIES_BE_SOURCE_FILE_NAME = "countries-be.json";
    private static final String COUNTRIES_FR_SOURCE_FILE_NAME = "countries-fr.json";
    private static final String FLAG_FILE_PREFIX = "flag_";

    private List<Country> mCountries;
    private boolean isBelgian;

    public static CountriesManager get() {
        return INSTANCE;
    }

    public static int getFlagResId(Context context, Country country) {
        // For example, code "FR" gives "flag_fr", looked up as a drawable in the app package;
        // Android returns 0 when no such resource exists.
        String flagName = FLAG_FILE_PREFIX.concat(country.getCode().toLowerCase());
        return context.getResources().getIdentifier(flagName, "drawable", context.getPackageName());
    }

    private void init(Context context, boolean isBelgian) {
        this.isBelgian = isBelgian;
        String json;
        json = loadFromAssets(context);

        Gson gson = new Gson();
        // When the asset couldn't be read, json is null and Gson returns null, so mCountries stays
        // null and the next getCountries call tries again.
        mCountries = gson.fromJson(json, new CountriesListType().getType());
    }

    private String loadFromAssets(Context context) {
        String json = null;
        try {
            InputStream is = context.getAssets().open(isBelgian ? COUNTRIES_BE_SOURCE_FILE_NAME : COUNTRIES_FR_SOURCE_FILE_NAME);
            int size = is.available();
            byte[] buffer = new byte[size];
            is.read(buffer);
            is.close();
            json = new String(buffer);
        } catch (IOException ex) {
            // null is returned when the asset can't be read
        }
        return json;
    }

    public void clear() {
        mCountries = null;
    }

    public List<Country> getCountries(Context context, boolean isBelgian) {
        // Only the null check decides reloading: once cached, a later call with a different
        // isBelgian still returns the first list until clear().
        if (mCountries == null) {
            init(context, isBelgian);
        }
        return mCountries;
    }

    public int getCountryPositionByCode(String code) {
        for (int i = 0; i < mCountries.size(); i++) {
            if (mCountries.get(i).getCode().equals(code)) {
                return i;
            }
        }
        // No match yields 0, the same result as a match on the first country.
        return 0;
    }

    public int getCountryPositionByPrefix(String prefix) {
        for (int i = 0; i < mCountries.size(); i++) {
            if (mCountries.get(i).getPrefix().equals(prefix)) {
                return i;
            }
        }
        // Matches the prefix exactly and returns the first hit; an unknown prefix also yields 0.
        return 0;
    }
}
