/*
 * Hands RandomBase the java.util.Random that its RandomHolder returns.
 */
package app.random

import java.util.Random

class PerThreadRandom : RandomBase() {
    @JvmField
    val holder = RandomHolder()
    override fun getRandom(): Random = holder.get() as Random
}
