/*
 * Runs HomepageRepositoryImpl over an in-memory Room database holding the stored homepage, which
 * the valve and shutters calls read and rewrite. allowMainThreadQueries lets the non-suspending
 * repository calls run directly on the test thread, while the flow test uses runBlocking. Each
 * test opens a fresh database in open and closes it in close, so no stored homepage carries over
 * between tests.
 */
package com.tordavan.epsmobile.features.home.data

import android.content.Context
import androidx.room.Room
import androidx.test.core.app.ApplicationProvider
import application.TestApplication
import com.squareup.moshi.Moshi
import com.tordavan.epsmobile.data.AppDatabase
import com.tordavan.epsmobile.features.home.data.model.HomepageLastState
import com.tordavan.epsmobile.features.home.data.model.HomepageResponse
import com.tordavan.epsmobile.features.home.data.model.ShuttersState
import com.tordavan.epsmobile.features.home.data.model.ValveStateResponse
import com.tordavan.epsmobile.models.RequestState
import com.tordavan.epsmobile.models.global.ServiceState
import com.tordavan.epsmobile.models.shutters.ShutterState
import com.tordavan.epsmobile.models.water.ValveMode
import com.tordavan.epsmobile.models.water.ValveSensorState
import converters.ContactJsonConverters
import converters.HomeConverters
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

/**
 * The stored homepage the dashboard tiles read: valve updates touch only the valve state of the
 * stored homepage, and the shutters state follows the allow-opening and delete rules.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = TestApplication::class)
class HomepageRepositoryImplTest {

    private lateinit var db: AppDatabase
    private lateinit var repository: HomepageRepositoryImpl

    @Before
    fun open() {
        val context: Context = ApplicationProvider.getApplicationContext()
        val moshi = Moshi.Builder().build()
        db = Room.inMemoryDatabaseBuilder(context, AppDatabase::class.java)
            .addTypeConverter(ContactJsonConverters(moshi))
            .addTypeConverter(HomeConverters(moshi))
            .allowMainThreadQueries()
            .build()
        repository = HomepageRepositoryImpl(db.homepageDao())
    }

    @After
    fun close() = db.close()

    /**
     * Fixes the sensor state to INHIBIT and the average consumption to 3.5, so a test can see
     * whether fields it did not update survive a partial update.
     */
    private fun valve(mode: ValveMode, status: ServiceState, price: String?) =
        ValveStateResponse(status, ValveSensorState.INHIBIT, mode, false, null, null, null, 3.5f, price)

    /**
     * Only the valve and the system state are set. lastUpdate is 42, which lets the test check
     * that valve updates leave the rest of the homepage alone.
     */
    private fun homepage(valve: ValveStateResponse?) = HomepageResponse(
        fire = null, security = null, temperature = null, water = null, carbon = null,
        systemLastState = HomepageLastState(valve, ServiceState.OFF, null, 42L),
        shutter = null,
    )

    @Test
    fun valveUpdatesReplaceOnlyTheStoredValveState() {
        repository.saveHomepageResponse(homepage(valve(ValveMode.MANUAL, ServiceState.OPEN, "2.10")))

        // updateValveStateLegacy changes only mode and status, and updateWaterPrice changes only
        // the price. The asserts below also check the untouched 3.5 consumption and lastUpdate 42.
        repository.updateValveStateLegacy(ValveMode.PLANNING, ServiceState.CLOSE)
        repository.updateWaterPrice("3.40")

        val stored = repository.getHomepageResponse()!!
        val valve = repository.getValveState2()!!
        assertEquals(ValveMode.PLANNING, valve.valveMode)
        assertEquals(ServiceState.CLOSE, valve.valveStatus)
        assertEquals("3.40", valve.waterPrice)
        assertEquals(3.5f, valve.averageConsumption)
        assertEquals(42L, stored.systemLastState!!.lastUpdate)

        // saveValveState replaces the whole valve rather than merging it, so the new value's null
        // price clears the earlier 3.40.
        repository.saveValveState(valve(ValveMode.MANUAL, ServiceState.FORCED_OPEN, null))
        assertEquals(ServiceState.FORCED_OPEN, repository.getValveState2()!!.valveStatus)
        assertNull(repository.getValveState2()!!.waterPrice)
    }

    @Test
    fun valveStateFlowFollowsTheStoredHomepage() = runBlocking {
        repository.saveHomepageResponse(homepage(valve(ValveMode.ENSLAVEMENT, ServiceState.OPEN, null)))
        assertEquals(ValveMode.ENSLAVEMENT, repository.getValveStateFlow().first()!!.valveMode)

        // Saving a homepage without a valve makes the flow's next first value null.
        repository.saveHomepageResponse(homepage(null))
        assertNull(repository.getValveStateFlow().first())
    }

    @Test
    fun valveUpdatesWithoutAStoredHomepageWriteNothing() {
        // With no homepage stored, both valve writes have no row to update, and neither call
        // creates one.
        repository.saveValveState(valve(ValveMode.MANUAL, ServiceState.OPEN, "1.00"))
        repository.updateWaterPrice("3.40")

        assertNull(repository.getHomepageResponse())
        assertNull(repository.getValveState2())
    }

    @Test
    fun shuttersOpeningAllowanceIsClearedAndANullStateDeletes() {
        repository.saveShuttersState(
            ShuttersState(
                demandStatus = RequestState.OK,
                globalShuttersStatus = ShutterState.CLOSE,
                nbClosedShutters = 3,
                nbOpenedShutters = 2,
                allowOpenTemporarily = true,
                shuttersProperties = emptyList(),
            )
        )

        // Clears the temporary-opening allowance only. The read-back model renames the fields, and
        // the closed count of 3 survives.
        repository.updateShuttersStateAllowOpenTemporarily()
        val shutters = repository.getShuttersState()!!
        assertFalse(shutters.isTemporaryOpeningAllowed)
        assertEquals(3, shutters.closedShuttersCount)

        // Saving null deletes the stored shutters state rather than keeping the old one.
        repository.saveShuttersState(null)
        assertNull(repository.getShuttersState())
    }
}
