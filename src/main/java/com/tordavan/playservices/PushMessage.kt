/*
 * Wraps a push data payload with its send time and derives typed fields from known keys, all
 * computed once at construction. Missing keys give empty strings, the Default type or an empty
 * parameter map, and login is the only field that can be null.
 */
package com.tordavan.playservices

import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import java.time.Instant

data class PushMessage(
    val data: Map<String, String>,
    val sendTime: Instant
) {
    enum class Type {
        Default,
        TechnicalDefect,
        Dijeau,
        InOut,
        Shutter,
        Connection,
        Security
    }

    val title = data["title"].orEmpty()
    val alert = data["alert"].orEmpty()

    /**
     * Any absent or unrecognised function_code maps to Default.
     */
    val type = when (data["function_code"]) {
        "DISJEAU" -> Type.Dijeau
        "SECU" -> Type.Security
        "INOUT" -> Type.InOut
        "COUPIP" -> Type.Connection
        "RIDEAU" -> Type.Shutter
        "DEFAUT" -> Type.TechnicalDefect
        else -> Type.Default
    }
    /**
     * The parameters value is parsed as a JSON object of string values. Malformed JSON, a JSON
     * null or a non-string value falls back to an empty map.
     */
    val parameters = data["parameters"]?.let {
        runCatching {
            Moshi.Builder().build().adapter<Map<String, String>>(
                Types.newParameterizedType(Map::class.java, String::class.java, String::class.java)
            ).fromJson(it)
        }.getOrNull()
    } ?: emptyMap<String, String>()
    val login: String? = parameters["LOGIN"]
}
