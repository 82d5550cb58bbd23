/*
 * Entry point that the fragment base casts its component to, so that it can request injection.
 */
package com.tordavan.epsmobile.features.journal.views;

public interface JournalDetailsFragmentEntryPoint {
    void injectJournalDetailsFragment();
}
