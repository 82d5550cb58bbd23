/*
 * Writes or reads a per-key download warning flag in app preferences, with the constructor's mode
 * choosing which; the read side decodes a stored JSON boolean.
 */
package com.tordavan.epsmobile.core.domain.usecase.camera

import com.tordavan.epsmobile.core.data.repository.impl.BooleanTypeToken
import com.google.gson.Gson
import preferences.AppPreferences
import repository.VideoPlayerRepository

class PreferenceWarningUseCase(
    private val key: String,
    private val repository: VideoPlayerRepository,
    private val mode: Int
) {
    // mode 0 stores the download warning flag, any other mode reads it (true when unset)
    fun execute(): Any {
        when (mode) {
            0 -> {
                // This branch returns Unit while the other returns a boolean, which is why execute
                // is typed Any.
                AppPreferences.put(true, "PREF_SHOW_DOWNLOAD_WARNING", key)
                return Unit
            }

            else -> {
                    // The read name joins the constant and key with a hyphen, so key "cam7" reads
                    // "PREF_SHOW_DOWNLOAD_WARNING-cam7".
                    val jsonShowWarning = AppPreferences.getSharedPreferences()
                        .getString("PREF_SHOW_DOWNLOAD_WARNING-$key", null)
                    return if (jsonShowWarning != null) {
                        // A stored value that decodes to JSON null also falls back to true.
                        Gson().fromJson<Any>(jsonShowWarning, BooleanTypeToken().type)
                            ?: true
                    } else {
                        true
                    }
            }
        }
    }
}
