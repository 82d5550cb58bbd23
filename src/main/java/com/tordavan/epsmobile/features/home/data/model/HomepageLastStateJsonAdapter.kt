/*
 * Converts HomepageLastState to and from a JSON object with four optional keys, handing each value
 * to an adapter obtained from the Moshi instance given at construction. Reading starts every field
 * as null, matches each key to an index in a fixed option list and builds the object once the
 * closing brace has been consumed. Writing emits the same four keys in a fixed order.
 */
package com.tordavan.epsmobile.features.home.data.model

import com.tordavan.epsmobile.features.protection.data.model.entities.Procedure
import com.tordavan.epsmobile.models.global.ServiceState
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

class HomepageLastStateJsonAdapter(moshi: Moshi) : JsonAdapter<HomepageLastState>() {

    /**
     * The indexes 0 to 3 follow this order and must stay aligned with the branches in fromJson; a
     * new key is appended here and given a matching branch.
     */
    private val options: JsonReader.Options =
        JsonReader.Options.of("valveState", "securityMode", "securityProcedure", "lastUpdate")
    private val nullableValveStateResponseAdapter: JsonAdapter<ValveStateResponse?> =
        moshi.adapter(ValveStateResponse::class.java, emptySet(), "valveState")
    private val nullableServiceStateAdapter: JsonAdapter<ServiceState?> =
        moshi.adapter(ServiceState::class.java, emptySet(), "securityMode")
    private val nullableProcedureAdapter: JsonAdapter<Procedure?> =
        moshi.adapter(Procedure::class.java, emptySet(), "securityProcedure")
    /**
     * javaObjectType asks for the boxed java.lang.Long, whose Moshi adapter accepts JSON null and
     * returns a Kotlin null.
     */
    private val nullableLongAdapter: JsonAdapter<Long?> =
        moshi.adapter(Long::class.javaObjectType, emptySet(), "lastUpdate")

    override fun toString(): String = "GeneratedJsonAdapter(HomepageLastState)"

    /**
     * A key absent from the input leaves its field null, and a repeated key overwrites the earlier
     * value because each branch simply assigns.
     */
    override fun fromJson(reader: JsonReader): HomepageLastState {
        var valveState: ValveStateResponse? = null
        var securityMode: ServiceState? = null
        var securityProcedure: Procedure? = null
        var lastUpdate: Long? = null

        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> valveState = nullableValveStateResponseAdapter.fromJson(reader)
                1 -> securityMode = nullableServiceStateAdapter.fromJson(reader)
                2 -> securityProcedure = nullableProcedureAdapter.fromJson(reader)
                3 -> lastUpdate = nullableLongAdapter.fromJson(reader)
                -1 -> {
                    // Unknown name: skip both the name and its value
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        // Consuming the closing brace leaves the reader positioned after this object, which an
        // enclosing adapter relies on to continue reading.
        reader.endObject()

        return HomepageLastState(valveState, securityMode, securityProcedure, lastUpdate)
    }

    /**
     * A null value is rejected rather than written as JSON null, so nullable references must be
     * written through a wrapping adapter.
     */
    override fun toJson(writer: JsonWriter, value: HomepageLastState?) {
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        // This order sets the output key order and does not depend on the order the keys arrived
        // in.
        writer.name("valveState"); nullableValveStateResponseAdapter.toJson(writer, value.valveState)
        writer.name("securityMode"); nullableServiceStateAdapter.toJson(writer, value.securityMode)
        writer.name("securityProcedure"); nullableProcedureAdapter.toJson(writer, value.securityProcedure)
        writer.name("lastUpdate"); nullableLongAdapter.toJson(writer, value.lastUpdate)
        writer.endObject()
    }
}
