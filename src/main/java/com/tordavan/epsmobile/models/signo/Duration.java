/*
 * Turns a duration name into a localized label.
 */
package com.tordavan.epsmobile.models.signo;

import com.tordavan.protection24.R;
import com.tordavan.tools.extensions.StringExtensionsKt;

public enum Duration {
    DAY,
            WEEK,
            MONTH,
            YEAR;

    /**
     * Checks the text against each constant name, exactly and case-sensitively, so the valueOf
     * call in getDuration cannot throw; a null argument returns false.
     */
    public static boolean contains(String test) {
        for (Duration c : Duration.values()) {
            if (c.name().equals(test)) {
                return true;
            }
        }
        return false;
    }

    /**
     * For example, "DAY" yields the ihm_global_jour string resource, while "day" or any other
     * unknown text is returned unchanged.
     */
    public static String getDuration(String value){
        if(contains(value)){
            switch (valueOf(value)) {
                case DAY:
                    return (StringExtensionsKt.getString2(R.string.ihm_global_jour));
                case WEEK:
                    return (StringExtensionsKt.getString2(R.string.ihm_global_semaine));
                case MONTH:
                    return  (StringExtensionsKt.getString2(R.string.ihm_global_mois));
                case YEAR:
                    return  (StringExtensionsKt.getString2(R.string.ihm_global_annee));
                default:
                    return value;
            }

        }else{
            return value;
        }
    }
}
