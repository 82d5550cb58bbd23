/*
 * Captures the generic type ArrayList<Country> in a TypeToken so Gson can deserialize into it
 * despite erasure.
 */
package com.tordavan.epsmobile.tools;

import com.tordavan.epsmobile.models.Country;

import java.util.ArrayList;

import com.google.gson.reflect.TypeToken;

class CountriesListType extends TypeToken<ArrayList<Country>> {
}
