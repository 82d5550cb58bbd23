/*
 * Converts a HomepageCarbon to and from a JSON object. Each of its five properties goes through
 * its own adapter, taken from the Moshi instance at construction. fromJson reads the keys once,
 * matches each to an index in options and keeps the decoded value in a local, then builds
 * HomepageCarbon after endObject. toJson writes the same five keys in a fixed order. Every
 * property here is nullable, so no key is required and no missing-property error can occur.
 */
package com.tordavan.epsmobile.features.home.data.model

import com.tordavan.epsmobile.models.global.ServiceState
import com.tordavan.epsmobile.models.home.Issue
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types

public class HomepageCarbonJsonAdapter(
  moshi: Moshi,
) : JsonAdapter<HomepageCarbon>() {
  /**
   * selectName returns positions 0 to 4 in this list, and the branches in fromJson depend on them.
   * Reordering one without the other sends values to the wrong adapter.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("defectiveDevices",
      "carbonStatus", "lastAlert", "carbonDetectors", "technicalIssue")

  /**
   * The list adapter decodes each element with the HomepageDefectiveDevice adapter that Moshi
   * provides. The last argument only names the property in Moshi's error messages.
   */
  private val nullableListOfHomepageDefectiveDeviceAdapter:
      JsonAdapter<List<HomepageDefectiveDevice>?> = moshi.adapter(Types.newParameterizedType(List::class.java,
      HomepageDefectiveDevice::class.java), emptySet(), "defectiveDevices")

  private val nullableServiceStateAdapter: JsonAdapter<ServiceState?> =
      moshi.adapter(ServiceState::class.java, emptySet(), "carbonStatus")

  private val nullableAlertAdapter: JsonAdapter<HomepageCarbon.Alert?> = moshi.adapter(HomepageCarbon.Alert::class.java,
      emptySet(), "lastAlert")

  private val nullableListOfHomepageDeviceAdapter: JsonAdapter<List<HomepageDevice>?> =
      moshi.adapter(Types.newParameterizedType(List::class.java, HomepageDevice::class.java), emptySet(),
      "carbonDetectors")

  private val nullableIssueAdapter: JsonAdapter<Issue?> = moshi.adapter(Issue::class.java, emptySet(),
      "technicalIssue")

  public override fun toString(): String = "GeneratedJsonAdapter(HomepageCarbon)"

  public override fun fromJson(reader: JsonReader): HomepageCarbon {
    reader.beginObject()
    var defectiveDevices: List<HomepageDefectiveDevice>? = null
    var carbonStatus: ServiceState? = null
    var lastAlert: HomepageCarbon.Alert? = null
    var carbonDetectors: List<HomepageDevice>? = null
    var technicalIssue: Issue? = null
    // A key that appears twice overwrites the earlier value, so the last one wins. An absent key
    // and an explicit null both leave the local null.
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        -1 -> {
          // An unknown key is skipped together with its whole value, however deeply nested, so
          // extra fields do not break reading.
          reader.skipName()
          reader.skipValue()
        }
        0 -> defectiveDevices = nullableListOfHomepageDefectiveDeviceAdapter.fromJson(reader)
        1 -> carbonStatus = nullableServiceStateAdapter.fromJson(reader)
        2 -> lastAlert = nullableAlertAdapter.fromJson(reader)
        3 -> carbonDetectors = nullableListOfHomepageDeviceAdapter.fromJson(reader)
        4 -> technicalIssue = nullableIssueAdapter.fromJson(reader)
      }
    }
    reader.endObject()
    return HomepageCarbon(
      defectiveDevices = defectiveDevices,
      carbonStatus = carbonStatus,
      lastAlert = lastAlert,
      carbonDetectors = carbonDetectors,
      technicalIssue = technicalIssue,
    )
  }

  /**
   * All five names are written even when a value is null. Whether a null pair shows up in the
   * output depends on the writer's serializeNulls setting. A null root value throws instead.
   */
  public override fun toJson(writer: JsonWriter, value_: HomepageCarbon?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("defectiveDevices")
    nullableListOfHomepageDefectiveDeviceAdapter.toJson(writer, value_.defectiveDevices)
    writer.name("carbonStatus")
    nullableServiceStateAdapter.toJson(writer, value_.carbonStatus)
    writer.name("lastAlert")
    nullableAlertAdapter.toJson(writer, value_.lastAlert)
    writer.name("carbonDetectors")
    nullableListOfHomepageDeviceAdapter.toJson(writer, value_.carbonDetectors)
    writer.name("technicalIssue")
    nullableIssueAdapter.toJson(writer, value_.technicalIssue)
    writer.endObject()
  }
}
