package com.tordavan.epsmobile.features.signo.data

/**
 * A change of the stored notification rules, as the rules list hears of it.
 */
interface SignoRulesUpdate {
    /** Whether any rule was added, changed or removed. */
    fun hasChanges(): Boolean
}
