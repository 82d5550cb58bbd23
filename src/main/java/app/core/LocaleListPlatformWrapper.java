/*
 * Adapts a platform LocaleList to LocaleListInterface and forwards each query to it; unwrap hands
 * the same list back, which ConfigurationCompat.setLocales places into a Configuration.
 */
package app.core;

import android.os.LocaleList;

import androidx.compose.ui.platform.x_2;

import java.util.Locale;

public final class LocaleListPlatformWrapper implements LocaleListInterface {
    public final LocaleList localeList;

    /**
     * Takes an Object but casts it at once, so anything other than a LocaleList throws
     * ClassCastException here.
     */
    public LocaleListPlatformWrapper(final Object localeList) {
        this.localeList = (LocaleList) localeList;
    }

    @Override
    public Locale get(int index) {
        return localeList.get(index);
    }

    @Override
    public boolean isEmpty() {
        return localeList.isEmpty();
    }

    @Override
    public int size() {
        return localeList.size();
    }

    @Override
    public boolean equals(Object other) {
        // Casts other without a type check; LocaleListCompat.equals only reaches this after it has
        // confirmed the outer type.
        return x_2.q(((LocaleListInterface) other).unwrap(), localeList);
    }

    @Override
    public int hashCode() {
        return localeList.hashCode();
    }

    @Override
    public String toString() {
        return localeList.toString();
    }

    @Override
    public String getLanguageTags() {
        return localeList.toLanguageTags();
    }
    @Override
    public Object unwrap() {
        return localeList;
    }
}
