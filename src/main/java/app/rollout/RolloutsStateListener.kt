package app.rollout

import dd.d_2
import dd.e_2
import dd.f_2
import yb.b_2
import yb.j_2
import yb.l_2
import yb.n_2

    class RolloutsStateListener(
        val rolloutStore: n_2
    ) : f_2 {
        override fun a(rolloutsState: e_2) {
            val set: Set<d_2> = rolloutsState.a()

            val assignments = ArrayList<j_2>(set.size)
            for (assignment in set) {
                val rolloutId = assignment.c()
                val parameterKey = assignment.a()
                val parameterValue = assignment.b()
                val variantId = assignment.e()
                val templateVersion = assignment.d()
                // Values are limited to 256 characters
                val truncatedValue =
                    if (parameterValue.length > 256) parameterValue.substring(0, 256) else parameterValue
                // A 300-character value keeps its first 256 characters, and shorter values pass
                // unchanged.
                assignments.add(b_2(templateVersion, rolloutId, parameterKey, truncatedValue, variantId))
            }

            // Holding the lock across both calls keeps them one step for other code that locks
            // rolloutStore.f.
            synchronized(rolloutStore.f) {
                if (rolloutStore.f.b(assignments)) {
                    val updated: List<j_2> = rolloutStore.f.a()
                    rolloutStore.b.a(l_2(rolloutStore, updated))
                }
            }
        }
    }
