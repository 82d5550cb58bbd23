/*
 * Models cartridge references as a closed set: one singleton per known code, plus a data class
 * that wraps any other code, which may be null.
 */
package supplies

sealed class CartridgeModel(open val code: kotlin.String?) {

    object Lkpes8mFrCartridge : CartridgeModel("LKPES8M-FR")

    object Lkpes8mp24Cartridge : CartridgeModel("LKPES8MP24")

    object Cli500HfCartridge : CartridgeModel("CLI500HF")

    object Cli800Cartridge : CartridgeModel("CLI800")

    object Cli810HfCartridge : CartridgeModel("CLI810HF")

    object Cli810HfBCartridge : CartridgeModel("CLI810HF-B")

    object Csk800HfBCartridge : CartridgeModel("CSK800HF-B")

    object GkpS8mCartridge : CartridgeModel("GKP-S8M")

    /**
     * Unlike the singletons, equality here comes from the wrapped code, so two unknowns with the
     * same code are equal. toString shows the code as a reference.
     */
    data class UnknownCartridgeModel(override val code: String?) : CartridgeModel(code) {
        override fun toString(): String = "Unknown(reference=$code)"
    }
}
