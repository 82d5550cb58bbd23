/*
 * Models a closed set of four authorization states, each with its own JSON adapter. The three
 * field-less classes override equals and hashCode so that any two instances of one class compare
 * equal. Granted is a data class and compares by authorizationDate.
 */
package com.tordavan.epsmobile.core.model.camera

import com.squareup.moshi.JsonClass

sealed class PublicRecordingAuthorization {
    @JsonClass(generateAdapter = true)
    class NotNeeded : PublicRecordingAuthorization() {

        override fun equals(other: Any?): Boolean = other is NotNeeded

        override fun hashCode(): Int = javaClass.hashCode()
    }

    @JsonClass(generateAdapter = true)
    class Unknown : PublicRecordingAuthorization() {

        override fun equals(other: Any?): Boolean = other is Unknown

        override fun hashCode(): Int = javaClass.hashCode()
    }

    @JsonClass(generateAdapter = true)
    class Requested : PublicRecordingAuthorization() {

        override fun equals(other: Any?): Boolean = other is Requested

        override fun hashCode(): Int = javaClass.hashCode()
    }

    @JsonClass(generateAdapter = true)
    data class Granted(val authorizationDate: Long) : PublicRecordingAuthorization()
}
