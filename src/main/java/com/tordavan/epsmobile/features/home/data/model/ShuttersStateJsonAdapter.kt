/*
 * Converts ShuttersState to and from JSON with Moshi, using per-field adapters fetched once from
 * the Moshi instance at construction. fromJson reads fields in any order into locals and skips
 * unknown keys. It then builds the object with the ordinary constructor, or, when "id" was absent,
 * with Kotlin's default-argument constructor found by reflection and cached in constructorRef. An
 * explicit JSON null for a non-null field fails while reading; a missing non-null field fails only
 * after the whole object is consumed.
 */
package com.tordavan.epsmobile.features.home.data.model

import com.tordavan.epsmobile.models.RequestState
import com.tordavan.epsmobile.models.shutters.ShutterState
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import java.lang.reflect.Constructor
import com.squareup.moshi.internal.Util as JsonUtil

class ShuttersStateJsonAdapter(moshi: Moshi) : JsonAdapter<ShuttersState>() {
    /**
     * Filled on the first read that lacks "id"; volatile so other threads see the stored value,
     * and a race only repeats the reflective lookup.
     */
    @Volatile
    private var constructorRef: Constructor<ShuttersState>? = null

    /**
     * The position of each name is the index selectName returns, so branches 0 to 6 in fromJson
     * depend on this exact order.
     */
    private val options: JsonReader.Options =
        JsonReader.Options.of(
            "id",
            "demandStatus",
            "globalShuttersStatus",
            "nbClosedShutters",
            "nbOpenedShutters",
            "allowOpenTemporarily",
            "shuttersProperties"
        )

    private val intAdapter: JsonAdapter<Int> =
        moshi.adapter<Int>(Int::class.javaPrimitiveType!!, setOf(), "id")

    private val requestStateAdapter: JsonAdapter<RequestState> =
        moshi.adapter<RequestState>(RequestState::class.java, setOf(), "demandStatus")

    private val shutterStateAdapter: JsonAdapter<ShutterState> =
        moshi.adapter<ShutterState>(ShutterState::class.java, setOf(), "globalShuttersStatus")

    /**
     * Shared by both shutter counts; the boxed type lets a JSON null come back as null instead of
     * failing.
     */
    private val nullableIntAdapter: JsonAdapter<Int?> =
        moshi.adapter<Int?>(
            Int::class.javaObjectType,
            setOf(), "nbClosedShutters"
        )

    private val nullableBooleanAdapter: JsonAdapter<Boolean?> =
        moshi.adapter<Boolean?>(
            Boolean::class.javaObjectType,
            setOf(), "allowOpenTemporarily"
        )

    private val listOfPropertyAdapter: JsonAdapter<List<ShuttersState.Property>> =
        moshi.adapter<List<ShuttersState.Property>>(
            Types.newParameterizedType(List::class.java, ShuttersState.Property::class.java),
            setOf(),
            "shuttersProperties"
        )

    /**
     * Capacity 35 is exactly the length of the appended text.
     */
    override fun toString(): String = buildString(35) { append("GeneratedJsonAdapter(ShuttersState)") }

