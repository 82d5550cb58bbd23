/*
 * Holds a security code tagged as PRIMARY or SECONDARY, with value equality over both the type and
 * the possibly null code.
 */
package com.tordavan.epsmobile.database.model

class SecurityCodeEntity(val type: Type, val code: String?) {
    enum class Type {
        PRIMARY,
        SECONDARY
    }

    override fun equals(obj: Any?): Boolean {
        if (this === obj) {
            return true
        }
        if (obj !is SecurityCodeEntity) {
            return false
        }
        val other = obj
        if (type != other.type) {
            return false
        }
        return if (code != other.code) false else true
    }

    override fun hashCode(): Int {
        val tHash = type.hashCode()
        // A null code hashes as 0, so the result is then just the type hash times 31.
        val cHash = code?.hashCode() ?: 0
        return cHash + tHash * 31
    }

    override fun toString(): String {
        return "SecurityCodeEntity(type=$type, code=$code)"
    }
}
