/*
 * Exercises the Room AppDatabase in memory on Robolectric, built with the two Moshi-backed type
 * converters that its JSON columns need. Each test takes one DAO, writes entities, and reads them
 * back through plain getters, existence checks, and observed flows where only the first emission
 * is taken. A fresh database is opened before each test and closed after it, so no rows carry over
 * from one test to the next.
 */
package com.tordavan.epsmobile.data

import android.content.Context
import androidx.room.Room
import androidx.test.core.app.ApplicationProvider
import com.squareup.moshi.Moshi
import com.tordavan.epsmobile.database.model.BillEntity
import com.tordavan.epsmobile.database.model.CameraEntity
import com.tordavan.epsmobile.database.model.EmailEntity
import com.tordavan.epsmobile.database.model.MediaEntity
import com.tordavan.epsmobile.database.model.PhoneNumberEntity
import com.tordavan.epsmobile.database.model.SmartphoneEntity
import com.tordavan.epsmobile.database.model.TemporaryAbsenceEntity
import com.tordavan.epsmobile.features.common.data.model.DeviceType
import com.tordavan.epsmobile.features.signo.data.model.entities.IpLinkRule
import com.tordavan.epsmobile.features.signo.data.model.entities.common.TemperatureDevice
import converters.ContactJsonConverters
import converters.HomeConverters
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import residence.ResidenceEntity

/**
 * The in-memory AppDatabase built the way AppComponent builds it: what the DAOs write is what they
 * read back, and the replace, count and update rules the repositories rely on.
 */
@RunWith(RobolectricTestRunner::class)
class AppDatabaseTest {

    private lateinit var db: AppDatabase

    @Before
    fun open() {
        val context: Context = ApplicationProvider.getApplicationContext()
        val moshi = Moshi.Builder().build()
        // Both converters take the Moshi instance and are handed over ready-made, because the
        // entities with list or nested JSON columns depend on them whenever rows are written or
        // read.
        db = Room.inMemoryDatabaseBuilder(context, AppDatabase::class.java)
            .addTypeConverter(ContactJsonConverters(moshi))
            .addTypeConverter(HomeConverters(moshi))
            .build()
    }

    @After
    fun close() = db.close()

    private fun bill(id: Long, date: Long) =
        BillEntity(id, BillEntity.Type.SUBSCRIPTION, date, 12.5f, includingVat = true, pdfAvailable = false)

    @Test
    fun billsAreReplacedAndReadNewestFirst() = runBlocking {
        val dao = db.databaseDao()
        dao.replaceAll(listOf(bill(1, 100), bill(2, 300)))
        // The second call drops bills 1 and 2 entirely, so replaceAll clears the table before it
        // inserts rather than merging.
        dao.replaceAll(listOf(bill(3, 200), bill(4, 400), bill(5, 50)))

        // The order follows the date, newest first: dates 400, 200 and 50 give ids 4, 3 and 5,
        // whatever order they were inserted in.
        assertEquals(listOf(4L, 3L, 5L), dao.getAll().map { it.id })
        assertEquals(bill(4, 400), dao.getAll().first())
        assertTrue(dao.hasAny())

        // An empty list still clears the table, so hasAny turns false.
        dao.replaceAll(emptyList())
        assertFalse(dao.hasAny())
    }

    @Test
    fun temporaryAbsencesRoundTrip() = runBlocking {
        val dao = db.temporaryAbsenceDao()
        dao.insertAll(
            listOf(
                TemporaryAbsenceEntity(1, 10, 20, "holiday", TemporaryAbsenceEntity.Type.FUTURE),
                TemporaryAbsenceEntity(2, 5, 30, "trip", TemporaryAbsenceEntity.Type.ONGOING),
            )
        )
        assertTrue(dao.hasAbsences())
        assertTrue(dao.existsById(2))
        // Taking first() of the observed row gives its current value, and the type comes back as
        // the enum constant it was saved as.
        assertEquals(TemporaryAbsenceEntity.Type.ONGOING, dao.observeById(2).first()?.type)

        dao.deleteById(2)
        assertFalse(dao.existsById(2))
        assertEquals(listOf(1L), dao.getAll().map { it.id })

        // replaceAll also removes the surviving id 1, leaving only the new row 7.
        dao.replaceAll(listOf(TemporaryAbsenceEntity(7, 1, 2, "past", TemporaryAbsenceEntity.Type.PAST)))
        assertEquals(listOf(7L), dao.observeAll().first().map { it.id })
    }

