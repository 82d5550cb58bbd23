/*
 * Runs TemporaryAbsenceRepositoryImpl on an in-memory Room database and a proxied EpsApiService
 * whose list and delete work on serverAbsences and which logs each method name in calls. Each test
 * starts with one residence row. The repository stores the absences it fetches and recomputes the
 * residence's hasOngoingAbsence and nbPlannedAbsences from the stored rows. The tests cover a
 * single fetch, a delete, a refresh that drops a row, and a server failure mapped to WsError.
 */
package com.tordavan.epsmobile.core.data.repository.impl

import androidx.room.Room
import androidx.test.core.app.ApplicationProvider
import com.squareup.moshi.Moshi
import com.tordavan.epsmobile.core.model.TemporaryAbsence
import com.tordavan.epsmobile.core.model.WsError
import com.tordavan.epsmobile.core.network.model.TemporaryAbsenceDeleteRequestDto
import com.tordavan.epsmobile.core.network.model.TemporaryAbsenceResponseDto
import com.tordavan.epsmobile.core.network.model.TemporaryAbsenceResponseDto.Type.A_VENIR
import com.tordavan.epsmobile.core.network.model.TemporaryAbsenceResponseDto.Type.EN_COURS
import com.tordavan.epsmobile.core.network.utils.ErrorMapper
import com.tordavan.epsmobile.data.AppDatabase
import converters.ContactJsonConverters
import converters.HomeConverters
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import network.api.EpsApiService
import okhttp3.ResponseBody.Companion.toResponseBody
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Assert.fail
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import residence.ResidenceEntity
import retrofit2.HttpException
import retrofit2.Response
import java.lang.reflect.Proxy

/**
 * The absences are read from the local table, fetched from the server only when it is empty, and
 * every change keeps the residence's absence flags in step with the stored absences.
 */
@RunWith(RobolectricTestRunner::class)
class TemporaryAbsenceRepositoryTest {

    private lateinit var db: AppDatabase
    private lateinit var repository: TemporaryAbsenceRepositoryImpl
    private val moshi = Moshi.Builder().build()

    /** What the fake server answers, and what it was asked. */
    private var serverAbsences = listOf<TemporaryAbsenceResponseDto>()
    /**
     * When set, every API call throws it before doing anything, after its name has been logged.
     */
    private var serverError: Throwable? = null
    /**
     * Names of the API methods called, in order, to show when the server was asked.
     */
    private val calls = mutableListOf<String>()

    private val api = Proxy.newProxyInstance(
        EpsApiService::class.java.classLoader, arrayOf(EpsApiService::class.java)
    ) { _, method, args ->
        calls += method.name
        serverError?.let { throw it }
        // Any other method throws, so an unexpected call by the repository fails the test.
        when (method.name) {
            "getTemporaryAbsences" -> serverAbsences
            "deleteTemporaryAbsence" -> {
                val id = (args[0] as TemporaryAbsenceDeleteRequestDto).id
                // Delete also removes the absence from the server's list, so a later fetch does
                // not bring it back.
                serverAbsences = serverAbsences.filter { it.id != id }
                Unit
            }
            else -> throw UnsupportedOperationException(method.name)
        }
    } as EpsApiService

    @Before
    fun open() {
        // Both converters are added as instances built with the same Moshi.
        db = Room.inMemoryDatabaseBuilder(ApplicationProvider.getApplicationContext(), AppDatabase::class.java)
            .addTypeConverter(ContactJsonConverters(moshi))
            .addTypeConverter(HomeConverters(moshi))
            .build()
        repository = TemporaryAbsenceRepositoryImpl(api, db.temporaryAbsenceDao(), db.residenceDao(), ErrorMapper(moshi))
        // Seeds the residence row that the tests later read with loadPreferences()!! once the
        // repository has updated its absence fields.
        runBlocking { db.residenceDao().savePreferences(ResidenceEntity(1, 0, null, null, true, true, false, 0)) }
    }

    @After
    fun close() = db.close()

