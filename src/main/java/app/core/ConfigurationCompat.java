package app.core;

import android.content.res.Configuration;
import android.os.LocaleList;

/*
 * Accessors for the locales of a {@link Configuration}.
 */
public final class ConfigurationCompat {
    /**
     * Get the locales list for this configuration.
     *
     * @param config the configuration from which to retrieve the locales.
     * @return the locales list
     */
    public static LocaleList getLocales(final Configuration config) {
        return config.getLocales();
    }

    /**
     * Set the locales list for this configuration.
     *
     * @param config the configuration in which to set the locales.
     * @param locales the LocaleList to set in the configuration.
     */
    public static void setLocales(
            final Configuration config, final LocaleListCompat locales) {
        // unwrap() must return a platform LocaleList, which create() wraps from API 24 on. Any
        // other wrapped value makes this cast throw ClassCastException.
        config.setLocales((LocaleList) locales.mImpl.unwrap());
    }
}
