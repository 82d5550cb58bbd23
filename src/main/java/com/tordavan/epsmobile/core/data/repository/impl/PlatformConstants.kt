/*
 * One platform string built on first access, e.g. ANDROID13 when the OS release is 13.
 */
package com.tordavan.epsmobile.core.data.repository.impl

import android.os.Build

object PlatformConstants {
    val platformHeader: String = "ANDROID" + Build.VERSION.RELEASE
}
