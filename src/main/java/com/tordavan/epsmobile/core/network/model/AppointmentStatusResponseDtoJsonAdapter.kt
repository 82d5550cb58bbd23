/*
 * Turns AppointmentStatusResponseDto to and from JSON. It hands the status to the Moshi adapter
 * for Status and the details object to the adapter for AppointmentDetailsResponseDto. Both
 * properties are nullable, so fromJson has no null or missing checks: an absent key leaves its
 * property null, and whatever a delegate returns, null included, is stored unchecked. An input of
 * {} therefore yields an object with both properties null.
 */
package com.tordavan.epsmobile.core.network.model

import com.tordavan.epsmobile.core.network.model.AppointmentStatusResponseDto.AppointmentDetailsResponseDto
import com.tordavan.epsmobile.core.network.model.AppointmentStatusResponseDto.Status
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

// THIS CODE IS GENERATED. EDIT AT YOUR OWN RISK

@Suppress("NAME_SHADOWING", "DEPRECATION", "FunctionName", "PLATFORM_CLASS_MAPPED_TO_KOTLIN")
class AppointmentStatusResponseDtoJsonAdapter(
    moshi: Moshi
) : JsonAdapter<AppointmentStatusResponseDto>() {
    private val options: JsonReader.Options = JsonReader.Options.of("statutPriseRendezVous",
        "rendezVousMobile")

    private val statusAdapter: JsonAdapter<Status?> =
        moshi.adapter<Status?>(Status::class.java, emptySet(), "statutPriseRendezVous")

    private val detailsResponseDtoAdapter: JsonAdapter<AppointmentDetailsResponseDto?> =
        moshi.adapter<AppointmentDetailsResponseDto?>(AppointmentDetailsResponseDto::class.java,
            emptySet(), "rendezVousMobile")

    override fun fromJson(reader: JsonReader): AppointmentStatusResponseDto {
        var status: Status? = null
        var rendezVousMobile: AppointmentDetailsResponseDto? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> status = statusAdapter.fromJson(reader)
                // Exceptions thrown by the nested adapter are not caught here, so a malformed
                // rendezVousMobile fails the whole response.
                1 -> rendezVousMobile = detailsResponseDtoAdapter.fromJson(reader)
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        return AppointmentStatusResponseDto(
            statutPriseRendezVous = status,
            rendezVousMobile = rendezVousMobile
        )
    }

    override fun toJson(writer: JsonWriter, value_: AppointmentStatusResponseDto?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("statutPriseRendezVous")
        // Both keys are written every time, even when a value is null. In that case the delegate
        // adapter and the writer decide what is emitted for the null.
        statusAdapter.toJson(writer, value_.statutPriseRendezVous)
        writer.name("rendezVousMobile")
        detailsResponseDtoAdapter.toJson(writer, value_.rendezVousMobile)
        writer.endObject()
    }

    /**
     * 50 equals 21 + 28 + 1: the prefix, the class name and the closing parenthesis.
     */
    override fun toString(): String = buildString(50) {
        append("GeneratedJsonAdapter(").append("AppointmentStatusResponseDto").append(')')
    }
}
