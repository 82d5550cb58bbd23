package com.tordavan.epsmobile.tools;

import com.tordavan.epsmobile.models.Country;

import java.util.ArrayList;

import reflect.TypeReference;

/**
 * Subclass keeping the generic ArrayList<Country> type for Gson's fromJson.
 */
class CountriesListType extends TypeReference<ArrayList<Country>> {
}
