/*
 * Keeps the performance-cookie consent in shared preferences, and copies cookie and country flags
 * from the session helper. The companion methods need no instance.
 */
package com.tordavan.epsmobile.core.data.repository.impl

import com.tordavan.epsmobile.core.model.CookiesAcceptationStatus
import com.tordavan.epsmobile.core.utils.SessionFeatureHelper
import preferences.AppPreferences
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken

class CookiesRepository(
    sessionFeatureHelper: SessionFeatureHelper
) {

    companion object {
        fun getCookiesAcceptationStatus(): CookiesAcceptationStatus {
            // A missing key yields null, which falls through to UNKNOWN instead of being parsed.
            val cookiesAcceptationStatusString = AppPreferences.getSharedPreferences().getString(
                "PERFORMANCE_COOKIES_ACCEPTATION_STATUS",
                null
            )
            return cookiesAcceptationStatusString?.let {
                // The stored text is parsed as JSON into the status enum.
                Gson().fromJson<CookiesAcceptationStatus>(it, object : TypeToken<CookiesAcceptationStatus>() {}.type)
            } ?: CookiesAcceptationStatus.UNKNOWN
        }

        fun setPerformanceCookiesAccepted(accepted: Boolean) {
            AppPreferences.put(
                "PERFORMANCE_COOKIES_ACCEPTATION_STATUS",
                if (accepted) {
                    CookiesAcceptationStatus.ACCEPTED
                } else {
                    CookiesAcceptationStatus.DENIED
                }
            )
        }
    }

    /**
     * These four values are read once, at construction, so later changes in the session helper do
     * not show here.
     */
    val performanceCookiesNeeded = sessionFeatureHelper.isPerformanceCookiesNeeded()
    val functionalCookiesNeeded = sessionFeatureHelper.isFunctionalCookiesNeeded()
    val isFrance = sessionFeatureHelper.isFrance()
    val isBelgium = sessionFeatureHelper.isBelgium()
}
