/*
 * Converts DeleteCameraRecordsRequestDto to and from JSON, requiring both idSession and a non-null
 * items array. Each element of items is read and written through the adapter Moshi resolves for
 * DeleteCameraRecordItem, so one malformed element fails the whole request. Unknown keys are
 * skipped, and absence is checked only after the object ends.
 */
package com.tordavan.epsmobile.core.network.model.video

import com.squareup.moshi.`internal`.Util.missingProperty
import com.squareup.moshi.`internal`.Util.unexpectedNull

/** ADAPTER MOSHI GÉNÉRÉ AUTOMATIQUEMENT À LA COMPILATION **/
class DeleteCameraRecordsRequestDtoJsonAdapter(moshi: com.squareup.moshi.Moshi) : com.squareup.moshi.JsonAdapter<DeleteCameraRecordsRequestDto>() {
    private val options = com.squareup.moshi.JsonReader.Options.of("idSession", "items")
    private val stringAdapter = moshi.adapter<String>(String::class.java, emptySet(), "idSession")
    /**
     * Built from the parameterized type List<DeleteCameraRecordItem>, so the element type survives
     * erasure when Moshi looks up the adapter.
     */
    private val itemsAdapter = moshi.adapter<List<DeleteCameraRecordsRequestDto.DeleteCameraRecordItem>>(com.squareup.moshi.Types.newParameterizedType(List::class.java, DeleteCameraRecordsRequestDto.DeleteCameraRecordItem::class.java), emptySet(), "items")

    override fun fromJson(reader: com.squareup.moshi.JsonReader): DeleteCameraRecordsRequestDto {
        var idSession: String? = null
        var items: List<DeleteCameraRecordsRequestDto.DeleteCameraRecordItem>? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> idSession = stringAdapter.fromJson(reader) ?: throw unexpectedNull("idSession", "idSession", reader)
                // An empty items array passes and gives an empty list; only null or an absent key
                // fails.
                1 -> items = itemsAdapter.fromJson(reader) ?: throw unexpectedNull("items", "items", reader)
                -1 -> { reader.skipName(); reader.skipValue() }
            }
        }
        reader.endObject()
        // When both keys are absent, idSession is reported first.
        return DeleteCameraRecordsRequestDto(idSession ?: throw missingProperty("idSession", "idSession", reader), items ?: throw missingProperty("items", "items", reader))
    }

    override fun toJson(writer: com.squareup.moshi.JsonWriter, value_: DeleteCameraRecordsRequestDto?) {
        if (value_ == null) throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        // Null is refused, and idSession is always written before items.
        writer.beginObject(); writer.name("idSession"); stringAdapter.toJson(writer, value_.idSession); writer.name("items"); itemsAdapter.toJson(writer, value_.items); writer.endObject()
    }
    /**
     * The capacity 51 is 21 + 29 + 1, the exact output length.
     */
    override fun toString(): String = buildString(51) { append("GeneratedJsonAdapter(").append("DeleteCameraRecordsRequestDto").append(')') }
}
