/*
 * Describes one defective device by id and label, with an optional device type and failure kind.
 * Each failure kind carries a string resource used for display.
 */
package com.tordavan.epsmobile.features.home.data.model

import com.tordavan.epsmobile.features.common.data.model.DeviceType
import com.tordavan.protection24.R
import com.tordavan.tools.extensions.getString as getString2
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class HomepageDefectiveDevice(
    val id: String,
    val label: String,
    val deviceType: DeviceType?,
    val failureType: FailureType?,
) {

    /**
     * toLabel passes labelRes to the imported getString helper. The constant names are what
     * Moshi's enum adapter matches against the JSON strings.
     */
    enum class FailureType(val labelRes: Int) {
        TECHNICAL(R.string.technical),
        BATTERY(R.string.battery),
        LIFETIME(R.string.lifetime),
        TEST(R.string.test);

        fun toLabel() = getString2(labelRes)
    }
}
