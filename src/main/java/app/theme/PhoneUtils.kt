package app.theme

import app.core.AppComponent
import io.michaelrocks.libphonenumber.android.PhoneNumberUtil

object PhoneUtils {
    /**
     * Built once, on first access to PhoneUtils, and shared afterwards.
     */
    val phoneUtil: PhoneNumberUtil = PhoneNumberUtil.createInstance(AppComponent.Holder.get())
}
