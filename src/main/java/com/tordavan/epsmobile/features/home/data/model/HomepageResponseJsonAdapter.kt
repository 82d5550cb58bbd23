/*
 * Converts HomepageResponse to and from JSON, reading and writing eight keys through adapters
 * obtained from Moshi. Only "id" has a constructor default, so fromJson records in a bitmask
 * whether it was read. When it was read, the primary constructor is called directly. Otherwise,
 * Kotlin's default-arguments constructor is found by reflection, cached, and given the mask so
 * that it fills in the default. Writing emits all eight keys in a fixed order.
 */
package com.tordavan.epsmobile.features.home.data.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import java.lang.reflect.Constructor
import com.squareup.moshi.internal.Util as JsonUtil

class HomepageResponseJsonAdapter(moshi: Moshi) : JsonAdapter<HomepageResponse>() {

    /**
     * Indexes 0 to 7 follow this order and must match the branches in fromJson.
     */
    private val options: JsonReader.Options =
        JsonReader.Options.of("id", "fire", "security", "temperature", "water", "carbon", "systemLastState", "shutter")
    /**
     * Int::class.java is the primitive int type, so this adapter does not return null for a JSON
     * null.
     */
    private val intAdapter: JsonAdapter<Int> = moshi.adapter(Int::class.java, emptySet(), "id")
    private val fireAdapter: JsonAdapter<HomepageFire?> = moshi.adapter(HomepageFire::class.java, emptySet(), "fire")
    private val securityAdapter: JsonAdapter<HomepageSecurity?> = moshi.adapter(HomepageSecurity::class.java, emptySet(), "security")
    private val tempAdapter: JsonAdapter<HomepageTemperature?> = moshi.adapter(HomepageTemperature::class.java, emptySet(), "temperature")
    private val waterAdapter: JsonAdapter<HomepageWater?> = moshi.adapter(HomepageWater::class.java, emptySet(), "water")
    private val carbonAdapter: JsonAdapter<HomepageCarbon?> = moshi.adapter(HomepageCarbon::class.java, emptySet(), "carbon")
    private val lastStateAdapter: JsonAdapter<HomepageLastState?> = moshi.adapter(HomepageLastState::class.java, emptySet(), "systemLastState")
    private val shuttersAdapter: JsonAdapter<HomepageShutters?> = moshi.adapter(HomepageShutters::class.java, emptySet(), "shutter")

    /**
     * The reflective constructor is looked up only when an input lacks "id" and is cached
     * afterwards. Volatile makes the cached reference visible to other threads; two threads racing
     * here each perform the lookup, which only repeats work.
     */
    @Volatile
    private var constructorRef: Constructor<HomepageResponse>? = null

    override fun fromJson(reader: JsonReader): HomepageResponse {
        // Zero is only a placeholder. When "id" is missing, bit 0 of the mask stays set and the
        // constructor ignores this value in favour of the default 1.
        var id: Int? = 0
        var fire: HomepageFire? = null
        var security: HomepageSecurity? = null
        var temperature: HomepageTemperature? = null
        var water: HomepageWater? = null
        var carbon: HomepageCarbon? = null
        var lastState: HomepageLastState? = null
        var shutter: HomepageShutters? = null
        // Bit 0 cleared when "id" is present; otherwise the default-value constructor is used
        var mask = -1
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                -1 -> { reader.skipName(); reader.skipValue() }
                // Clearing bit 0 turns the mask from -1, with all bits set, into -2.
                0 -> { id = intAdapter.fromJson(reader) ?: throw JsonUtil.missingProperty("id", "id", reader); mask = mask and 1.inv() }
                1 -> fire = fireAdapter.fromJson(reader)
                2 -> security = securityAdapter.fromJson(reader)
                3 -> temperature = tempAdapter.fromJson(reader)
                4 -> water = waterAdapter.fromJson(reader)
                5 -> carbon = carbonAdapter.fromJson(reader)
                6 -> lastState = lastStateAdapter.fromJson(reader)
                7 -> shutter = shuttersAdapter.fromJson(reader)
            }
        }
        reader.endObject()
        // For example, {"id":5} leaves the mask at -2, and the object is built with id 5. For
        // {"fire":null}, the mask stays -1 and the reflective path below runs.
        if (mask == -2) {
            return HomepageResponse(id!!, fire, security, temperature, water, carbon, lastState, shutter)
        }
        // The parameter list is the eight properties followed by an int mask and the marker type.
        // It must match the data class exactly, or getDeclaredConstructor throws
        // NoSuchMethodException.
        val ctor = constructorRef ?: HomepageResponse::class.java
            .getDeclaredConstructor(Int::class.java, HomepageFire::class.java, HomepageSecurity::class.java, HomepageTemperature::class.java, HomepageWater::class.java, HomepageCarbon::class.java, HomepageLastState::class.java, HomepageShutters::class.java, Int::class.java, JsonUtil.DEFAULT_CONSTRUCTOR_MARKER).also { constructorRef = it }
        // The marker argument is passed as null. Of the mask bits, only bit 0 matters, since "id"
        // is the only parameter with a default.
        return ctor.newInstance(id, fire, security, temperature, water, carbon, lastState, shutter, mask, null)
    }

    /**
     * A null response is rejected rather than written as JSON null.
     */
    override fun toJson(writer: JsonWriter, response: HomepageResponse?) {
        if (response == null) throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        writer.beginObject()
        // "id" is always written, even when it holds the default 1.
        writer.name("id"); intAdapter.toJson(writer, response.id)
        writer.name("fire"); fireAdapter.toJson(writer, response.fire)
        writer.name("security"); securityAdapter.toJson(writer, response.security)
        writer.name("temperature"); tempAdapter.toJson(writer, response.temperature)
        writer.name("water"); waterAdapter.toJson(writer, response.water)
        writer.name("carbon"); carbonAdapter.toJson(writer, response.carbon)
        writer.name("systemLastState"); lastStateAdapter.toJson(writer, response.systemLastState)
        writer.name("shutter"); shuttersAdapter.toJson(writer, response.shutter)
        writer.endObject()
    }

    override fun toString(): String = "GeneratedJsonAdapter(HomepageResponse)"
}
