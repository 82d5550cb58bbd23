/*
 * One photo or video with timestamp, place, URL and optional thumbnail bytes.
 */
package com.tordavan.epsmobile.database.model

data class MediaEntity(
    val id: String,
    val date: Long,
    val place: String,
    val url: String,
    val thumbnail: ByteArray?,
    val type: Type
) {
    enum class Type {
        PHOTO,
        VIDEO
    }
}
