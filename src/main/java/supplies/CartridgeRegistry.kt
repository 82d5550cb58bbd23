/*
 * Lists the cartridge singletons that count as supported; the unknown wrapper is not among them.
 */
package supplies

object CartridgeRegistry {
    /**
     * Each of the eight CartridgeModel singletons appears once here, so a new singleton has to be
     * added to this list to count as supported.
     */
    val supported: List<CartridgeModel> = listOf(
        CartridgeModel.Cli500HfCartridge,
        CartridgeModel.Cli800Cartridge,
        CartridgeModel.Cli810HfCartridge,
        CartridgeModel.Cli810HfBCartridge,
        CartridgeModel.Csk800HfBCartridge,
        CartridgeModel.Lkpes8mFrCartridge,
        CartridgeModel.Lkpes8mp24Cartridge,
        CartridgeModel.GkpS8mCartridge
    )
}
