package com.tordavan.epsmobile.features.home.data

import android.content.Context
import androidx.room.Room
import androidx.test.core.app.ApplicationProvider
import application.TestApplication
import com.squareup.moshi.Moshi
import com.tordavan.epsmobile.data.AppDatabase
import com.tordavan.epsmobile.features.home.data.model.HomepageLastState
import com.tordavan.epsmobile.features.home.data.model.HomepageResponse
import com.tordavan.epsmobile.features.home.data.model.ValveStateResponse
import com.tordavan.epsmobile.models.global.ServiceState
import com.tordavan.epsmobile.models.water.ValveAction
import com.tordavan.epsmobile.models.water.ValveMode
import com.tordavan.epsmobile.models.water.ValveSensorState
import converters.ContactJsonConverters
import converters.HomeConverters
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

/**
 * The water configuration screen draws the valve state it observes through getValveStateFlow:
 * nothing before a homepage is stored, then the stored valve state, following later valve updates
 * (an action with no service state of the same name, such as INHIBIT, stores no status).
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = TestApplication::class)
class ValveStateFlowTest {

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

    @Test
    fun observedValveStateFollowsTheStoredHomepage() = runBlocking {
        assertNull(repository.getValveStateFlow().first())

        val valve = ValveStateResponse(ServiceState.OPEN, ValveSensorState.DISINHIBIT, ValveMode.MANUAL,
            false, null, null, null, 12.7f, "2.10")
        repository.saveHomepageResponse(HomepageResponse(
            fire = null, security = null, temperature = null, water = null, carbon = null,
            systemLastState = HomepageLastState(valve, ServiceState.OFF, null, 1L),
            shutter = null,
        ))
        assertEquals(valve, repository.getValveStateFlow().first())

        repository.updateValveStateLegacy(ValveMode.PLANNING, ValveAction.CLOSE.toServiceState())
        assertEquals(ServiceState.CLOSE, repository.getValveStateFlow().first()!!.valveStatus)

        repository.updateValveStateLegacy(ValveMode.PLANNING, ValveAction.INHIBIT.toServiceState())
        val observed = repository.getValveStateFlow().first()!!
        assertNull(observed.valveStatus)
        assertEquals(ValveMode.PLANNING, observed.valveMode)
        assertEquals("2.10", observed.waterPrice)
    }
}
