/*
 * Reads and writes HomepageShutters with Moshi through five delegate adapters, one per property,
 * each taken from the Moshi instance once at construction. fromJson reads a single JSON object and
 * routes each known key to its delegate by the key's position in the options table. It skips every
 * other key. Since all five properties are nullable, an empty object {} yields a HomepageShutters
 * with every field null. toJson writes the five keys in declaration order.
 */
package com.tordavan.epsmobile.features.home.data.model

import com.tordavan.epsmobile.models.global.ServiceState
import com.tordavan.epsmobile.models.home.Issue
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types

class HomepageShuttersJsonAdapter(moshi: Moshi) : JsonAdapter<HomepageShutters>() {
    /**
     * selectName returns positions 0 to 4 of this list, and these positions must stay in step with
     * the when branches in fromJson.
     */
    private val options: JsonReader.Options =
        JsonReader.Options.of("defectiveDevices", "shutterStatus", "lastAlert", "technicalIssue", "nbShutters")

    /**
     * The parameterized List<HomepageDefectiveDevice> type lets Moshi build a list adapter that
     * reads each element with the HomepageDefectiveDevice adapter known to the same Moshi.
     */
    private val nullableListOfHomepageDefectiveDeviceAdapter: JsonAdapter<List<HomepageDefectiveDevice>?> =
        moshi.adapter(Types.newParameterizedType(List::class.java, HomepageDefectiveDevice::class.java), emptySet(),
            "defectiveDevices")

    private val nullableServiceStateAdapter: JsonAdapter<ServiceState?> =
        moshi.adapter(ServiceState::class.java, emptySet(), "shutterStatus")

    private val nullableAlertAdapter: JsonAdapter<HomepageShutters.Alert?> =
        moshi.adapter(HomepageShutters.Alert::class.java, emptySet(), "lastAlert")

    private val nullableIssueAdapter: JsonAdapter<Issue?> =
        moshi.adapter(Issue::class.java, emptySet(), "technicalIssue")

    /**
     * javaObjectType asks for the boxed Integer adapter, so a JSON null for nbShutters becomes
     * null instead of throwing.
     */
    private val nullableIntAdapter: JsonAdapter<Int?> =
        moshi.adapter(Int::class.javaObjectType, emptySet(), "nbShutters")

    override fun toString(): String = "GeneratedJsonAdapter(HomepageShutters)"

    override fun fromJson(reader: JsonReader): HomepageShutters {
        var defectiveDevices: List<HomepageDefectiveDevice>? = null

        var shutterStatus: ServiceState? = null
        var lastAlert: HomepageShutters.Alert? = null
        var technicalIssue: Issue? = null
        var nbShutters: Int? = null
        reader.beginObject()
        while (reader.hasNext()) {
            // A key not in options gives -1, and both its name and its value are skipped, so extra
            // server fields do not break parsing.
            when (reader.selectName(options)) {
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }

                // If a key appears twice, each read overwrites the variable, so the last value in
                // the payload wins.
                0 -> defectiveDevices = nullableListOfHomepageDefectiveDeviceAdapter.fromJson(reader)
                1 -> shutterStatus = nullableServiceStateAdapter.fromJson(reader)
                2 -> lastAlert = nullableAlertAdapter.fromJson(reader)
                3 -> technicalIssue = nullableIssueAdapter.fromJson(reader)
                4 -> nbShutters = nullableIntAdapter.fromJson(reader)
            }
        }
        reader.endObject()
        // Absent keys reach the constructor as null, and this adapter applies no defaults; the
        // issue and state getters substitute defaults later.
        return HomepageShutters(
            defectiveDevices = defectiveDevices,
            shutterStatus = shutterStatus,
            lastAlert = lastAlert,
            technicalIssue = technicalIssue,
            nbShutters = nbShutters,
        )
    }

    override fun toJson(writer: JsonWriter, `value`: HomepageShutters?) {
        if (`value`
            == null
        ) {
            // This adapter rejects a null root itself; callers wrap it with nullSafe() to read and
            // write null.
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("defectiveDevices")
        nullableListOfHomepageDefectiveDeviceAdapter.toJson(writer, `value`.defectiveDevices)
        writer.name("shutterStatus")
        nullableServiceStateAdapter.toJson(writer, `value`.shutterStatus)
        writer.name("lastAlert")
        nullableAlertAdapter.toJson(writer, `value`.lastAlert)
        writer.name("technicalIssue")
        nullableIssueAdapter.toJson(writer, `value`.technicalIssue)
        writer.name("nbShutters")
        nullableIntAdapter.toJson(writer, `value`.nbShutters)
        writer.endObject()
    }
}