    @Test
    fun absencesAreFetchedOnceThenReadLocally() = runBlocking(Dispatchers.IO) {
        serverAbsences = listOf(
            TemporaryAbsenceResponseDto(1, 10, 20, "now", EN_COURS),
            TemporaryAbsenceResponseDto(2, 30, 40, "later", A_VENIR),
            TemporaryAbsenceResponseDto(3, 50, 60, "later too", A_VENIR),
        )

        // The first read finds an empty table, so it fetches from the server, stores the three
        // absences and emits them.
        val first = repository.getAllAbsences("sid").first()
        assertEquals(listOf(1L, 2L, 3L), first.map { it.id }.sorted())
        // EN_COURS maps to ONGOING.
        assertEquals(TemporaryAbsence.Type.ONGOING, first.single { it.id == 1L }.type)
        assertEquals(listOf("getTemporaryAbsences"), calls)

        val residence = db.residenceDao().loadPreferences()!!
        assertTrue(residence.hasOngoingAbsence)
        // The one EN_COURS absence sets hasOngoingAbsence, and the two A_VENIR absences give
        // nbPlannedAbsences 2.
        assertEquals(2, residence.nbPlannedAbsences)

        // The table now holds absences, so the server is not asked again.
        repository.getAllAbsences("sid").first()
        assertEquals(listOf("getTemporaryAbsences"), calls)
    }

    @Test
    fun deletingRecomputesTheFlagsFromWhatIsLeft() = runBlocking(Dispatchers.IO) {
        serverAbsences = listOf(
            TemporaryAbsenceResponseDto(1, 10, 20, "now", EN_COURS),
            TemporaryAbsenceResponseDto(2, 30, 40, "later", A_VENIR),
        )
        repository.refreshAbsences("sid")

        // Removes absence 1 on the server and locally, then recomputes the flags: the only ongoing
        // absence is gone, so the flag becomes false and one planned absence remains.
        repository.deleteAbsence("sid", 1)

        assertEquals(listOf(2L), repository.getAllAbsences("sid").first().map { it.id })
        val residence = db.residenceDao().loadPreferences()!!
        assertEquals(false, residence.hasOngoingAbsence)
        assertEquals(1, residence.nbPlannedAbsences)
    }

    @Test
    fun aRefreshDropsTheAbsencesThatTheServerNoLongerHas() = runBlocking(Dispatchers.IO) {
        serverAbsences = listOf(
            TemporaryAbsenceResponseDto(1, 10, 20, "now", EN_COURS),
            TemporaryAbsenceResponseDto(2, 30, 40, "later", A_VENIR),
        )
        repository.refreshAbsences("sid")
        // From now on the server returns only absence 2.
        serverAbsences = serverAbsences.drop(1)

        // The refresh replaces the stored set with the server's, so absence 1 is removed locally
        // and the ongoing flag is recomputed to false.
        repository.refreshAbsences("sid")

        assertEquals(listOf(2L), repository.getAllAbsences("sid").first().map { it.id })
        assertEquals(false, db.residenceDao().loadPreferences()!!.hasOngoingAbsence)
    }

    @Test
    fun aServerErrorKeepsTheLocalRowsAndComesBackAsWsError() = runBlocking(Dispatchers.IO) {
        serverAbsences = listOf(TemporaryAbsenceResponseDto(1, 10, 20, "now", EN_COURS))
        repository.refreshAbsences("sid")
        // From here every API call throws an HTTP 400 whose body carries keyMessage and level.
        serverError = HttpException(
            Response.error<Unit>(400, """{"keyMessage":"ERREUR_INCONNUE","level":"METIER"}""".toResponseBody())
        )

        try {
            repository.deleteAbsence("sid", 1)
            fail("the delete should fail")
        } catch (e: WsError) {
            // ErrorMapper reads the error body and turns level METIER into Level.DOMAIN.
            assertEquals(WsError.Level.DOMAIN, e.level)
        }
        // When the server delete fails, the local row stays.
        assertTrue(db.temporaryAbsenceDao().existsById(1))
    }
}
