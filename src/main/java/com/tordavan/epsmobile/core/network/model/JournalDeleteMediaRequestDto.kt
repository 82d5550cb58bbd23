/*
 * Identifies one PHOTO or VIDEO media item by session, dossier and media ids.
 */
package com.tordavan.epsmobile.core.network.model

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class JournalDeleteMediaRequestDto(
    val idSession: String,
    val idDossier: String,
    val idMedia: String,
    val mediaType: MediaType,
) { enum class MediaType { PHOTO, VIDEO } }
