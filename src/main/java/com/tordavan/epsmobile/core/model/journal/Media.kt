package com.tordavan.epsmobile.core.model.journal

/** A photo or video of a journal item: where and when it was taken, its address and its thumbnail. */
data class Media(
    val id: String,
    val date: Long,
    val place: String,
    val url: String,
    val vignette: ByteArray?,
    val type: Type,
) {
    enum class Type {
        PHOTO,
        VIDEO,
    }
}
