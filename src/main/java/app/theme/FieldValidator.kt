/*
 * Checks one LiveData value against ordered rules. Each predicate returns true when the value is
 * invalid, and the first such rule's message is posted to error.
 */
package app.theme

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData

class FieldValidator<T>(value: MutableLiveData<T>) {
    val value: LiveData<T> = value
    val predicates = ArrayList<(T?) -> Boolean>()
    /**
     * Kept index-parallel with predicates by addRule.
     */
    val messages = ArrayList<String?>()

    @JvmField val error = MutableLiveData<String?>()

    fun addRule(message: String?, predicate: (T?) -> Boolean) {
        predicates.add(predicate)
        messages.add(message)
    }

    /**
     * Stops at the first failing rule; with no rules, or when all pass, it clears error and
     * returns true.
     */
    fun validate(): Boolean {
        predicates.forEachIndexed { index, predicate ->
            if (predicate(value.value)) {
                error.value = messages[index]
                return@validate false
            }
        }
        error.value = null
        return true
    }
}
