package repository

import app.journal.JournalItemDetail
import com.tordavan.epsmobile.core.model.journal.Media
import kotlinx.coroutines.flow.Flow

/** The stored photos and videos of the journal's alerts, and their deletion. */
interface DetectionRecordingRepository {
    /** The stored media with this id and type; ends empty when there is none. */
    fun getMedia(id: String, type: Media.Type): Flow<Media>

    /** Deletes the media of the journal item on the server, then emits once. */
    fun deleteMedia(journalItemId: String, media: Media, sessionId: String): Flow<Unit>

    /** Every stored media, again at each change. */
    fun getMediaList(): Flow<List<Media>>

    /** Loads one journal item's detail and stores its media, at each collection. */
    fun getJournalDetail(journalItemId: String, sessionId: String): Flow<JournalItemDetail>
}
