package mapping

import com.tordavan.epsmobile.core.model.protection.SecuritySystemState
import com.tordavan.epsmobile.features.protection.data.model.entities.SecuritySystem

/**
 * Maps a requested protection state to the state the stored security system takes once the
 * change is done.
 */
object StateMapper {

    fun toSystemState(state: SecuritySystemState): SecuritySystem.State = when (state) {
        SecuritySystemState.TOTAL -> SecuritySystem.State.TOTAL
        SecuritySystemState.PARTIAL -> SecuritySystem.State.PARTIAL
        SecuritySystemState.OFF -> SecuritySystem.State.OFF
    }
}
