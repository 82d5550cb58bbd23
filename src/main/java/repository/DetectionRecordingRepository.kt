package repository

import com.tordavan.epsmobile.core.model.journal.Media
import kotlinx.coroutines.flow.Flow

/** The stored photos and videos of the journal's alerts, and their deletion. */
interface DetectionRecordingRepository {
    /** The stored media with this id and type; ends empty when there is none. */
    fun getMedia(id: String, type: Media.Type): Flow<Media>

    /** Deletes the media of the journal item on the server, then emits once. */
    fun deleteMedia(journalItemId: String, media: Media, sessionId: String): Flow<Unit>
}
