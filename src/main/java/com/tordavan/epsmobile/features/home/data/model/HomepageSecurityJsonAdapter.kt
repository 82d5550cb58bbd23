/*
 * Converts the home page security object to and from JSON for Moshi. Each of the five fields is
 * passed to its own adapter, and these adapters are looked up once in the constructor. Reading
 * accepts keys in any order and matches each one by its index in the options table. Unknown keys
 * are skipped, and a key that never appears is left as null. Writing puts the five names in a
 * fixed order and passes each value to its adapter.
 */
package com.tordavan.epsmobile.features.home.data.model

import com.tordavan.epsmobile.models.PrivateMode
import com.tordavan.epsmobile.models.home.Issue
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonReader.Options
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util as JsonUtil

/**
 * ADAPTATEUR JSON (GÉNÉRÉ)
 * ------------------------
 * Cette classe permet à Moshi de transformer du JSON en modèles HomepageSecurity.
 */
class HomepageSecurityJsonAdapter(
    moshi: Moshi
) : JsonAdapter<HomepageSecurity>() {

    /**
     * The position of each name here is the number that selectName returns in fromJson, so
     * reordering these strings would send values to the wrong variables.
     */
    private val options: Options = Options.of(
        "defectiveDevices",
        "lastAlert",
        "technicalIssue",
        "maintenanceStatus",
        "accesLivePrivateMode",
    )

    /**
     * Types.newParameterizedType describes List<HomepageDefectiveDevice> as a generic type, so
     * Moshi can find an adapter for the element type even though generics are erased at runtime.
     */
    private val nullableListOfHomepageDefectiveDeviceAdapter: JsonAdapter<List<HomepageDefectiveDevice>?> = moshi.adapter(
        Types.newParameterizedType(List::class.java, HomepageDefectiveDevice::class.java),
        emptySet(),
        "defectiveDevices",
    )

    private val nullableAlertAdapter: JsonAdapter<HomepageSecurity.Alert?> = moshi.adapter(
        HomepageSecurity.Alert::class.java,
        emptySet(),
        "lastAlert",
    )

    private val nullableIssueAdapter: JsonAdapter<Issue?> = moshi.adapter(
        Issue::class.java,
        emptySet(),
        "technicalIssue",
    )

    private val nullableMaintenanceStateAdapter: JsonAdapter<HomepageSecurity.MaintenanceState?> = moshi.adapter(
        HomepageSecurity.MaintenanceState::class.java,
        emptySet(),
        "maintenanceStatus",
    )

    private val nullablePrivateModeAdapter: JsonAdapter<PrivateMode?> = moshi.adapter(
        PrivateMode::class.java,
        emptySet(),
        "accesLivePrivateMode",
    )

    override fun toString(): String = "GeneratedJsonAdapter(HomepageSecurity)"

    override fun fromJson(reader: JsonReader): HomepageSecurity {
        var defectiveDevices: List<HomepageDefectiveDevice>? = null
        var lastAlert: HomepageSecurity.Alert? = null
        var technicalIssue: Issue? = null
        var maintenance: HomepageSecurity.MaintenanceState? = null
        var accesLivePrivateMode: PrivateMode? = null

        reader.beginObject()

        // Each branch simply reassigns its variable, so if a key appears twice the later value
        // replaces the earlier one.
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> defectiveDevices = nullableListOfHomepageDefectiveDeviceAdapter.fromJson(reader)
                1 -> lastAlert = nullableAlertAdapter.fromJson(reader)
                2 -> technicalIssue = nullableIssueAdapter.fromJson(reader)
                3 -> maintenance = nullableMaintenanceStateAdapter.fromJson(reader)
                4 -> accesLivePrivateMode = nullablePrivateModeAdapter.fromJson(reader)

                -1 -> {
                    // selectName returns -1 for an unknown key without consuming it, so both the
                    // name and its value must be skipped to leave the reader on the next key.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }

        reader.endObject()
        // No field is required here, so an empty object {} gives a HomepageSecurity with all five
        // raw fields null, and the getters then supply the defaults.
        return HomepageSecurity(
            defectiveDevices = defectiveDevices,
            lastAlert = lastAlert,
            technicalIssue = technicalIssue,
            maintenanceStatus = maintenance,
            accesLivePrivateMode = accesLivePrivateMode
        )
    }

    override fun toJson(
        writer: JsonWriter,
        value_: HomepageSecurity?,
    ) {
        // A null root value is refused; callers that need to write null must wrap this adapter
        // with nullSafe().
        if (value_ == null) throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        writer.beginObject()
        writer.name("defectiveDevices")
        nullableListOfHomepageDefectiveDeviceAdapter.toJson(writer, value_.defectiveDevices)
        writer.name("lastAlert")
        nullableAlertAdapter.toJson(writer, value_.lastAlert)
        writer.name("technicalIssue")
        nullableIssueAdapter.toJson(writer, value_.technicalIssue)
        writer.name("maintenanceStatus")
        nullableMaintenanceStateAdapter.toJson(writer, value_.maintenanceStatus)
        writer.name("accesLivePrivateMode")
        nullablePrivateModeAdapter.toJson(writer, value_.accesLivePrivateMode)
        writer.endObject()
    }
}
