/*
 * Decides whether the installed app version is behind the mandatory or optional version that the
 * update provider's config supplies, and whether enough time has passed to show the
 * optional-update dialog again. Both version checks read the installed version and one configured
 * version, turn each into a number with toVersionInt, and compare the two. A version that cannot
 * be parsed is reported to Crashlytics and counts as no update. The dialog check compares the age
 * of a timestamp stored as JSON in shared preferences with the configured interval.
 */
package com.tordavan.epsmobile.features.appupdate

import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import com.google.firebase.crashlytics.FirebaseCrashlytics as CrashReporter
import preferences.AppPreferences
import appupdate.UpdateStateProvider

class AppUpdateManager(val updateProvider: UpdateStateProvider) {

  fun isMandatoryUpdateAvailable(): Boolean {
    val currentVersion = updateProvider.installedVersion()
    val fetchedVersion = updateProvider.config.mandatoryVersion()
    val fetchedVersionInt = fetchedVersion.toVersionInt()
    val currentVersionInt = currentVersion.toVersionInt()

    // A malformed version string on either side is logged and gives false instead of throwing.
    if (fetchedVersionInt == null || currentVersionInt == null) {
      CrashReporter.getInstance().recordException(
        RuntimeException(
          "Unable to verify if a mandatory update is available : " +
              " Fetched version [$fetchedVersion]. Current version [$currentVersion]"
        )
      )
      return false
    }
    // For example, an installed "1.2" becomes 1002000 and a fetched "1.2.3" becomes 1002003, so an
    // update is reported.
    return currentVersionInt < fetchedVersionInt
  }

  fun isOptionalUpdateAvailable(): Boolean {
    val currentVersion = updateProvider.installedVersion()
    val fetchedVersion = updateProvider.config.optionalVersion()
    val fetchedVersionInt = fetchedVersion.toVersionInt()
    val currentVersionInt = currentVersion.toVersionInt()

    if (fetchedVersionInt == null || currentVersionInt == null) {
      CrashReporter.getInstance().recordException(
        RuntimeException(
          "Unable to verify if an optional update is available : " +
              " Fetched version [$fetchedVersion]. User version [$currentVersion]"
        )
      )
      return false
    }
    return currentVersionInt < fetchedVersionInt
  }

  fun shouldShowOptionalDialog(): Boolean {
    val now = System.currentTimeMillis()
    // The last display time is stored as JSON; 0 when nothing was stored yet
    val storedTime =
      AppPreferences.getSharedPreferences().getString("PREF_LAST_OPTIONAL_DIALOG_SHOWN", null)
    val lastTime: Long =
      storedTime?.let { Gson().fromJson<Long>(it, object : TypeToken<Long>() {}.type) } ?: 0L
    val minIntervalMs = updateProvider.config.dialogIntervalMillis()

    // The comparison is strict, so an age equal to the interval still hides the dialog. With
    // nothing stored, lastTime is 0, so the age is the whole epoch time.
    return (now - lastTime) > minIntervalMs
  }

  companion object {
    // Turns "x.y" or "x.y.z" into a comparable number, or null when it cannot be parsed
    fun String.toVersionInt(): Int? {
      val parts = split(".").toMutableList()
      // A two-part version gets a zero patch part, so "1.2" compares like "1.2.0".
      if (parts.size == 2) {
        parts.add("0")
      }
      if (parts.size != 3) {
        return null
      }
      // Each part keeps at most three characters, padded to three before joining, so "1.2.3"
      // becomes 1002003 and "1.2" becomes 1002000; non-digits give null.
      return runCatching { parts.joinToString("") { it.take(3).padStart(3, '0') }.toInt() }.getOrNull()
    }
  }
}
