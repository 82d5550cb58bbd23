/*
 * Converts DownloadCameraRecordRequestDto to and from a JSON object with five required keys. The
 * constructor gets one String and one Long adapter from Moshi. fromJson accepts the keys in any
 * order, collects them into nullable locals and builds the DTO only after the object is closed.
 * toJson writes all five keys in a fixed order. An explicit null or an absent key raises an
 * exception, and unknown keys are skipped.
 */
package com.tordavan.epsmobile.core.network.model.video

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.`internal`.Util

class DownloadCameraRecordRequestDtoJsonAdapter(
    moshi: Moshi
) : JsonAdapter<DownloadCameraRecordRequestDto>() {
    /**
     * selectName returns an index into this list (0 for idSession up to 4 for system), so the when
     * branches in fromJson must be renumbered whenever a name is added, removed or moved.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("idSession", "idCamera",
        "idRecord", "startDate", "system")

    /**
     * This single adapter reads and writes all four string fields. The last argument names only
     * the first of them.
     */
    private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
        "idSession")

    private val longAdapter: JsonAdapter<Long> = moshi.adapter(Long::class.javaPrimitiveType,
        emptySet(), "startDate")

    override fun fromJson(reader: JsonReader): DownloadCameraRecordRequestDto {
        // Each local starts null, so a null after the loop means the key never appeared. A
        // repeated key overwrites the earlier value.
        var idSession: String? = null
        var idCamera: String? = null
        var idRecord: String? = null
        var startDate: Long? = null
        var system: String? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(this.options)) {
                0 -> {
                    idSession = this.stringAdapter.fromJson(reader)
                    if (idSession == null) {
                        // An explicit JSON null is rejected at once, before the rest of the object
                        // is read.
                        throw Util.unexpectedNull("idSession", "idSession", reader)
                    }
                }
                1 -> {
                    idCamera = this.stringAdapter.fromJson(reader)
                    if (idCamera == null) {
                        throw Util.unexpectedNull("idCamera", "idCamera", reader)
                    }
                }
                2 -> {
                    idRecord = this.stringAdapter.fromJson(reader)
                    if (idRecord == null) {
                        throw Util.unexpectedNull("idRecord", "idRecord", reader)
                    }
                }
                3 -> {
                    startDate = this.longAdapter.fromJson(reader)
                    if (startDate == null) {
                        throw Util.unexpectedNull("startDate", "startDate", reader)
                    }
                }
                4 -> {
                    system = this.stringAdapter.fromJson(reader)
                    if (system == null) {
                        throw Util.unexpectedNull("system", "system", reader)
                    }
                }
                -1 -> {
                    // For an unknown name, selectName returns -1 without consuming it. Both the
                    // name and its whole value must be skipped to leave the reader on the next
                    // key.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // Missing keys are only detected here, after endObject. An object without startDate
        // therefore fails with missingProperty even if every other key was valid.
        return DownloadCameraRecordRequestDto(
            idSession = idSession ?: throw Util.missingProperty("idSession", "idSession", reader),
            idCamera = idCamera ?: throw Util.missingProperty("idCamera", "idCamera", reader),
            idRecord = idRecord ?: throw Util.missingProperty("idRecord", "idRecord", reader),
            startDate = startDate ?: throw Util.missingProperty("startDate", "startDate", reader),
            system = system ?: throw Util.missingProperty("system", "system", reader),
        )
    }

    /**
     * Passing null throws, as the message states; callers that need null must wrap this adapter
     * with nullSafe().
     */
    override fun toJson(writer: JsonWriter, value: DownloadCameraRecordRequestDto?) {
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("idSession")
        this.stringAdapter.toJson(writer, value.idSession)
        writer.name("idCamera")
        this.stringAdapter.toJson(writer, value.idCamera)
        writer.name("idRecord")
        this.stringAdapter.toJson(writer, value.idRecord)
        writer.name("startDate")
        this.longAdapter.toJson(writer, value.startDate)
        writer.name("system")
        this.stringAdapter.toJson(writer, value.system)
        writer.endObject()
    }

    override fun toString(): String =
        buildString(52) {
            append("GeneratedJsonAdapter(")
            append("DownloadCameraRecordRequestDto")
            append(')')
        }
}
