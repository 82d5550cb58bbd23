/*
 * Holds the shutter status read from JSON by the matching Moshi adapters: a request state, an
 * overall shutter state, optional counts, an optional temporary-opening flag and one Property per
 * shutter. The read-only getters turn the nullable counts and flag into plain values, so callers
 * do not deal with null.
 */
package com.tordavan.epsmobile.features.home.data.model

import com.tordavan.epsmobile.models.RequestState
import com.tordavan.epsmobile.models.shutters.ShutterState
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class ShuttersState(
    val id: Int = 1,
    val demandStatus: RequestState,
    val globalShuttersStatus: ShutterState,
    val nbClosedShutters: Int?,
    val nbOpenedShutters: Int?,
    val allowOpenTemporarily: Boolean?,
    val shuttersProperties: List<Property>
) {
    val globalShuttersState: ShutterState
        get() = this.globalShuttersStatus
    /**
     * A null count becomes 0, so a missing count and a real zero read the same.
     */
    val closedShuttersCount: Int
        get() = this.nbClosedShutters ?: 0
    val openedShuttersCount: Int
        get() = this.nbOpenedShutters ?: 0
    val requestState: RequestState
        get() = this.demandStatus
    val isTemporaryOpeningAllowed: Boolean
        get() = this.allowOpenTemporarily ?: false

    @JsonClass(generateAdapter = true)
    data class Property(
        val id: String,
        val status: ShutterState
    ) {
        val state: ShutterState
            get() = this.status
    }
}
