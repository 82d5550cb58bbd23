/*
 * Drives the absence edit view model against an in-memory Room database and a proxied API, so its
 * save rules are checked through the real repository. Each test seeds one ended and one upcoming
 * absence. It builds the view model with an optional absenceId in its saved state and runs the
 * main looper until the absence state is Loaded. It then calls save and waits until the action
 * state settles. The proxy records every save request in saved, so an empty list proves a refused
 * save never reached the API. All dates are day offsets from now, which is read once per test
 * instance.
 */
package com.tordavan.epsmobile.feature.temporaryabsence

import android.content.Context
import android.os.Looper
import androidx.appcompat.widget.i_2
import androidx.compose.runtime.a2_2
import androidx.compose.runtime.b1_2
import androidx.lifecycle.SavedStateHandle
import androidx.paging.f_2
import androidx.room.Room
import androidx.test.core.app.ApplicationProvider
import com.squareup.moshi.Moshi
import com.tordavan.epsmobile.core.data.repository.impl.TemporaryAbsenceRepositoryImpl
import com.tordavan.epsmobile.core.model.TemporaryAbsence
import com.tordavan.epsmobile.core.network.model.TemporaryAbsenceResponseDto
import com.tordavan.epsmobile.core.network.model.TemporaryAbsenceSaveRequestDto
import com.tordavan.epsmobile.core.network.utils.ErrorMapper
import com.tordavan.epsmobile.data.AppDatabase
import com.tordavan.epsmobile.database.model.TemporaryAbsenceEntity
import com.tordavan.protection24.R
import converters.ContactJsonConverters
import converters.HomeConverters
import kotlinx.coroutines.FlowPreview
import kotlinx.coroutines.runBlocking
import network.api.EpsApiService
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import residence.ResidenceEntity
import java.lang.reflect.Proxy
import java.time.Duration

/**
 * An absence is saved only when it overlaps none of the absences still to come (the one being
 * edited and the ended ones do not count) and lasts at most a year; a past absence opens read-only.
 */
@OptIn(FlowPreview::class)
@RunWith(RobolectricTestRunner::class)
class TemporaryAbsenceEditViewModelTest {

    private val context: Context = ApplicationProvider.getApplicationContext()
    private lateinit var db: AppDatabase
    private lateinit var repository: TemporaryAbsenceRepositoryImpl
    private val moshi = Moshi.Builder().build()
    /**
     * Each request the proxy receives, in order; tests read the ids to tell a create (id -1) from
     * an edit (the edited id).
     */
    private val saved = mutableListOf<TemporaryAbsenceSaveRequestDto>()

    /**
     * One day in milliseconds: 24 × 3600 × 1000 = 86,400,000.
     */
    private val day = 24 * 3600 * 1000L
    private val now = System.currentTimeMillis()
    /**
     * Ran from 30 to 20 days ago with type PAST. The tests expect it to be ignored by the overlap
     * check and to open read-only.
     */
    private val ended = TemporaryAbsenceEntity(1, now - 30 * day, now - 20 * day, "ended", TemporaryAbsenceEntity.Type.PAST)
    /**
     * Runs from 10 to 20 days ahead with id 2. It is the only absence the creation test expects in
     * upcomingAbsences, and the one the edit test opens.
     */
    private val upcoming = TemporaryAbsenceEntity(2, now + 10 * day, now + 20 * day, "upcoming", TemporaryAbsenceEntity.Type.FUTURE)

    /**
     * A dynamic proxy implements the API interface and answers only saveTemporaryAbsence. Any
     * other method throws UnsupportedOperationException with the method name, so a test that
     * triggers an unexpected request fails loudly.
     */
    private val api = Proxy.newProxyInstance(
        EpsApiService::class.java.classLoader, arrayOf(EpsApiService::class.java)
    ) { _, method, args ->
        when (method.name) {
            "saveTemporaryAbsence" -> (args[0] as TemporaryAbsenceSaveRequestDto).let {
                saved += it
                // Echoes the request back as an upcoming absence. A positive id is kept, and a
                // missing or non-positive one becomes 9, so a create sent with id -1 returns id 9
                // and an edit of id 2 returns id 2.
                TemporaryAbsenceResponseDto(it.id?.takeIf { id -> id > 0 } ?: 9, it.dateDebut, it.dateFin, it.description,
                    TemporaryAbsenceResponseDto.Type.A_VENIR)
            }
            else -> throw UnsupportedOperationException(method.name)
        }
    } as EpsApiService

    @Before
    fun open() {
        db = Room.inMemoryDatabaseBuilder(context, AppDatabase::class.java)
            .addTypeConverter(ContactJsonConverters(moshi))
            .addTypeConverter(HomeConverters(moshi))
            .build()
        // The repository gets the proxied API, both DAOs of the fresh database and an ErrorMapper
        // sharing the same Moshi instance.
        repository = TemporaryAbsenceRepositoryImpl(api, db.temporaryAbsenceDao(), db.residenceDao(), ErrorMapper(moshi))
        // runBlocking makes the seeding finish before open returns, so every view model built in a
        // test finds both absences already stored.
        runBlocking {
            db.residenceDao().savePreferences(ResidenceEntity(1, 0, null, null, true, true, false, 0))
            db.temporaryAbsenceDao().insertAll(listOf(ended, upcoming))
        }
    }

