/*
 * Groups a journal item's photo and video media with its actions.
 */
package app.journal

import com.tordavan.epsmobile.core.model.journal.Media

data class JournalItemDetail(
    val photos: List<Media>,
    val videos: List<Media>,
    val journalActions: List<JournalAction>
)
