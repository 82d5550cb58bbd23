/*
 * Holds one homepage device: a numeric id, a label, an optional type and activation status, and a
 * required favorite flag.
 */
package com.tordavan.epsmobile.features.home.data.model

import com.tordavan.epsmobile.features.common.data.model.DeviceType
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class HomepageDevice(
    val id: Long,
    val label: String,
    val type: DeviceType?,
    val status: Status?,
    val favorite: Boolean,
) {

    enum class Status {
        ACTIVATED,
        NOT_ACTIVATED
    }
}
