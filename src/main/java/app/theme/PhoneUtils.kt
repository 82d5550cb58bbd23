/*
 * Holds a single PhoneNumberUtil, created from the application object when PhoneUtils is first
 * accessed.
 */
package app.theme

import application.ApplicationBase as AppComponent
import io.michaelrocks.libphonenumber.android.PhoneNumberUtil

object PhoneUtils {
    val phoneUtil: PhoneNumberUtil = PhoneNumberUtil.createInstance(AppComponent.get())
}
