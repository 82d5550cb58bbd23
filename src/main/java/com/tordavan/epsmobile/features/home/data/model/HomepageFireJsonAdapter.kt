/*
 * Converts HomepageFire to and from JSON with Moshi, handing each property to a sub-adapter that
 * the constructor builds once from the supplied Moshi instance. Reading walks the object, matches
 * each key against the options table by index and keeps the decoded value in a local. Writing
 * emits the five keys in a fixed order. No property is required, so an absent key and an explicit
 * null both give a null field.
 */
package com.tordavan.epsmobile.features.home.data.model

import com.tordavan.epsmobile.models.global.ServiceState
import com.tordavan.epsmobile.models.home.Issue
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types

class HomepageFireJsonAdapter(
    moshi: Moshi,
) : JsonAdapter<HomepageFire>() {
    /**
     * The order of these names fixes the indices that selectName returns in fromJson, so adding or
     * reordering a name means changing the when branches to match.
     */
    private val options: JsonReader.Options =
        JsonReader.Options.of(
            "defectiveDevices",
            "fireStatus",
            "lastAlert",
            "smokeDetectors",
            "technicalIssue",
        )

    /**
     * Types.newParameterizedType supplies the element type that List<HomepageDefectiveDevice>
     * loses at runtime.
     */
    private val nullableListOfHomepageDefectiveDeviceAdapter: JsonAdapter<List<HomepageDefectiveDevice>?> =
        moshi.adapter(
            Types.newParameterizedType(List::class.java, HomepageDefectiveDevice::class.java),
            emptySet(),
            "defectiveDevices",
        )

    private val nullableServiceStateAdapter: JsonAdapter<ServiceState?> =
        moshi.adapter(ServiceState::class.java, emptySet(), "fireStatus")

    private val nullableAlertAdapter: JsonAdapter<HomepageFire.Alert?> =
        moshi.adapter(HomepageFire.Alert::class.java, emptySet(), "lastAlert")

    private val nullableListOfHomepageDeviceAdapter: JsonAdapter<List<HomepageDevice>?> =
        moshi.adapter(
            Types.newParameterizedType(List::class.java, HomepageDevice::class.java),
            emptySet(),
            "smokeDetectors",
        )

    private val nullableIssueAdapter: JsonAdapter<Issue?> =
        moshi.adapter(Issue::class.java, emptySet(), "technicalIssue")

    override fun toString(): String = buildString(34) {
        append("GeneratedJsonAdapter").append('(').append("HomepageFire").append(')')
    }

    override fun fromJson(reader: JsonReader): HomepageFire {
        var defectiveDevices: List<HomepageDefectiveDevice>? = null
        var fireStatus: ServiceState? = null
        var lastAlert: HomepageFire.Alert? = null
        var smokeDetectors: List<HomepageDevice>? = null
        var technicalIssue: Issue? = null

        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> defectiveDevices = nullableListOfHomepageDefectiveDeviceAdapter.fromJson(reader)

                1 -> fireStatus = nullableServiceStateAdapter.fromJson(reader)

                2 -> lastAlert = nullableAlertAdapter.fromJson(reader)

                3 -> smokeDetectors = nullableListOfHomepageDeviceAdapter.fromJson(reader)

                4 -> technicalIssue = nullableIssueAdapter.fromJson(reader)

                -1 -> {
                    // selectName returns -1 for keys outside options, and those keys are skipped
                    // along with their values, so extra fields in the payload do not break
                    // parsing.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // A key seen twice keeps its last value, and a key never seen leaves its field null.
        return HomepageFire(
            defectiveDevices = defectiveDevices,
            fireStatus = fireStatus,
            lastAlert = lastAlert,
            smokeDetectors = smokeDetectors,
            technicalIssue = technicalIssue,
        )
    }

    override fun toJson(writer: JsonWriter, value_: HomepageFire?) {
        // Null is rejected here instead of being written as JSON null, so callers must wrap the
        // adapter with nullSafe() to write it.
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        // A null property is passed to its sub-adapter, which writes JSON null; whether the key
        // then appears depends on the writer's serializeNulls setting.
        writer.name("defectiveDevices")
        nullableListOfHomepageDefectiveDeviceAdapter.toJson(writer, value_.defectiveDevices)
        writer.name("fireStatus")
        nullableServiceStateAdapter.toJson(writer, value_.fireStatus)
        writer.name("lastAlert")
        nullableAlertAdapter.toJson(writer, value_.lastAlert)
        writer.name("smokeDetectors")
        nullableListOfHomepageDeviceAdapter.toJson(writer, value_.smokeDetectors)
        writer.name("technicalIssue")
        nullableIssueAdapter.toJson(writer, value_.technicalIssue)
        writer.endObject()
    }
}
