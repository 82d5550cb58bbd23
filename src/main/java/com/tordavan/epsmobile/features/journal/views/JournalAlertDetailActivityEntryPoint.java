/*
 * Entry point that the alert-detail activity base casts its component to, so that it can request
 * injection.
 */
package com.tordavan.epsmobile.features.journal.views;

public interface JournalAlertDetailActivityEntryPoint {
    void injectJournalAlertDetailActivity();
}
