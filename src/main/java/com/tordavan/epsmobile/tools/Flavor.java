/*
 * Maps app build flavours to lowercase slugs. bySlub matches ignoring case and falls back to EPS
 * for unknown or null input, since equalsIgnoreCase(null) is false.
 */
package com.tordavan.epsmobile.tools;

public enum Flavor {
    EPS("eps"),
    HOMIRIS("homiris"),
    SEPSAD("sepsad"),
    P24("p24");

    private String mSlub;

    Flavor(String slub) {
        mSlub = slub;
    }

    public static Flavor bySlub(String slub) {
        for (Flavor flavor : values()) {
            if (flavor.mSlub.equalsIgnoreCase(slub)) {
                return flavor;
            }
        }
        return EPS;
    }

    public String getSlub() {
        return mSlub;
    }

    public boolean isCurrent() {
        // True only for P24.
        return getSlub().equals("p24");
    }
}
