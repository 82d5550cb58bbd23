/*
 * Listens for Remote Config rollout changes and converts each assignment into a Crashlytics
 * rollout record. The record keeps the rollout id, parameter key, variant id and template version,
 * with the value cut to length. The full list then goes to the user metadata store in one call.
 */
package app.rollout

import com.google.firebase.crashlytics.internal.metadata.RolloutAssignment as j_2
import com.google.firebase.crashlytics.internal.metadata.UserMetadata as n_2
import com.google.firebase.remoteconfig.interop.rollouts.RolloutAssignment as d_2
import com.google.firebase.remoteconfig.interop.rollouts.RolloutsState as e_2
import com.google.firebase.remoteconfig.interop.rollouts.RolloutsStateSubscriber as f_2

    class RolloutsStateListener(
        val rolloutStore: n_2
    ) : f_2 {
        override fun onRolloutsStateChanged(rolloutsState: e_2) {
            val set: Set<d_2> = rolloutsState.rolloutAssignments

            // Sized to the set, so one record per assignment fits without the list growing.
            val assignments = ArrayList<j_2>(set.size)
            for (assignment in set) {
                val rolloutId = assignment.rolloutId
                val parameterKey = assignment.parameterKey
                val parameterValue = assignment.parameterValue
                val variantId = assignment.variantId
                val templateVersion = assignment.templateVersion
                // Values are limited to 256 characters
                val truncatedValue =
                    if (parameterValue.length > 256) parameterValue.substring(0, 256) else parameterValue
                assignments.add(j_2.create(rolloutId, parameterKey, truncatedValue, variantId, templateVersion))
            }

            // The store keeps the list under its own lock and writes a changed list to disk in the
            // background.
            rolloutStore.updateRolloutsState(assignments)
        }
    }
