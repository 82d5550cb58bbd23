/*
 * Defines the closed set of label codes: five singletons with fixed names and a data class that
 * carries any other code, which may be null.
 */
package supplies

sealed class LabelCode(open val code: kotlin.String?) {
    object BirdieCode : LabelCode("BIRDIE")

    object ResideoCode : LabelCode("RESIDEO")

    object ReshmeCode : LabelCode("RESHME")

    object RescmiCode : LabelCode("RESCMI")

    object SurtecCode : LabelCode("SURTEC")

    /**
     * toString prints the raw value as a name, for example Unknown(name=null) for a null code.
     */
    data class UnknownLabelCode(override val code: kotlin.String?) : LabelCode(code) {
        override fun toString(): kotlin.String = "Unknown(name=$code)"
    }
}
