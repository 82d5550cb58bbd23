package com.tordavan.epsmobile.core.data.repository.impl

import android.os.Build
import app.ui.helpers.ComposeUtils

object PlatformConstants {
    /**
     * Evaluated once when the object is first accessed, then reused.
     */
    val platformHeader: String = ComposeUtils.concat("ANDROID", Build.VERSION.RELEASE)
}
