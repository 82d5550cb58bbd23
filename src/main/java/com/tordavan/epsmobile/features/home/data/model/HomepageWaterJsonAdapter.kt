/*
 * Converts HomepageWater to and from a JSON object with the keys waterStatus, lastAlert,
 * defectiveDevices and technicalIssue. Each field is read and written by a sub-adapter taken from
 * the Moshi instance at construction, so those types must be resolvable when this adapter is
 * built. Reading collects the values into locals in any key order and builds the object only after
 * the JSON object closes. Writing emits the four keys in a fixed order.
 */
package com.tordavan.epsmobile.features.home.data.model

import com.tordavan.epsmobile.models.global.ServiceState
import com.tordavan.epsmobile.models.home.Issue
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types

public class HomepageWaterJsonAdapter(
    moshi: Moshi,
) : JsonAdapter<HomepageWater>() {
    /**
     * Each name's index is the branch number used in fromJson, so adding or reordering a name
     * means changing the matching when branch too.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("waterStatus", "lastAlert",
            "defectiveDevices", "technicalIssue")

    private val nullableServiceStateAdapter: JsonAdapter<ServiceState?> =
            moshi.adapter(ServiceState::class.java, emptySet(), "waterStatus")

    private val nullableAlertAdapter: JsonAdapter<HomepageWater.Alert?> =
            moshi.adapter(HomepageWater.Alert::class.java, emptySet(), "lastAlert")

    private val nullableListOfHomepageDefectiveDeviceAdapter:
            JsonAdapter<List<HomepageDefectiveDevice>?> = moshi.adapter(Types.newParameterizedType(
            List::class.java, HomepageDefectiveDevice::class.java), emptySet(), "defectiveDevices")

    private val nullableIssueAdapter: JsonAdapter<Issue?> = moshi.adapter(Issue::class.java,
            emptySet(), "technicalIssue")

    public override fun toString(): String = buildString (35) {
            append("GeneratedJsonAdapter(").append("HomepageWater").append(')') }

    /**
     * No field is required: a key that is absent or holds JSON null leaves its local null, and a
     * key that appears twice keeps the later value. For example, {"waterStatus":null,"extra":1}
     * yields a HomepageWater with all fields null, whose state then reads as OFF.
     */
    public override fun fromJson(reader: JsonReader): HomepageWater {
        var waterStatus: ServiceState? = null
        var lastAlert: HomepageWater.Alert? = null
        var defectiveDevices: List<HomepageDefectiveDevice>? = null
        var technicalIssue: Issue? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> waterStatus = nullableServiceStateAdapter.fromJson(reader)
                1 -> lastAlert = nullableAlertAdapter.fromJson(reader)
                2 -> defectiveDevices = nullableListOfHomepageDefectiveDeviceAdapter.fromJson(reader)
                3 -> technicalIssue = nullableIssueAdapter.fromJson(reader)
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    // Consumes the unknown key's whole value, nested objects included, so the loop
                    // resumes at the next name.
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        return HomepageWater(
            waterStatus = waterStatus,
            lastAlert = lastAlert,
            defectiveDevices = defectiveDevices,
            technicalIssue = technicalIssue,
        )
    }

    /**
     * Null is rejected here; callers that must write a null HomepageWater go through nullSafe().
     */
    public override fun toJson(writer: JsonWriter, value: HomepageWater?) {
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("waterStatus")
        nullableServiceStateAdapter.toJson(writer, value.waterStatus)
        writer.name("lastAlert")
        nullableAlertAdapter.toJson(writer, value.lastAlert)
        writer.name("defectiveDevices")
        nullableListOfHomepageDefectiveDeviceAdapter.toJson(writer, value.defectiveDevices)
        writer.name("technicalIssue")
        nullableIssueAdapter.toJson(writer, value.technicalIssue)
        writer.endObject()
    }
}
