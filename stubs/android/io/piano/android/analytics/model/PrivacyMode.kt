// Stand-in for the Piano Analytics SDK (io.piano.android:analytics): not served on Maven Central.
package io.piano.android.analytics.model

/** A visitor privacy mode. */
class PrivacyMode(val visitorMode: String) {

    override fun equals(other: Any?): Boolean = other is PrivacyMode && visitorMode == other.visitorMode

    override fun hashCode(): Int = visitorMode.hashCode()

    override fun toString(): String = visitorMode

    companion object {
        /** The visitor consented: everything is measured. */
        @JvmStatic
        val OPTIN = PrivacyMode("optin")

        /** The visitor refused: only the minimum is measured. */
        @JvmStatic
        val OPTOUT = PrivacyMode("optout")
    }
}
