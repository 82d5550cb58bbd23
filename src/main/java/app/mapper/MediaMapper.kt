/*
 * Builds the journal Media model either from its database entity or from a network item, and maps
 * the media type to its entity form. The entity's thumbnail is passed through as it is, while the
 * network item's Base64 text is decoded into the same field.
 */
package app.mapper

import android.util.Base64
import com.tordavan.epsmobile.core.model.journal.Media
import com.tordavan.epsmobile.core.network.model.JournalItemMediaDto
import com.tordavan.epsmobile.database.model.MediaEntity

fun MediaEntity.toMedia(): Media =
    Media(
        id = id,
        date = date,
        place = place,
        url = url,
        vignette = thumbnail,
        type = when (type) {
            MediaEntity.Type.PHOTO -> Media.Type.PHOTO
            MediaEntity.Type.VIDEO -> Media.Type.VIDEO
        }
    )

fun Media.Type.toMediaEntityType() = when (this) {
    Media.Type.PHOTO -> MediaEntity.Type.PHOTO
    Media.Type.VIDEO -> MediaEntity.Type.VIDEO
}

/**
 * The item carries no type of its own, so the caller supplies it.
 */
fun JournalItemMediaDto.toMediaFromDto(type: Media.Type): Media {
    return Media(
        id = id,
        date = date,
        place = place,
        url = url,
        // An undecodable thumbnail is dropped rather than failing the whole media
        vignette = vignette
            ?.takeIf { it.isNotEmpty() }
            ?.let {
                // Base64.decode throws IllegalArgumentException on malformed input, and
                // runCatching turns that into null; an empty string is filtered out before
                // decoding and also gives null.
                runCatching { Base64.decode(it, Base64.DEFAULT) }.getOrNull()
            },
        type = type
    )
}
