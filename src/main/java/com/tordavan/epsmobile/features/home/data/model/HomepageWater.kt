/*
 * Holds the water section of the home page as read from JSON, with every top-level field nullable
 * so that absent data does not fail parsing. The state and issue getters turn a missing status or
 * technical issue into ServiceState.OFF and Issue.NONE for callers. An Alert carries the last
 * alert's id, timestamp, optional debit, reason and parameter list. Each NotificationParam
 * resolves its code into a Key, and each Reason resolves its label through a string resource.
 */
package com.tordavan.epsmobile.features.home.data.model

import androidx.annotation.StringRes
import com.tordavan.epsmobile.models.global.ServiceState
import com.tordavan.epsmobile.models.home.Issue
import com.tordavan.epsmobile.models.signo.JournalItemType
import com.tordavan.protection24.R
import com.tordavan.tools.extensions.getString
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class HomepageWater(
    val waterStatus: ServiceState?,
    val lastAlert: Alert?,
    val defectiveDevices: List<HomepageDefectiveDevice>?,
    val technicalIssue: Issue?,
) {

    val state get() = waterStatus ?: ServiceState.OFF

    val issue get() = technicalIssue ?: Issue.NONE

    @JsonClass(generateAdapter = true)
    data class Alert(
        val id: Long,
        val label: String?,
        val date: Long,
        val debit: Float?,
        val alertReason: Reason?,
        val notificationParams: List<NotificationParam>?,
        val typeTimeLineItem: JournalItemType?,
    ) {

        @JsonClass(generateAdapter = true)
        data class NotificationParam(
            val code: String,
            val value: String
        ) {
            /**
             * Recomputed on every read through Enum.valueOf, which matches names exactly: a code
             * of "DURATION" gives Key.DURATION, while "duration" or any unlisted code throws
             * IllegalArgumentException.
             */
            val key get() = Key.valueOf(code)

            enum class Key {
                DURATION,
                THRESHOLD,
                DAY,
                BEGIN_HOUR,
                END_HOUR,
                CANAL,
            }

        }

        enum class Reason(
            @StringRes
            val labelRes: Int
        ) {
            LEAK(R.string.leak),
            FROST(R.string.frost),
            FLOOD(R.string.flood),
            EXCESS_CONSUMPTION(R.string.excess_consumption),
            PERSISTENT_CONSUMPTION(R.string.persistent_consumption),
            CONSUMPTION_ALARM_TOTAL(R.string.consumption_alarm_total);

            fun toLabel(): String = getString(labelRes)

        }

    }

}
