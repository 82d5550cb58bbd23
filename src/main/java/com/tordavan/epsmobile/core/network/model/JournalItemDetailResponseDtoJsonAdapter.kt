/*
 * Maps JSON objects to JournalItemDetailResponseDto and back through Moshi. Two sub-adapters do
 * the work, each created once from the Moshi instance passed in: the media-list adapter serves
 * both photos and videos, and a second one handles the actions list. fromJson has no
 * required-field checks, so an absent key or an explicit null leaves that list null, and unknown
 * keys are skipped.
 */
package com.tordavan.epsmobile.core.network.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types

class JournalItemDetailResponseDtoJsonAdapter(
    moshi: Moshi,
) : JsonAdapter<JournalItemDetailResponseDto>() {
    private val options: JsonReader.Options =
        JsonReader.Options.of(
            "photos",
            "videos",
            "actions",
        )

    /**
     * Types.newParameterizedType builds the List<JournalItemMediaDto> type at runtime, so Moshi
     * can find an adapter that reads each element as a JournalItemMediaDto.
     */
    private val photosAdapter: JsonAdapter<List<JournalItemMediaDto>?> =
        moshi.adapter<List<JournalItemMediaDto>?>(
            Types.newParameterizedType(
                List::class.java,
                JournalItemMediaDto::class.java,
            ),
            emptySet(),
            "photos",
        )

    private val actionsAdapter: JsonAdapter<List<JournalItemActionDto>?> =
        moshi.adapter<List<JournalItemActionDto>?>(
            Types.newParameterizedType(
                List::class.java,
                JournalItemActionDto::class.java,
            ),
            emptySet(),
            "actions",
        )

    override fun fromJson(reader: JsonReader): JournalItemDetailResponseDto {
        var photos: List<JournalItemMediaDto>? = null
        var videos: List<JournalItemMediaDto>? = null
        var actions: List<JournalItemActionDto>? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> {
                    photos = photosAdapter.fromJson(reader)
                }

                1 -> {
                    // videos shares photosAdapter because both fields have the same
                    // List<JournalItemMediaDto> type.
                    videos = photosAdapter.fromJson(reader)
                }

                2 -> {
                    actions = actionsAdapter.fromJson(reader)
                }

                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // Example: {"photos":[],"extra":1} gives photos as an empty list, with videos and actions
        // null; the extra key was skipped in the loop.
        return JournalItemDetailResponseDto(
            photos = photos,
            videos = videos,
            actions = actions,
        )
    }

    override fun toJson(
        writer: JsonWriter,
        value_: JournalItemDetailResponseDto?,
    ) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("photos")
        // All three keys are written in the same order as options, and an unset list is passed to
        // its adapter as null.
        photosAdapter.toJson(writer, value_.photos)
        writer.name("videos")
        photosAdapter.toJson(writer, value_.videos)
        writer.name("actions")
        actionsAdapter.toJson(writer, value_.actions)
        writer.endObject()
    }

    override fun toString(): String = "GeneratedJsonAdapter(JournalItemDetailResponseDto)"
}
