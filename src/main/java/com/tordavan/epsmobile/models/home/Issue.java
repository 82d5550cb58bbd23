/*
 * Problem kinds, each tied to a string resource. The label is resolved once when the enum class
 * loads, so ApplicationBase must be ready before first use, and toLabel() keeps that text
 * afterwards.
 */
package com.tordavan.epsmobile.models.home;

import com.tordavan.protection24.R;

import application.ApplicationBase;

public enum Issue {
    TECHNICAL(R.string.technical),
    ELECTRICAL(R.string.electrical),
    TRANSMISSION(R.string.transmission),
    NONE(R.string.none);

    private final String label;

    Issue(int resId) {
        ApplicationBase component = ApplicationBase.getInstance();
        label = ApplicationBase.get().getString(resId);
    }

    public String toLabel() {
        return label;
    }
}
