/*
 * Records one exception as suppressed by another. It uses Throwable.addSuppressed unless the SDK
 * level read at runtime shows Android below API 19, where the superclass handles it.
 */
package app.throwable

import se.a_2

open class SuppressedExceptionStrategy : a_2() {

    // Android SDK level read by reflection; null when not on Android or not readable
    object SdkVersion {
        /**
         * Each reflective step yields null on any failure, and a non-positive level is also
         * treated as null.
         */
        val sdkInt: Int? = run {
            val sdkVersionClass = try {
                Class.forName("android.os.Build\$VERSION")
            } catch (e: Throwable) {
                null
            }

            val sdkIntField = try {
                sdkVersionClass?.getField("SDK_INT")
            } catch (e: Throwable) {
                null
            }

            val sdkInt: Int? = try {
                sdkIntField?.get(null) as? Int
            } catch (e: Throwable) {
                null
            }

            if (sdkInt == null || sdkInt <= 0) null else sdkInt
        }
    }

    final override fun a(cause: Throwable, exception: Throwable) {
        // Null is handled like a recent level, so addSuppressed is used; Android provides it from
        // API 19.
        if (SdkVersion.sdkInt == null || SdkVersion.sdkInt >= 19) {
            cause.addSuppressed(exception)
        } else {
            super.a(cause, exception)
        }
    }

}
