/*
 * Checks both protection state mappings. toServiceState turns a stored SecuritySystem state into
 * the dashboard's ServiceState, and ProtectionMapper.toSecurityMode turns a reported ServiceState
 * into a stored system mode.
 */
package com.tordavan.epsmobile.features.protection.data

import application.TestApplication
import com.tordavan.epsmobile.features.protection.data.model.entities.SecuritySystem
import com.tordavan.epsmobile.models.global.ServiceState
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import protection.ProtectionMapper

/**
 * The protection state between the back end, the stored security system and the dashboard tile.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = TestApplication::class)
class ProtectionStateTest {

    @Test
    fun dashboardShowsBothTransitionsAsInProgressAndKeepsSettledStates() {
        // Both transitions collapse into IN_PROGRESS, so the tile cannot tell arming from
        // disarming.
        assertEquals(ServiceState.IN_PROGRESS, SecuritySystem.State.ON_IN_PROGRESS.toServiceState())
        assertEquals(ServiceState.IN_PROGRESS, SecuritySystem.State.OFF_IN_PROGRESS.toServiceState())
        assertEquals(ServiceState.PARTIAL, SecuritySystem.State.PARTIAL.toServiceState())
        assertEquals(ServiceState.UNKNOWN, SecuritySystem.State.UNKNOWN.toServiceState())
    }

    @Test
    fun reportedStateIsStoredAsTheSystemModeAndAnythingElseAsUnknown() {
        val mapper = ProtectionMapper()
        assertEquals(SecuritySystem.State.TOTAL, mapper.toSecurityMode(ServiceState.TOTAL))
        assertEquals(SecuritySystem.State.OFF, mapper.toSecurityMode(ServiceState.OFF))
        // IN_PROGRESS has no matching system mode and is stored as UNKNOWN, while a null report
        // maps to null.
        assertEquals(SecuritySystem.State.UNKNOWN, mapper.toSecurityMode(ServiceState.IN_PROGRESS))
        assertNull(mapper.toSecurityMode(null))
    }
}
