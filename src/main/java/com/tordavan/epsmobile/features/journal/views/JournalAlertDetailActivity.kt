/*
 * Applies the RedTheme annotation to JournalAlertDetailActivityBase and defines a zero
 * DEFAULT_ALERT_ID.
 */
package com.tordavan.epsmobile.features.journal.views

import app.theme.RedTheme

@RedTheme
class JournalAlertDetailActivity : JournalAlertDetailActivityBase() {
    companion object {
        const val DEFAULT_ALERT_ID = 0
    }
}