    override fun fromJson(reader: JsonReader): ShuttersState {
        reader.beginObject()

        // Stays 0 when "id" is absent; that 0 is then passed but ignored, because bit 0 of mask
        // makes the constructor use the default of 1.
        var id = 0
        // Bit 0 stays set while "id" is absent, so the constructor default is used
        var mask = -1
        var demandStatus: RequestState? = null
        var globalShuttersStatus: ShutterState? = null
        var nbClosedShutters: Int? = null
        var nbOpenedShutters: Int? = null
        var allowOpenTemporarily: Boolean? = null
        var shuttersProperties: List<ShuttersState.Property>? = null

        while (reader.hasNext()) {
            // A key that appears twice overwrites the earlier value, so the last one wins.
            when (reader.selectName(options)) {
                0 -> {
                    id = this.intAdapter.fromJson(reader) ?: throw JsonUtil.unexpectedNull("id", "id", reader)
                    // Clearing bit 0 turns -1 into -2, which equals 1.inv() and marks that no
                    // default is needed.
                    mask = mask and 1.inv()
                }
                1 -> demandStatus = this.requestStateAdapter.fromJson(reader) ?: throw JsonUtil.unexpectedNull("demandStatus", "demandStatus", reader)
                2 -> globalShuttersStatus = this.shutterStateAdapter.fromJson(reader) ?: throw JsonUtil.unexpectedNull("globalShuttersStatus", "globalShuttersStatus", reader)
                3 -> nbClosedShutters = this.nullableIntAdapter.fromJson(reader)
                4 -> nbOpenedShutters = this.nullableIntAdapter.fromJson(reader)
                5 -> allowOpenTemporarily = this.nullableBooleanAdapter.fromJson(reader)
                6 -> shuttersProperties = this.listOfPropertyAdapter.fromJson(reader) ?: throw JsonUtil.unexpectedNull("shuttersProperties", "shuttersProperties", reader)
                -1 -> {
                    // selectName gave -1 for an unknown key, so both its name and value are
                    // skipped to keep the reader on the next key.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }

        // This runs before the missing-property checks, so a missing field is reported only once
        // the whole object has been read.
        reader.endObject()

        // Example: an object with "id":3 leaves mask at -2 and takes this direct path; without
        // "id" mask stays -1 and the path below gives id 1.
        if (mask == 1.inv()) {
            val result = ShuttersState(
                id = id,
                demandStatus = demandStatus ?: throw JsonUtil.missingProperty("demandStatus", "demandStatus", reader),
                globalShuttersStatus = globalShuttersStatus ?: throw JsonUtil.missingProperty("globalShuttersStatus", "globalShuttersStatus", reader),
                nbClosedShutters = nbClosedShutters,
                nbOpenedShutters = nbOpenedShutters,
                allowOpenTemporarily = allowOpenTemporarily,
                shuttersProperties = shuttersProperties ?: throw JsonUtil.missingProperty("shuttersProperties", "shuttersProperties", reader)
            )

            return result
        }

        // Some defaults are needed: go through the synthetic constructor taking the mask
        val localConstructor: Constructor<ShuttersState> = this.constructorRef
            ?: ShuttersState::class.java.getDeclaredConstructor(
                Int::class.javaPrimitiveType,
                RequestState::class.java,
                ShutterState::class.java,
                Int::class.javaObjectType,
                Int::class.javaObjectType,
                Boolean::class.javaObjectType,
                List::class.java,
                Int::class.javaPrimitiveType,
                JsonUtil.DEFAULT_CONSTRUCTOR_MARKER
            ).also { this.constructorRef = it }

        // The trailing arguments are the mask, whose set bits select defaults, and null for the
        // marker parameter that sets this constructor apart from the public one.
        return localConstructor.newInstance(
            id,
            demandStatus ?: throw JsonUtil.missingProperty("demandStatus", "demandStatus", reader),
            globalShuttersStatus ?: throw JsonUtil.missingProperty("globalShuttersStatus", "globalShuttersStatus", reader),
            nbClosedShutters,
            nbOpenedShutters,
            allowOpenTemporarily,
            shuttersProperties ?: throw JsonUtil.missingProperty("shuttersProperties", "shuttersProperties", reader),
            mask,
            null
        )
    }

    /**
     * Names are written in the same order as options; nullable fields are handed to their adapters
     * even when null.
     */
    override fun toJson(writer: JsonWriter, value: ShuttersState?) {
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("id")
        this.intAdapter.toJson(writer, value.id)
        writer.name("demandStatus")
        this.requestStateAdapter.toJson(writer, value.demandStatus)
        writer.name("globalShuttersStatus")
        this.shutterStateAdapter.toJson(writer, value.globalShuttersStatus)
        writer.name("nbClosedShutters")
        this.nullableIntAdapter.toJson(writer, value.nbClosedShutters)
        writer.name("nbOpenedShutters")
        this.nullableIntAdapter.toJson(writer, value.nbOpenedShutters)
        writer.name("allowOpenTemporarily")
        this.nullableBooleanAdapter.toJson(writer, value.allowOpenTemporarily)
        writer.name("shuttersProperties")
        this.listOfPropertyAdapter.toJson(writer, value.shuttersProperties)
        writer.endObject()
    }
}
