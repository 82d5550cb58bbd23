/*
 * Converts one DeleteCameraRecordItem to and from a two-key JSON object whose idCamera and
 * idRecord strings are both required. Reading dispatches keys by their index in options, skips any
 * other key and checks for absence only once the object ends. Writing emits idCamera and then
 * idRecord. The list adapter for DeleteCameraRecordsRequestDto.items reaches this adapter once for
 * each element.
 */
package com.tordavan.epsmobile.core.network.model.video

import com.squareup.moshi.`internal`.Util.missingProperty
import com.squareup.moshi.`internal`.Util.unexpectedNull

/** ADAPTER MOSHI GÉNÉRÉ AUTOMATIQUEMENT À LA COMPILATION POUR LA CLASSE IMBRIQUÉE **/
class DeleteCameraRecordsRequestDto_DeleteCameraRecordItemJsonAdapter(moshi: com.squareup.moshi.Moshi) : com.squareup.moshi.JsonAdapter<DeleteCameraRecordsRequestDto.DeleteCameraRecordItem>() {
    private val options = com.squareup.moshi.JsonReader.Options.of("idCamera", "idRecord")
    /**
     * Shared by both fields.
     */
    private val stringAdapter = moshi.adapter<String>(String::class.java, emptySet(), "idCamera")

    override fun fromJson(reader: com.squareup.moshi.JsonReader): DeleteCameraRecordsRequestDto.DeleteCameraRecordItem {
        var idCamera: String? = null
        var idRecord: String? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> idCamera = stringAdapter.fromJson(reader) ?: throw unexpectedNull("idCamera", "idCamera", reader)
                // For example, {"idCamera":"a","idRecord":null} fails here with unexpectedNull for
                // idRecord, whereas leaving out idRecord fails later with missingProperty.
                1 -> idRecord = stringAdapter.fromJson(reader) ?: throw unexpectedNull("idRecord", "idRecord", reader)
                -1 -> { reader.skipName(); reader.skipValue() }
            }
        }
        reader.endObject()
        return DeleteCameraRecordsRequestDto.DeleteCameraRecordItem(idCamera ?: throw missingProperty("idCamera", "idCamera", reader), idRecord ?: throw missingProperty("idRecord", "idRecord", reader))
    }

    override fun toJson(writer: com.squareup.moshi.JsonWriter, value_: DeleteCameraRecordsRequestDto.DeleteCameraRecordItem?) {
        if (value_ == null) throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        // Null is refused, and idCamera is always written first.
        writer.beginObject(); writer.name("idCamera"); stringAdapter.toJson(writer, value_.idCamera); writer.name("idRecord"); stringAdapter.toJson(writer, value_.idRecord); writer.endObject()
    }
    /**
     * The capacity 74 is 21 + 52 for the nested class name + 1.
     */
    override fun toString(): String = buildString(74) { append("GeneratedJsonAdapter(").append("DeleteCameraRecordsRequestDto.DeleteCameraRecordItem").append(')') }
}
