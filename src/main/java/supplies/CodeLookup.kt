/*
 * Turns a raw label code string into its LabelCode singleton and falls back to an unknown wrapper
 * for anything else.
 */
package supplies

object CodeLookup {
    val knownCodes: List<LabelCode> = listOf(
        LabelCode.BirdieCode,
        LabelCode.ResideoCode,
        LabelCode.ReshmeCode,
        LabelCode.RescmiCode,
        LabelCode.SurtecCode
    )

    fun fromCode(code: String?): LabelCode {
        // Matching is exact and case-sensitive. Every known code is non-null, so a null input, or
        // one such as "birdie", yields UnknownLabelCode holding that input.
        return knownCodes.firstOrNull { it.code == code } ?: LabelCode.UnknownLabelCode(code)
    }
}
