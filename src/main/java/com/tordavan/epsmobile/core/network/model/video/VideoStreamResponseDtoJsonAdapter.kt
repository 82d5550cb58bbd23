/*
 * Converts VideoStreamResponseDto to and from JSON. It delegates the nested objects to Moshi
 * adapters for CameraStreamOptionsDto and CameraOptionsDto, and decodes file and streamer with a
 * String adapter. Unlike the required strings, the two nested properties are never checked for
 * null, so an absent key and a JSON null both leave them null. fromJson assembles the DTO only
 * after endObject, and toJson writes all four keys in options order.
 */
package com.tordavan.epsmobile.core.network.model.video

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util.missingProperty
import com.squareup.moshi.internal.Util.unexpectedNull

class VideoStreamResponseDtoJsonAdapter(
    moshi: Moshi,
) : JsonAdapter<VideoStreamResponseDto>() {
    /**
     * Capacity 44 is the 21-character prefix, the 22-character class name and a closing
     * parenthesis.
     */
    public override fun toString(): String = buildString(44) {
            append("GeneratedJsonAdapter(").append("VideoStreamResponseDto").append(')')
        }

    private val options: JsonReader.Options = JsonReader.Options.of("file", "streamer",
        "streamOptions", "cameraOptions")

    private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
        "file")

    /**
     * Typed as nullable so that a null result from fromJson can be stored as it is.
     */
    private val cameraStreamOptionsAdapter: JsonAdapter<VideoStreamResponseDto.CameraStreamOptionsDto?> =
        moshi.adapter(VideoStreamResponseDto.CameraStreamOptionsDto::class.java, emptySet(),
        "streamOptions")

    private val cameraOptionsAdapter: JsonAdapter<VideoStreamResponseDto.CameraOptionsDto?> =
        moshi.adapter(VideoStreamResponseDto.CameraOptionsDto::class.java, emptySet(), "cameraOptions")

    public override fun fromJson(reader: JsonReader): VideoStreamResponseDto {
        var file_: String? = null
        var streamer: String? = null
        var streamOptions: VideoStreamResponseDto.CameraStreamOptionsDto? = null
        var cameraOptions: VideoStreamResponseDto.CameraOptionsDto? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                // The local is named file_, and that name is what the error reports as the
                // property, alongside the JSON key file.
                0 -> file_ = stringAdapter.fromJson(reader) ?: throw unexpectedNull("file_", "file", reader)
                1 -> streamer = stringAdapter.fromJson(reader) ?: throw unexpectedNull("streamer", "streamer", reader)
                // There is no elvis here, so whatever the nested adapter returns, null included,
                // is stored. For example, {"file":"f","streamer":"s","streamOptions":null} yields
                // a DTO with streamOptions null.
                2 -> streamOptions = cameraStreamOptionsAdapter.fromJson(reader)
                3 -> cameraOptions = cameraOptionsAdapter.fromJson(reader)
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // Only file and streamer are enforced. Example: {"streamer":"s"} throws for file, while
        // both option objects would have stayed null.
        return VideoStreamResponseDto(
            file = file_ ?: throw missingProperty("file_", "file", reader),
            streamer = streamer ?: throw missingProperty("streamer", "streamer", reader),
            streamOptions = streamOptions,
            cameraOptions = cameraOptions
        )
    }

    public override fun toJson(writer: JsonWriter, value_: VideoStreamResponseDto?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("file")
        stringAdapter.toJson(writer, value_.file)
        writer.name("streamer")
        stringAdapter.toJson(writer, value_.streamer)
        writer.name("streamOptions")
        cameraStreamOptionsAdapter.toJson(writer, value_.streamOptions)
        writer.name("cameraOptions")
        cameraOptionsAdapter.toJson(writer, value_.cameraOptions)
        writer.endObject()
    }
}