    @After
    fun close() = db.close()

    /**
     * The absenceId key is present only when a number is given. With null the saved state is
     * empty, which the creation tests expect to yield the Creation state.
     */
    private fun viewModel(absenceId: Long?) = TemporaryAbsenceEditViewModel(
        f_2("session", repository), b1_2(repository), i_2("session", repository), a2_2("session", repository),
        context, SavedStateHandle(if (absenceId == null) emptyMap() else mapOf("absenceId" to absenceId))
    )

    /** Runs the main looper (and the debounce delays on it) until the condition holds. */
    private fun <T> awaitValue(read: () -> T, done: (T) -> Boolean): T {
        // Up to 300 rounds of 60 ms of looper time each, about 18 s in all, which covers the
        // debounce delays posted on the main looper. The 10 ms real sleep gives work on other
        // threads time to post its results back.
        repeat(300) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(60))
            val value = read()
            if (done(value)) return value
            Thread.sleep(10)
        }
        // On timeout the last value is returned instead of failing here, so the caller's cast or
        // assertion reports the failure.
        return read()
    }

    /**
     * If the state never becomes Loaded, the cast throws ClassCastException and fails the test.
     */
    private fun TemporaryAbsenceEditViewModel.loaded() =
        awaitValue({ absenceUiState.value }) { it is TemporaryAbsenceUiState.Loaded } as TemporaryAbsenceUiState.Loaded

    private fun TemporaryAbsenceEditViewModel.saveAndAwait(start: Long, end: Long): TemporaryAbsenceActionState {
        save(TemporaryAbsence.DateRange(start, end), "note")
        // Waits past both Saving and Saved. The tests expect the state to settle on either an
        // Error with a message or the ActionKind that was performed.
        return awaitValue({ uiState.value }) { it != TemporaryAbsenceActionState.Saving && it != TemporaryAbsenceActionState.Saved }
    }

    @Test
    fun newAbsenceMayNotOverlapAnUpcomingOneButMayOverlapAnEndedOne() {
        val model = viewModel(null)
        val state = model.loaded()
        assertTrue(state is TemporaryAbsenceUiState.Loaded.Creation)
        assertEquals(listOf(2L), state.upcomingAbsences.map { it.id })

        // The range from 15 to 25 days ahead overlaps the upcoming 10 to 20, so it must be refused
        // before any request is sent.
        val refused = model.saveAndAwait(now + 15 * day, now + 25 * day)
        assertEquals(TemporaryAbsenceActionState.Error(message = context.getString(R.string.erreur_overlap_dates_consigne)), refused)
        assertTrue(saved.isEmpty())

        // The range from 25 days ago to 5 days ahead overlaps only the ended absence (30 to 20
        // days ago), so it is accepted and sent with id -1.
        val created = model.saveAndAwait(now - 25 * day, now + 5 * day)
        assertEquals(TemporaryAbsenceActionState.ActionKind.Create, created)
        assertEquals(listOf(-1L), saved.map { it.id })
    }

    @Test
    fun editedAbsenceDoesNotOverlapItself() {
        val model = viewModel(2)
        assertTrue(model.loaded() is TemporaryAbsenceUiState.Loaded.Edition)

        // The range from 12 to 22 days ahead overlaps absence 2's own range of 10 to 20. That is
        // allowed because absence 2 is the one being edited, and the request keeps id 2.
        val edited = model.saveAndAwait(now + 12 * day, now + 22 * day)
        assertEquals(TemporaryAbsenceActionState.ActionKind.Edit, edited)
        assertEquals(listOf(2L), saved.map { it.id })
    }

    @Test
    fun absenceOfMoreThanAYearIsRefused() {
        val model = viewModel(null)
        model.loaded()
        // The range from 30 to 396 days ahead spans 366 days, past the one-year limit.
        val refused = model.saveAndAwait(now + 30 * day, now + 396 * day)
        assertEquals(
            TemporaryAbsenceActionState.Error(message = context.getString(R.string.temporary_absence_save_error_too_long)),
            refused
        )
        assertTrue(saved.isEmpty())
    }

    @Test
    fun pastAbsenceOpensReadOnlyAndIsNeverSaved() {
        val model = viewModel(1)
        assertTrue(model.loaded() is TemporaryAbsenceUiState.Loaded.Visualization)
        model.save(TemporaryAbsence.DateRange(now + 40 * day, now + 41 * day), "note")
        // A fixed ten rounds instead of awaitValue, because the expected state stays Saving and
        // would never meet a stop condition.
        repeat(10) { shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(60)); Thread.sleep(10) }
        assertEquals(TemporaryAbsenceActionState.Saving, model.uiState.value)
        assertTrue(saved.isEmpty())
    }
}
