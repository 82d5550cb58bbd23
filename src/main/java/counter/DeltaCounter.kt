/*
 * Holds one mutable integer count that starts at zero unless another value is given, with
 * data-class equality and copy.
 */
package counter

data class DeltaCounter(var count: Int = 0)
