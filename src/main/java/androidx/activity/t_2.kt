/*
 * Implements a() by passing itself to the function d.
 */
package androidx.activity

class t_2(
    @JvmField val d: (r_2) -> Unit,
    enabled: Boolean,
) : r_2(enabled) {
    override fun a() {
        d(this)
    }
}
