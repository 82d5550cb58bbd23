/*
 * Valve commands that can also be turned into a ServiceState by their shared constant name.
 */
package com.tordavan.epsmobile.models.water

import com.tordavan.epsmobile.models.global.ServiceState

enum class ValveAction {
    OPEN,
    CLOSE,
    FORCED_CLOSE,
    FORCED_OPEN,
    INHIBIT,
    DISINHIBIT;

    /**
     * valueOf throws for a name that ServiceState lacks, and runCatching turns that into null.
     */
    fun toServiceState(): ServiceState? =
        runCatching { ServiceState.valueOf(name) }.getOrNull()
}
