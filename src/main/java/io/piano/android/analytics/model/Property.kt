/*
 * Pairs a name with a String, Boolean, Int or Long value. Public constructors leave valueType
 * null, while the internal one sets it explicitly. Every constructor rejects
 * PropertyName.RESERVED_NAME with IllegalArgumentException. Equality and hashing use only the
 * name, ignoring case, so Property("Page", "a") equals Property("page", 5).
 */
package io.piano.android.analytics.model

@Suppress("TooManyFunctions")
class Property {
    val name: String

    val value: Any

    /**
     * Null for every property built through the public constructors.
     */
    val valueType: Type?

    constructor(name: String, value: String) {
        require(name != PropertyName.RESERVED_NAME)
        this.name = name
        this.value = value
        valueType = null
    }

    constructor(name: String, value: Boolean) {
        require(name != PropertyName.RESERVED_NAME)
        this.name = name
        this.value = value
        valueType = null
    }

    constructor(name: String, value: Int) {
        require(name != PropertyName.RESERVED_NAME)
        this.name = name
        this.value = value
        valueType = null
    }
    constructor(name: String, value: Long) {
        require(name != PropertyName.RESERVED_NAME)
        this.name = name
        this.value = value
        valueType = null
    }

    internal constructor(name: String, value: Any, valueType: Type?) {
        require(name != PropertyName.RESERVED_NAME)
        this.name = name
        this.value = value
        this.valueType = valueType
    }

    @Suppress("unused")
    enum class Type(val prefix: String) {
        STRING("s"),

        INTEGER("n"),

        FLOAT("f"),

        DATE("d"),

        BOOLEAN("b"),

        STRING_ARRAY("a:s"),

        INTEGER_ARRAY("a:n"),

        FLOAT_ARRAY("a:f"),
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other?.javaClass != Property::class.java) {
            return false
        }
        return if (other is Property) {
            // Value and valueType are ignored, so two properties with the same name but different
            // values still compare equal.
            name.equals(other.name, ignoreCase = true)
        } else {
            false
        }
    }

    override fun hashCode(): Int {
        // Lowercasing keeps the hash consistent with the case-insensitive equals, so "Page" and
        // "PAGE" hash alike.
        return name.lowercase().hashCode()
    }
}
