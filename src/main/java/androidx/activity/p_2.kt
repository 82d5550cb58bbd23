package androidx.activity

class p_2(
    executor: j_2.i_2,
    reportFullyDrawn: f_2,
) {
    @JvmField
    var c = false

    @JvmField
    val a: () -> Unit = reportFullyDrawn

    @JvmField
    val b = Any()

    @JvmField
    val d = ArrayList<() -> Unit>()

    // Marks the report as done and runs every pending callback once.
    fun a() {
        // Setting c and running the callbacks both happen under b.
        synchronized(b) {
            c = true
            for (callback in d) {
                callback()
            }
            // d is cleared only after every callback has run. If a callback throws, d keeps its
            // entries.
            d.clear()
        }
    }
}
