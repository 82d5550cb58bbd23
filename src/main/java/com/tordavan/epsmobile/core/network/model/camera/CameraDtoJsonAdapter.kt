/*
 * Converts CameraDto to and from JSON. fromJson walks the object once: it sends each key, by its
 * index in options, to a typed adapter and stores the result in a nullable local, skipping keys
 * that are not in the table. After endObject, the required values idCamera, model and hasSDCard
 * are unwrapped, and a missing one throws a missing-property error; the optional fields pass
 * through as read. toJson writes all eight keys in the same order and hands nested objects to the
 * adapters for CameraSdCardDto and the CameraDto nested classes.
 */
package com.tordavan.epsmobile.core.network.model.camera

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util as JsonUtil

class CameraDtoJsonAdapter(moshi: Moshi) : JsonAdapter<CameraDto>() {

    /**
     * The order defines the indices used in fromJson: idCamera is 0, hasSDCard is 3 and network is
     * 7.
     */
    private val options = JsonReader.Options.of(
        "idCamera",
        "model",
        "label",
        "hasSDCard",
        "sdcard",
        "capacites",
        "parameters",
        "network"
    )

    /**
     * Used for both required strings, idCamera and model.
     */
    private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(), "idCamera")
    /**
     * Same String type as stringAdapter, but used for label, where null is a legal value.
     */
    private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java, emptySet(), "label")
    private val booleanAdapter: JsonAdapter<Boolean> = moshi.adapter(Boolean::class.java, emptySet(), "hasSDCard")
    private val sdCardAdapter: JsonAdapter<CameraSdCardDto?> = moshi.adapter(CameraSdCardDto::class.java, emptySet(), "sdcard")
    private val capabilitiesAdapter: JsonAdapter<CameraDto.CameraCapabilitiesDto?> = moshi.adapter(
        CameraDto.CameraCapabilitiesDto::class.java,
        emptySet(),
        "capacites"
    )
    private val parametersAdapter: JsonAdapter<CameraDto.CamaraParametersDto?> = moshi.adapter(
        CameraDto.CamaraParametersDto::class.java,
        emptySet(),
        "parameters"
    )
    private val connectionAdapter: JsonAdapter<CameraDto.CameraConnectionDto?> = moshi.adapter(
        CameraDto.CameraConnectionDto::class.java,
        emptySet(),
        "network"
    )

    /**
     * The capacity of 31 is 20 + 1 + 9 + 1, the label's exact length.
     */
    override fun toString() = buildString(31) {
        append("GeneratedJsonAdapter")
        append("(")
        append("CameraDto")
        append(")")
    }

    @Suppress("NullableBooleanElvis")
    override fun fromJson(reader: JsonReader): CameraDto {
        var idCameraValue: String? = null
        var modelValue: String? = null
        var labelValue: String? = null
        var hasSdCardValue: Boolean? = null
        var sdCardValue: CameraSdCardDto? = null
        var capabilitiesValue: CameraDto.CameraCapabilitiesDto? = null
        var parametersValue: CameraDto.CamaraParametersDto? = null
        var connectionValue: CameraDto.CameraConnectionDto? = null
        reader.beginObject()
        while (reader.hasNext()) {
            // A repeated key overwrites the earlier value, so the last occurrence wins.
            when (reader.selectName(options)) {
                0 -> {
                    idCameraValue = stringAdapter.fromJson(reader)
                    if (idCameraValue == null) {
                        throw JsonUtil.unexpectedNull("idCamera", "idCamera", reader)
                    }
                }
                1 -> {
                    modelValue = stringAdapter.fromJson(reader)
                    if (modelValue == null) {
                        throw JsonUtil.unexpectedNull("model", "model", reader)
                    }
                }
                2 -> {
                    // There is no null check here: an explicit JSON null and an absent label both
                    // end as null.
                    labelValue = nullableStringAdapter.fromJson(reader)
                }
                3 -> {
                    hasSdCardValue = booleanAdapter.fromJson(reader)
                    if (hasSdCardValue == null) {
                        throw JsonUtil.unexpectedNull("hasSDCard", "hasSDCard", reader)
                    }
                }
                4 -> {
                    // The four nested fields also accept null; when a value is present, its own
                    // adapter reads the whole nested value before the loop continues.
                    sdCardValue = sdCardAdapter.fromJson(reader)
                }
                5 -> {
                    capabilitiesValue = capabilitiesAdapter.fromJson(reader)
                }
                6 -> {
                    parametersValue = parametersAdapter.fromJson(reader)
                }
                7 -> {
                    connectionValue = connectionAdapter.fromJson(reader)
                }
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        // The required checks run only after the whole object is consumed. For
        // {"idCamera":"a","model":"m"} the loop ends normally, and hasSDCard then raises the
        // missing-property error.
        reader.endObject()
        val result = CameraDto(
            idCamera = idCameraValue ?: throw JsonUtil.missingProperty("idCamera", "idCamera", reader),
            model = modelValue ?: throw JsonUtil.missingProperty("model", "model", reader),
            label = labelValue,
            hasSDCard = hasSdCardValue ?: throw JsonUtil.missingProperty("hasSDCard", "hasSDCard", reader),
            sdcard = sdCardValue,
            capacites = capabilitiesValue,
            parameters = parametersValue,
            network = connectionValue
        )
        return result
    }

    override fun toJson(writer: JsonWriter, value: CameraDto?) {
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("idCamera")
        stringAdapter.toJson(writer, value.idCamera)
        writer.name("model")
        stringAdapter.toJson(writer, value.model)
        // Keys for null optional values are written here too; whether they appear in the output
        // depends on the writer's serializeNulls setting.
        writer.name("label")
        nullableStringAdapter.toJson(writer, value.label)
        writer.name("hasSDCard")
        booleanAdapter.toJson(writer, value.hasSDCard)
        writer.name("sdcard")
        sdCardAdapter.toJson(writer, value.sdcard)
        writer.name("capacites")
        capabilitiesAdapter.toJson(writer, value.capacites)
        writer.name("parameters")
        parametersAdapter.toJson(writer, value.parameters)
        writer.name("network")
        connectionAdapter.toJson(writer, value.network)
        writer.endObject()
    }
}
