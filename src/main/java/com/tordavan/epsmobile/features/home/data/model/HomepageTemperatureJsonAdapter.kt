/*
 * Reads and writes HomepageTemperature as a JSON object. fromJson matches each key against a fixed
 * name table and hands the value to the field's nullable adapter, fetched once from the Moshi
 * instance at construction. toJson writes the six keys back in the same order. No field is
 * required, so on reading, an absent key or a JSON null leaves that field null.
 */
package com.tordavan.epsmobile.features.home.data.model

import com.tordavan.epsmobile.models.global.ServiceState
import com.tordavan.epsmobile.models.home.Issue
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types

class HomepageTemperatureJsonAdapter(
    moshi: Moshi
) : JsonAdapter<HomepageTemperature>() {
    /**
     * The order of these names gives the indices that selectName returns, and the branches in
     * fromJson rely on it. For example, "nbDevices" is index 3. Adding or reordering a name means
     * renumbering those branches.
     */
    private val options = JsonReader.Options.of(
        "defectiveDevices",
        "tempStatus",
        "nbActiveDevices",
        "nbDevices",
        "lastAlerts",
        "technicalIssue"
    )

    private val nullableListOfHomepageDefectiveDeviceAdapter =
        moshi.adapter<List<HomepageDefectiveDevice>?>(
            Types.newParameterizedType(
                List::class.java,
                HomepageDefectiveDevice::class.java
            ), emptySet(), "defectiveDevices"
        )

    private val nullableServiceStateAdapter = moshi.adapter<ServiceState?>(
        ServiceState::class.java, emptySet(), "tempStatus"
    )

    /**
     * This one adapter serves both nbActiveDevices and nbDevices.
     */
    private val nullableIntAdapter = moshi.adapter<Int?>(
        Int::class.javaObjectType, emptySet(), "nbActiveDevices"
    )

    private val nullableListOfTemperatureAlertAdapter =
        moshi.adapter<List<HomepageTemperature.TemperatureAlert>?>(
            Types.newParameterizedType(
                List::class.java,
                HomepageTemperature.TemperatureAlert::class.java
            ), emptySet(), "lastAlerts"
        )

    private val nullableIssueAdapter = moshi.adapter<Issue?>(
        Issue::class.java, emptySet(), "technicalIssue"
    )

    /**
     * The capacity matches the full text: "GeneratedJsonAdapter(" is 21 chars,
     * "HomepageTemperature" is 19 and ")" is 1, so 41 in total.
     */
    override fun toString(): String =
        buildString(41) {
            append("GeneratedJsonAdapter(")
            append("HomepageTemperature")
            append(')')
        }

    /**
     * Each local starts as null and is overwritten only when its key appears. If a key appears
     * twice, the later value wins. No null check follows, so an empty object {} yields a
     * HomepageTemperature whose fields are all null.
     */
    override fun fromJson(reader: JsonReader): HomepageTemperature {
        var defectiveDevices: List<HomepageDefectiveDevice>? = null
        var tempStatus: ServiceState? = null
        var nbActiveDevices: Int? = null
        var nbDevices: Int? = null
        var lastAlerts: List<HomepageTemperature.TemperatureAlert>? = null
        var technicalIssue: Issue? = null

        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> defectiveDevices = nullableListOfHomepageDefectiveDeviceAdapter.fromJson(reader)
                1 -> tempStatus = nullableServiceStateAdapter.fromJson(reader)
                2 -> nbActiveDevices = nullableIntAdapter.fromJson(reader)
                3 -> nbDevices = nullableIntAdapter.fromJson(reader)
                4 -> lastAlerts = nullableListOfTemperatureAlertAdapter.fromJson(reader)
                5 -> technicalIssue = nullableIssueAdapter.fromJson(reader)

                -1 -> {
                    // selectName returns -1 without consuming the unmatched name, so the name must
                    // be skipped before its value. Without this the reader would fall out of step
                    // with the object.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        return HomepageTemperature(
            defectiveDevices = defectiveDevices,
            tempStatus = tempStatus,
            nbActiveDevices = nbActiveDevices,
            nbDevices = nbDevices,
            lastAlerts = lastAlerts,
            technicalIssue = technicalIssue
        )
    }

    /**
     * Each field goes to its own adapter even when null, so every key is emitted in fixed order.
     */
    override fun toJson(
        writer: JsonWriter,
        value: HomepageTemperature?
    ) {
        // A null top-level value is refused here; a caller that needs null handling must wrap this
        // adapter with nullSafe(), as the message says.
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }

        writer.beginObject()
        writer.name("defectiveDevices")
        nullableListOfHomepageDefectiveDeviceAdapter.toJson(writer, value.defectiveDevices)

        writer.name("tempStatus")
        nullableServiceStateAdapter.toJson(writer, value.tempStatus)

        writer.name("nbActiveDevices")
        nullableIntAdapter.toJson(writer, value.nbActiveDevices)

        writer.name("nbDevices")
        nullableIntAdapter.toJson(writer, value.nbDevices)

        writer.name("lastAlerts")
        nullableListOfTemperatureAlertAdapter.toJson(writer, value.lastAlerts)

        writer.name("technicalIssue")
        nullableIssueAdapter.toJson(writer, value.technicalIssue)

        writer.endObject()
    }
}
