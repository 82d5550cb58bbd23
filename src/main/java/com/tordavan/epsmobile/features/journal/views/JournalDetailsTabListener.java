package com.tordavan.epsmobile.features.journal.views;

/**
 * Keeps a reference to the fragment it was created for.
 */
public final class JournalDetailsTabListener implements com.google.android.material.tabs.d_2.b_2 {
    public final JournalDetailsFragment fragment;

    public JournalDetailsTabListener(JournalDetailsFragment fragment) {
        this.fragment = fragment;
    }
}
