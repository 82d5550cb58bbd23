package app.random

import java.util.Random

/**
 * Gives each thread its own [Random], made on the thread's first read.
 */
class RandomHolder : ThreadLocal<Random>() {
    override fun initialValue(): Random = Random()
}