    @Test
    fun residenceFlagsAndUploadTimesAreUpdatedInPlace() = runBlocking {
        val dao = db.residenceDao()
        // Before anything is saved there is no preferences row, so loadPreferences gives null.
        assertNull(dao.loadPreferences())
        dao.savePreferences(ResidenceEntity(1, 3, null, null, true, false, false, 0))

        dao.setFlags(hasTemporaryAbsence = true, hasPlanningTemporaryAbsences = 2)
        dao.updateLastDateUploadPhoto(1_000L)
        dao.updateLastDateGps(2_000L)

        // The expected row shows the three calls together. photosNumber rises from 3 to 4, both
        // dates are set, and the seventh and eighth columns take true and 2 from setFlags. The
        // first, fifth and sixth columns keep their saved values.
        assertEquals(ResidenceEntity(1, 4, 1_000L, 2_000L, true, false, true, 2), dao.loadPreferences())
        assertEquals(4, dao.observePreferences().first()?.photosNumber)
    }

    @Test
    fun cameraAutoRecordingIsSetOnTheRightCamera() = runBlocking {
        val dao = db.cameraDao()
        fun camera(id: String) = CameraEntity(
            id, "Camera $id", CameraEntity.Thumbnail(null, false, false), "C1", true,
            CameraEntity.Connection(CameraEntity.Connection.Type.WIFI, "home", 80),
            CameraEntity.SdCard(true, false, false, 64, 32, 50.0, CameraEntity.SdCard.State.ENABLED),
            null, CameraEntity.Resolution.FULL_HD, null, false, false, true, true, true,
        )
        dao.insertCamera(camera("a"))
        dao.insertCamera(camera("b"))

        // The update is keyed by id: only camera b changes, and camera a still equals a freshly
        // built entity.
        dao.setCameraState("b", true)

        assertEquals(true, dao.getCameraById("b")?.sdCard?.autoRecordingEnabled)
        assertEquals(false, dao.getCameraById("a")?.sdCard?.autoRecordingEnabled)
        assertEquals(camera("a"), dao.getCameraById("a"))
        // Asking with "b" returns the label of the other camera, so the query lists cameras whose
        // id differs from the argument.
        assertEquals(listOf("Camera a"), dao.getCameraIds("b"))
    }

    @Test
    fun signoDevicesRulesAndMediaAreStoredFromTheMainThread() = runBlocking {
        val devices = db.temperatureDevicesDao()
        devices.insertAll(listOf(TemperatureDevice(1, "Bedroom", DeviceType.TEMPERATURE, true, false)))
        assertEquals(listOf("Bedroom"), devices.getAll().map { it.label })

        db.ipLinkRuleDao().insert(IpLinkRule(5, true, null, null, null))
        assertEquals(true, db.ipLinkRuleDao().observeById(5).first()?.isActive)

        val media = db.mediaDao()
        val photo = MediaEntity("m1", 100, "Living room", "https://camera/m1.jpg", null, MediaEntity.Type.PHOTO)
        // A second upsert with the same id replaces the row instead of adding one, so a single
        // date, 200, remains.
        media.upsert(photo)
        media.upsert(photo.copy(date = 200))
        assertEquals(listOf(200L), media.observeAll().first().map { it.date })
        media.delete(photo)
        assertTrue(media.observeAll().first().isEmpty())
    }

    @Test
    fun contactListsGoThroughTheJsonConverters() = runBlocking(Dispatchers.IO) {
        val dao = db.ipLinkRuleDao()
        val phones = listOf(PhoneNumberEntity("p1", "612345678", "+33", true))
        val emails = listOf(EmailEntity("e1", "a@b.c"))
        val smartphones = listOf(SmartphoneEntity("s1", "Pixel"))
        // Rule 1 carries three non-empty lists written through the JSON converters. Rule 2 has
        // nulls, which must come back as null rather than as empty lists.
        dao.replaceAll(listOf(IpLinkRule(1, true, phones, emails, smartphones), IpLinkRule(2, false, null, null, null)))

        // The rows are keyed by id before checking, so the flow's row order does not matter.
        val rules = dao.observeAll().first().associateBy { it.id }
        assertEquals(phones, rules.getValue(1).phoneNumbers)
        assertEquals(emails, rules.getValue(1).emails)
        assertEquals(smartphones, rules.getValue(1).smartphones)
        assertNull(rules.getValue(2).phoneNumbers)
        assertFalse(rules.getValue(2).isActive)
    }
}
