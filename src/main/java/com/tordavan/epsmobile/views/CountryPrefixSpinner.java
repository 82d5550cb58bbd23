/*
 * Spinner of countries whose adapter is filled from the CountriesManager cache. Selecting by dial
 * prefix uses positions in that same cached list. getSelectedItem reads the country back from the
 * adapter and returns null when there is nothing to read.
 */
package com.tordavan.epsmobile.views;

import android.content.Context;
import android.util.AttributeSet;

import app.actions.CountrySpinnerAdapter;

import com.tordavan.epsmobile.models.Country;
import com.tordavan.epsmobile.tools.CountriesManager;

import java.util.List;

public class CountryPrefixSpinner extends MaterialSpinner {

    public CountrySpinnerAdapter countryAdapter;

    public CountryPrefixSpinner(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public final void setCountries(Context context, boolean isBelgian) {
        // The list comes from the manager's cache, so isBelgian matters only if nothing has been
        // loaded since the last clear().
        List<Country> countryList = CountriesManager.get().getCountries(context, isBelgian);
        countryAdapter = new CountrySpinnerAdapter(countryList);
        setAdapter(countryAdapter);
    }

    public void setSelection(String countryPrefix) {
        // Requires the manager's list to be loaded, normally by setCountries; an unknown prefix
        // selects position 0.
        setSelection(CountriesManager.get().getCountryPositionByPrefix(countryPrefix));
    }

    @Override
    public Country getSelectedItem() {
        int position = getSelectedItemPosition();
        // Returns null with no adapter, an empty list, or a negative position such as -1 when
        // nothing is selected.
        if (countryAdapter != null && countryAdapter.getCount() > 0 && position >= 0) {
            return countryAdapter.countries.get(position);
        }
        return null;
    }
}
