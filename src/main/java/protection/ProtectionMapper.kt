package protection

import com.tordavan.epsmobile.features.protection.data.model.entities.SecuritySystem
import com.tordavan.epsmobile.models.global.ServiceState

/**
 * Maps the protection state the back end reports to the mode stored for the security system.
 */
class ProtectionMapper {

    /**
     * No reported state gives no mode; a state other than total, partial or off is stored as
     * UNKNOWN.
     */
    fun toSecurityMode(state: ServiceState?): SecuritySystem.State? = when (state) {
        null -> null
        ServiceState.TOTAL -> SecuritySystem.State.TOTAL
        ServiceState.PARTIAL -> SecuritySystem.State.PARTIAL
        ServiceState.OFF -> SecuritySystem.State.OFF
        else -> SecuritySystem.State.UNKNOWN
    }
}
