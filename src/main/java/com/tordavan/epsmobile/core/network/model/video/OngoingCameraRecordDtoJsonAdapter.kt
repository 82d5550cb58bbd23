/*
 * Converts OngoingCameraRecordDto to and from a JSON object with three required keys, using
 * separate adapters for String, Long and CameraRecordDto.Type. fromJson fills nullable locals in
 * any key order, rejects explicit nulls on sight and checks for absent keys only after endObject.
 * toJson writes recordId, startDate and type in that order.
 * IsCameraRecordingResponseDtoJsonAdapter reads and writes its localRecordDto value through an
 * adapter for this type, obtained from Moshi.
 */
package com.tordavan.epsmobile.core.network.model.video

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.`internal`.Util

class OngoingCameraRecordDtoJsonAdapter(
    moshi: Moshi
) : JsonAdapter<OngoingCameraRecordDto>() {
    /**
     * selectName maps these to 0, 1 and 2, and the when branches below depend on that order.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("recordId", "startDate", "type")

    /**
     * The only String field is recordId, so this adapter serves just that field.
     */
    private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
        "recordId")

    /**
     * Resolved for the primitive long type, used for startDate.
     */
    private val longAdapter: JsonAdapter<Long> = moshi.adapter(Long::class.javaPrimitiveType,
        emptySet(), "startDate")

    /**
     * Reading and writing of the type field is entirely delegated to the adapter Moshi returns for
     * CameraRecordDto.Type.
     */
    private val typeAdapter: JsonAdapter<CameraRecordDto.Type> = moshi.adapter(CameraRecordDto.Type::class.java,
        emptySet(), "type")

    override fun fromJson(reader: JsonReader): OngoingCameraRecordDto {
        // A key seen twice keeps its last value, because each branch simply reassigns the local.
        var recordId: String? = null
        var startDate: Long? = null
        var type: CameraRecordDto.Type? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(this.options)) {
                0 -> {
                    recordId = this.stringAdapter.fromJson(reader)
                    if (recordId == null) {
                        throw Util.unexpectedNull("recordId", "recordId", reader)
                    }
                }
                1 -> {
                    startDate = this.longAdapter.fromJson(reader)
                    if (startDate == null) {
                        throw Util.unexpectedNull("startDate", "startDate", reader)
                    }
                }
                2 -> {
                    // The value is accepted or rejected by typeAdapter first. This null check only
                    // catches a null returned from it.
                    type = this.typeAdapter.fromJson(reader)
                    if (type == null) {
                        throw Util.unexpectedNull("type", "type", reader)
                    }
                }
                -1 -> {
                    // Unrecognised keys are passed over with their values, leaving the reader on
                    // the next name.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // All three fields are required. For example, {"recordId":"r","startDate":0} is read
        // completely and then throws missingProperty for type.
        return OngoingCameraRecordDto(
            recordId = recordId ?: throw Util.missingProperty("recordId", "recordId", reader),
            startDate = startDate ?: throw Util.missingProperty("startDate", "startDate", reader),
            type = type ?: throw Util.missingProperty("type", "type", reader),
        )
    }

    override fun toJson(writer: JsonWriter, value: OngoingCameraRecordDto?) {
        // A null value is rejected; wrapping the adapter with nullSafe() is needed to write null.
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("recordId")
        this.stringAdapter.toJson(writer, value.recordId)
        writer.name("startDate")
        this.longAdapter.toJson(writer, value.startDate)
        writer.name("type")
        this.typeAdapter.toJson(writer, value.type)
        writer.endObject()
    }

    override fun toString(): String =
        buildString(44) {
            append("GeneratedJsonAdapter(")
            append("OngoingCameraRecordDto")
            append(')')
        }
}
