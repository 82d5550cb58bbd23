/*
 * Validates several FieldValidators as one form.
 */
package app.theme

class ValidatorGroup(val validators: List<FieldValidator<*>>) {
    @Suppress("UNCHECKED_CAST")
    fun validate(all: Boolean): Boolean {
        // With all set, every validator runs so each field shows its own error. Otherwise all()
        // stops at the first failure, and the loop below clears stale errors on fields whose rules
        // now pass.
        return if (all) {
            validators.fold(true) { acc, validator -> acc and validator.validate() }
        } else {
            val success = validators.all { it.validate() }
            // Clears the error of every validator whose rules all pass now
            validators.forEach { validator ->
                validator as FieldValidator<Any?>
                if (validator.predicates.none { it(validator.value.value) }) {
                    validator.error.value = null
                }
            }
            success
        }
    }
}
