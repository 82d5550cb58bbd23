/*
 * Wraps a list of locales behind LocaleListInterface and picks the implementation by SDK level
 * when the list is built: the platform LocaleList on 24 and up, LocaleListFallback below.
 * forLanguageTags parses a comma-separated tag string into Locale objects and passes them to
 * create. get, equals, hashCode and toString all delegate to the wrapped implementation. Api21Impl
 * holds the parsing and matching helpers, and Api24Impl makes thin calls into the platform
 * LocaleList.
 */
package app.core;

import android.os.Build;
import android.os.LocaleList;

import java.util.Locale;

/*
 * Helper for accessing {@link LocaleList} in a backwards compatible fashion.
 */
public final class LocaleListCompat {
    /**
     * Built with no locales when the class loads; forLanguageTags returns this shared instance for
     * null or empty input.
     */
    public static final LocaleListCompat EMPTY = create();

    public final LocaleListInterface mImpl;

    public LocaleListCompat(final LocaleListInterface impl) {
        this.mImpl = impl;
    }

    public static LocaleListCompat create(final Locale... locales) {
        if (Build.VERSION.SDK_INT >= 24) {
            return new LocaleListCompat(
                    new LocaleListPlatformWrapper(Api24Impl.newLocaleList(locales)));
        } else {
            return new LocaleListCompat(new LocaleListFallback(locales));
        }
    }

    public static LocaleListCompat forLanguageTags(final String list) {
        if (list == null || list.isEmpty()) {
            return EMPTY;
        }
        // A limit of -1 keeps empty entries, so "en,fr," yields three tags and the last Locale is
        // parsed from an empty string.
        final String[] tags = list.split(",", -1);
        final Locale[] localeArray = new Locale[tags.length];
        for (int i = 0; i < localeArray.length; i++) {
            localeArray[i] = Api21Impl.forLanguageTag(tags[i]);
        }
        return create(localeArray);
    }

    public Locale get(final int index) {
        return mImpl.get(index);
    }

    @Override
    public boolean equals(final Object other) {
        // Equal only to another LocaleListCompat whose wrapped implementation equals this one's.
        return other instanceof LocaleListCompat && mImpl.equals(((LocaleListCompat) other).mImpl);
    }

    @Override
    public int hashCode() {
        return mImpl.hashCode();
    }

    @Override
    public String toString() {
        return mImpl.toString();
    }

    public static final class Api21Impl {
        public static final Locale[] PSEUDO_LOCALES =
                new Locale[] {new Locale("en", "XA"), new Locale("ar", "XB")};

        public static Locale forLanguageTag(final String languageTag) {
            return Locale.forLanguageTag(languageTag);
        }

        /**
         * Different languages never match. Within one language, the pseudo-locales en-XA and ar-XB
         * match only themselves. Otherwise, when y1.c_2.a gives thisLocale an empty script, it
         * matches if thisLocale has no country or both countries agree. For example, with empty
         * scripts, en against en-GB is true but en-US against en-GB is false. When thisLocale has
         * a script, the two results of y1.c_2.a must be equal.
         */
        public static boolean matchesLocale(final Locale thisLocale, final Locale otherLocale) {
            if (thisLocale.equals(otherLocale)) {
                return true;
            }
            boolean matched = false;
            if (thisLocale.getLanguage().equals(otherLocale.getLanguage())) {
                // pseudo-locales never match another locale of the same language
                boolean thisIsPseudo = false;
                for (final Locale pseudoLocale : PSEUDO_LOCALES) {
                    if (pseudoLocale.equals(thisLocale)) {
                        thisIsPseudo = true;
                        break;
                    }
                }
                if (!thisIsPseudo) {
                    boolean otherIsPseudo = false;
                    for (final Locale pseudoLocale : PSEUDO_LOCALES) {
                        if (pseudoLocale.equals(otherLocale)) {
                            otherIsPseudo = true;
                            break;
                        }
                    }
                    if (!otherIsPseudo) {
                        final String thisScript = y1.c_2.a(thisLocale);
                        if (thisScript.isEmpty()) {
                            matched = thisLocale.getCountry().isEmpty()
                                    || thisLocale.getCountry().equals(otherLocale.getCountry());
                        } else {
                            matched = thisScript.equals(y1.c_2.a(otherLocale));
                        }
                    }
                }
            }
            return matched;
        }
    }

    public static final class Api24Impl {
        public static LocaleList newLocaleList(final Locale... localeArray) {
            return new LocaleList(localeArray);
        }

        public static LocaleList getAdjustedDefault() {
            return LocaleList.getAdjustedDefault();
        }

        public static LocaleList getDefault() {
            return LocaleList.getDefault();
        }
    }
}
