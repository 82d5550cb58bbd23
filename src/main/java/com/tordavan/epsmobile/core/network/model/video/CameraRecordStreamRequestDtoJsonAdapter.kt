/*
 * Converts CameraRecordStreamRequestDto to and from a JSON object whose four string fields are all
 * required. Reading maps each key through selectName, stores the string in a nullable local and
 * skips unknown keys. After the object closes, any field that is still null raises
 * missingProperty. Writing emits the keys in the order idSession, idCamera, idRecord, system.
 */
package com.tordavan.epsmobile.core.network.model.video

import com.squareup.moshi.`internal`.Util.missingProperty
import com.squareup.moshi.`internal`.Util.unexpectedNull

/** ADAPTER MOSHI GÉNÉRÉ AUTOMATIQUEMENT À LA COMPILATION **/
class CameraRecordStreamRequestDtoJsonAdapter(moshi: com.squareup.moshi.Moshi) : com.squareup.moshi.JsonAdapter<CameraRecordStreamRequestDto>() {
    private val options = com.squareup.moshi.JsonReader.Options.of("idSession", "idCamera", "idRecord", "system")
    /**
     * This one String adapter serves all four fields, even though it is registered under the first
     * field name.
     */
    private val stringAdapter = moshi.adapter<String>(String::class.java, emptySet(), "idSession")

    override fun fromJson(reader: com.squareup.moshi.JsonReader): CameraRecordStreamRequestDto {
        var idSession: String? = null
        var idCamera: String? = null
        var idRecord: String? = null
        var system: String? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                // A JSON null in any of the four fields fails at once with unexpectedNull, naming
                // that key, instead of waiting for the absence checks.
                0 -> idSession = stringAdapter.fromJson(reader) ?: throw unexpectedNull("idSession", "idSession", reader)
                1 -> idCamera = stringAdapter.fromJson(reader) ?: throw unexpectedNull("idCamera", "idCamera", reader)
                2 -> idRecord = stringAdapter.fromJson(reader) ?: throw unexpectedNull("idRecord", "idRecord", reader)
                3 -> system = stringAdapter.fromJson(reader) ?: throw unexpectedNull("system", "system", reader)
                -1 -> { reader.skipName(); reader.skipValue() }
            }
        }
        reader.endObject()
        // The checks run in argument order, so when idSession and system are both absent, the
        // error names idSession.
        return CameraRecordStreamRequestDto(idSession ?: throw missingProperty("idSession", "idSession", reader), idCamera ?: throw missingProperty("idCamera", "idCamera", reader), idRecord ?: throw missingProperty("idRecord", "idRecord", reader), system ?: throw missingProperty("system", "system", reader))
    }

    override fun toJson(writer: com.squareup.moshi.JsonWriter, value_: CameraRecordStreamRequestDto?) {
        if (value_ == null) throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        // Null is refused, and the call order here fixes the key order of the emitted JSON.
        writer.beginObject(); writer.name("idSession"); stringAdapter.toJson(writer, value_.idSession); writer.name("idCamera"); stringAdapter.toJson(writer, value_.idCamera); writer.name("idRecord"); stringAdapter.toJson(writer, value_.idRecord); writer.name("system"); stringAdapter.toJson(writer, value_.system); writer.endObject()
    }
    /**
     * The capacity 50 is the exact length: 21 for the prefix, 28 for the class name and 1 for the
     * parenthesis.
     */
    override fun toString(): String = buildString(50) { append("GeneratedJsonAdapter(").append("CameraRecordStreamRequestDto").append(')') }
}
