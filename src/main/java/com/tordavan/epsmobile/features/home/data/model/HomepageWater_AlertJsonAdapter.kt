/*
 * Converts HomepageWater.Alert to and from a JSON object with seven keys, passing each value to a
 * sub-adapter obtained from Moshi when this adapter is built. Only id and date are required.
 * fromJson fails on a JSON null for either of them while reading, and on the absence of either
 * after the object closes; every other field may be missing or null. toJson writes all seven keys
 * in a fixed order.
 */
package com.tordavan.epsmobile.features.home.data.model

import com.tordavan.epsmobile.models.signo.JournalItemType
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util as JsonUtil

public class HomepageWater_AlertJsonAdapter(
    moshi: Moshi,
) : JsonAdapter<HomepageWater.Alert>() {
    /**
     * Each name's position is the branch number used in fromJson, so the two lists have to change
     * together.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("id", "label", "date", "debit",
            "alertReason", "notificationParams", "typeTimeLineItem")

    /**
     * Long::class.java is the primitive long type; this one adapter serves both id and date.
     */
    private val longAdapter: JsonAdapter<Long> = moshi.adapter(Long::class.java,
            emptySet(), "id")

    private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java,
            emptySet(), "label")

    /**
     * javaObjectType asks for the boxed Float, so a JSON null for debit is read as null instead of
     * failing.
     */
    private val nullableFloatAdapter: JsonAdapter<Float?> = moshi.adapter(Float::class.javaObjectType,
            emptySet(), "debit")

    private val nullableReasonAdapter: JsonAdapter<HomepageWater.Alert.Reason?> =
            moshi.adapter(HomepageWater.Alert.Reason::class.java, emptySet(), "alertReason")

    private val nullableListOfNotificationParamAdapter:
            JsonAdapter<List<HomepageWater.Alert.NotificationParam>?> =
            moshi.adapter(Types.newParameterizedType(List::class.java,
            HomepageWater.Alert.NotificationParam::class.java), emptySet(),
            "notificationParams")

    private val nullableJournalItemTypeAdapter: JsonAdapter<JournalItemType?> =
            moshi.adapter(JournalItemType::class.java, emptySet(), "typeTimeLineItem")

    public override fun toString(): String = buildString (41) {
            append("GeneratedJsonAdapter(").append("HomepageWater.Alert").append(')') }

    /**
     * Nullable locals track which keys were seen, so a required value that never appears stays
     * null until the final checks. Tracing {"id":7,"date":42,"debit":null} gives id 7, date 42,
     * and null for debit and the other optional fields. Dropping "date" from that input makes the
     * constructor call throw the missing-property error for date.
     */
    public override fun fromJson(reader: JsonReader): HomepageWater.Alert {
        var id: Long? = null
        var label: String? = null
        var date: Long? = null
        var debit: Float? = null
        var alertReason: HomepageWater.Alert.Reason? = null
        var notificationParams: List<HomepageWater.Alert.NotificationParam>? = null
        var typeTimeLineItem: JournalItemType? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                // The elvis check turns a JSON null into a data error naming the field, so a
                // present-but-null id never reaches the constructor.
                0 -> id = longAdapter.fromJson(reader) ?: throw
                        JsonUtil.unexpectedNull("id", "id", reader)
                1 -> label = nullableStringAdapter.fromJson(reader)
                2 -> date = longAdapter.fromJson(reader) ?: throw
                        JsonUtil.unexpectedNull("date", "date", reader)
                3 -> debit = nullableFloatAdapter.fromJson(reader)
                4 -> alertReason = nullableReasonAdapter.fromJson(reader)
                5 -> notificationParams = nullableListOfNotificationParamAdapter.fromJson(reader)
                6 -> typeTimeLineItem = nullableJournalItemTypeAdapter.fromJson(reader)
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // The required-field checks run only after endObject, so an error for a missing id or date
        // is raised after the whole object has been read.
        return HomepageWater.Alert(
            id = id ?: throw JsonUtil.missingProperty("id", "id", reader),
            label = label,
            date = date ?: throw JsonUtil.missingProperty("date", "date", reader),
            debit = debit,
            alertReason = alertReason,
            notificationParams = notificationParams,
            typeTimeLineItem = typeTimeLineItem,
        )
    }

    /**
     * Null is rejected; wrap this adapter with nullSafe() to write a null Alert.
     */
    public override fun toJson(writer: JsonWriter, value: HomepageWater.Alert?) {
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("id")
        longAdapter.toJson(writer, value.id)
        writer.name("label")
        nullableStringAdapter.toJson(writer, value.label)
        writer.name("date")
        longAdapter.toJson(writer, value.date)
        writer.name("debit")
        nullableFloatAdapter.toJson(writer, value.debit)
        writer.name("alertReason")
        nullableReasonAdapter.toJson(writer, value.alertReason)
        writer.name("notificationParams")
        nullableListOfNotificationParamAdapter.toJson(writer, value.notificationParams)
        writer.name("typeTimeLineItem")
        nullableJournalItemTypeAdapter.toJson(writer, value.typeTimeLineItem)
        writer.endObject()
    }
}
