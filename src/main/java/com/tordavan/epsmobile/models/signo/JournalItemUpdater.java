/*
 * Who changed a journal entry. Gson matches the hyphenated keys MOB-ABO and WEB-ABO through the
 * annotations rather than the constant names.
 */
package com.tordavan.epsmobile.models.signo;

import com.tordavan.protection24.R;
import com.tordavan.tools.extensions.StringExtensionsKt;

import com.google.gson.annotations.SerializedName;

public enum JournalItemUpdater {
    @SerializedName("MOB-ABO")
    MOB_ABO(R.string.ihm_journal_via_appliation_mobile),
    @SerializedName("WEB-ABO")
    WEB_ABO(R.string.ihm_journal_via_espace_abonne),
    @SerializedName("CALENDAR")
    CALENDAR(R.string.ihm_journal_via_calendrier);

    private final String label;

    public String getLabel() {
        return label;
    }

    /**
     * The final label is computed once, when the class loads, and never changes afterwards.
     */
    JournalItemUpdater(int resourceId) {
        label = StringExtensionsKt.getString2(resourceId);
    }
}
