/*
 * Converts IsCameraRecordingResponseDto to and from JSON. The boolean recording key is required,
 * and localRecordDto is optional and nested. fromJson delegates the nested object to the adapter
 * Moshi supplies for OngoingCameraRecordDto, so that adapter's rules about null and missing keys
 * apply inside it. toJson writes both keys every time. The nested value is passed to its adapter
 * even when it is null.
 */
package com.tordavan.epsmobile.core.network.model.video

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.`internal`.Util

class IsCameraRecordingResponseDtoJsonAdapter(
    moshi: Moshi
) : JsonAdapter<IsCameraRecordingResponseDto>() {
    private val options: JsonReader.Options = JsonReader.Options.of("recording", "localRecordDto")

    /**
     * Resolved for the primitive boolean type, because the recording field cannot be null.
     */
    private val booleanAdapter: JsonAdapter<Boolean> = moshi.adapter(Boolean::class.javaPrimitiveType,
        emptySet(), "recording")

    /**
     * The adapter for the nested record object. Its reading and writing rules, including how it
     * treats null, decide what happens for localRecordDto.
     */
    private val recordDtoAdapter: JsonAdapter<OngoingCameraRecordDto> = moshi.adapter(OngoingCameraRecordDto::class.java,
        emptySet(), "localRecordDto")

    override fun fromJson(reader: JsonReader): IsCameraRecordingResponseDto {
        var recording: Boolean? = null
        var localRecordDto: OngoingCameraRecordDto? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(this.options)) {
                0 -> {
                    // A JSON null here throws at once. Since recording has no default, only true
                    // or false is accepted.
                    recording = this.booleanAdapter.fromJson(reader)
                    if (recording == null) {
                        throw Util.unexpectedNull("recording", "recording", reader)
                    }
                }
                // Unlike the other branches, this one has no null check: a nested null or an
                // absent key leaves localRecordDto null.
                1 -> localRecordDto = this.recordDtoAdapter.fromJson(reader)
                -1 -> {
                    // Unknown keys are skipped by both name and value.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // Only recording can be missing. For example, {"localRecordDto":null} throws
        // missingProperty for recording, while {"recording":false} yields a DTO with
        // localRecordDto set to null.
        return IsCameraRecordingResponseDto(
            recording = recording ?: throw Util.missingProperty("recording", "recording", reader),
            localRecordDto = localRecordDto,
        )
    }

    override fun toJson(writer: JsonWriter, value: IsCameraRecordingResponseDto?) {
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("recording")
        this.booleanAdapter.toJson(writer, value.recording)
        // The key is written even when value.localRecordDto is null; the text written for it then
        // depends on recordDtoAdapter.
        writer.name("localRecordDto")
        this.recordDtoAdapter.toJson(writer, value.localRecordDto)
        writer.endObject()
    }

    override fun toString(): String =
        buildString(50) {
            append("GeneratedJsonAdapter(")
            append("IsCameraRecordingResponseDto")
            append(')')
        }
}
