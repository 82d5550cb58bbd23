package com.tordavan.epsmobile.features.remotecontrols.data

import com.tordavan.epsmobile.features.remotecontrols.data.model.entities.RemoteControl
import kotlinx.coroutines.flow.Flow

/**
 * The remote controls of the site: read from the back end and kept in the local store.
 */
interface RemoteControlsRepository {

    fun fetchRemote(sessionId: String): Flow<List<RemoteControl>>

    fun updateRemote(remote: RemoteControl, sessionId: String): Flow<RemoteControl?>
}
