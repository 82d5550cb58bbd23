package repository

import android.net.Uri
import com.tordavan.epsmobile.core.model.SponsoringRequest
import kotlinx.coroutines.flow.Flow

/** Sponsoring a friend, and the sponsorship rules document. */
interface SponsorshipRepository {
    /** Saves the rules document and emits its address. */
    fun getSponsoringDocument(sessionId: String): Flow<Uri>

    /** Sends the friend's details; emits once the server took them. */
    fun sendSponsoringRequest(request: SponsoringRequest, sessionId: String): Flow<Unit>
}
