/*
 * A Kotlin Random whose nextRandomInt draws from the java.util.Random a subclass supplies.
 */
package app.random

import kotlin.random.Random

abstract class RandomBase : Random() {
    abstract fun getRandom(): java.util.Random
    fun nextRandomInt(): Int = getRandom().nextInt()
}
