/*
 * Runs SecurityCodeListViewModel and SecurityCodeEditViewModel over the real
 * SecurityCodeRepositoryImpl. Each test gets a fresh in-memory Room database and a reflective
 * EpsApiService. The API answers from the mutable serverCodes and records save requests in saved;
 * once serverError is set, it throws that on every call. A test edits these fields between steps
 * to change what the server does. Each repository() call builds a new repository over the same
 * database, so the stored rows are the only state shared between view models and the
 * storedSecondary check. awaitValue advances the main looper and also sleeps briefly so work off
 * that looper can finish.
 */
package com.tordavan.epsmobile.feature.securitycode

import android.os.Looper
import androidx.appcompat.widget.i_2
import androidx.compose.ui.node.j_2
import androidx.lifecycle.SavedStateHandle
import androidx.paging.f_2
import androidx.room.Room
import androidx.test.core.app.ApplicationProvider
import app.security.SecurityCodeHolder
import com.squareup.moshi.Moshi
import com.tordavan.epsmobile.core.data.repository.impl.SecurityCodeRepositoryImpl
import com.tordavan.epsmobile.core.model.SecurityCode
import com.tordavan.epsmobile.core.network.model.SecurityCodeDto
import com.tordavan.epsmobile.core.network.model.SecurityCodeSaveRequestDto
import com.tordavan.epsmobile.core.network.model.SecurityCodesResponseDto
import com.tordavan.epsmobile.core.network.utils.ErrorMapper
import com.tordavan.epsmobile.data.AppDatabase
import converters.ContactJsonConverters
import converters.HomeConverters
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
import java.io.IOException
import java.lang.reflect.Proxy
import java.time.Duration

/**
 * The confidential codes. List: both codes come from the server when none are stored, a tap on a
 * card refreshes first and opens the code as the server now has it, and a failed refresh ends in
 * the error state instead of a spinner. Edit: a code is 4 to 6 digits, and a save is stored locally
 * only once the server has taken it.
 */
@RunWith(RobolectricTestRunner::class)
class SecurityCodeViewModelsTest {

    /**
     * Shared by the database converters and the ErrorMapper.
     */
    private val moshi = Moshi.Builder().build()
    private lateinit var db: AppDatabase

    /**
     * ABONNEMENT arrives as the primary code and AUTRE as the secondary one, as the first test's
     * expected state shows.
     */
    private var serverCodes = listOf(
        SecurityCodeDto(SecurityCodeDto.Type.ABONNEMENT, "1234"),
        SecurityCodeDto(SecurityCodeDto.Type.AUTRE, "5678"),
    )
    /**
     * Checked before the method name, so it fails any call, saves included.
     */
    private var serverError: Throwable? = null
    private val saved = mutableListOf<SecurityCodeSaveRequestDto>()

    private val api = Proxy.newProxyInstance(
        EpsApiService::class.java.classLoader, arrayOf(EpsApiService::class.java)
    ) { _, method, args ->
        serverError?.let { throw it }
        when (method.name) {
            "getSecurityCodes" -> SecurityCodesResponseDto(serverCodes)
            "saveSecurityCode" -> saved.add(args[0] as SecurityCodeSaveRequestDto).let { Unit }
            else -> throw UnsupportedOperationException(method.name)
        }
    } as EpsApiService

    @Before
    fun open() {
        // Room needs an instance of each provided converter; both are given the shared Moshi.
        db = Room.inMemoryDatabaseBuilder(ApplicationProvider.getApplicationContext(), AppDatabase::class.java)
            .addTypeConverter(ContactJsonConverters(moshi))
            .addTypeConverter(HomeConverters(moshi))
            .build()
    }

    @After
    fun close() = db.close()

    /**
     * A new repository on every call; all of them share the database field.
     */
    private fun repository() = SecurityCodeRepositoryImpl(api, db.securityCodeDao(), ErrorMapper(moshi))

    private fun viewModel(): SecurityCodeListViewModel {
        val repository = repository()
        return SecurityCodeListViewModel(j_2(repository, "session"), f_2(repository, "session"))
    }

    /** The edit screen for the secondary code, once the stored codes have been fetched. */
    private fun editViewModel(): SecurityCodeEditViewModel {
        val repository = repository()
        // The codes are fetched and stored first, so the edit screen finds the secondary code
        // 5678.
        runBlocking { repository.refreshCodes("session") }
        val model = SecurityCodeEditViewModel(
            i_2(repository, "session"),
            SecurityCodeHolder(repository),
            SavedStateHandle(mapOf("securityCodeTypeArg" to "SECONDARY")),
        )
        // Waiting for SubmitState.Success ensures the stored code has loaded before the test edits
        // it.
        awaitValue({ model.securityCodeUiState.value }) { it is SubmitState.Success }
        return model
    }

    /**
     * Read through a fresh repository, so the value comes from the database.
     */
    private fun storedSecondary() = runBlocking { repository().getSecurityCodeByType(SecurityCode.Type.SECONDARY) }

    /** Runs the main looper (and the debounce delays on it) until the condition holds. */
    private fun <T> awaitValue(read: () -> T, done: (T) -> Boolean): T {
        // Up to 300 rounds, each with 60 ms of looper time plus 10 ms of real time.
        repeat(300) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(60))
            val value = read()
            if (done(value)) return value
            // The real pause gives work running off the main looper time to finish.
            Thread.sleep(10)
        }
        return read()
    }

    @Test
    fun bothCodesAreFetchedWhenNoneAreStored() {
        val model = viewModel()

        // With an empty database, both codes come from the server.
        val state = awaitValue({ model.uiState.value }) { it is SecurityCodeEditState.Success }

        assertEquals(
            SecurityCodeEditState.Success(
                SecurityCode(SecurityCode.Type.PRIMARY, "1234"),
                SecurityCode(SecurityCode.Type.SECONDARY, "5678"),
            ),
            state,
        )
    }

    @Test
    fun tappedCodeOpensAsTheServerNowHasIt() {
        val model = viewModel()
        awaitValue({ model.uiState.value }) { it is SecurityCodeEditState.Success }
        // Only the secondary code changes on the server, from 5678 to 9999.
        serverCodes = listOf(
            SecurityCodeDto(SecurityCodeDto.Type.ABONNEMENT, "1234"),
            SecurityCodeDto(SecurityCodeDto.Type.AUTRE, "9999"),
        )

        // The tapped card still holds 5678, so opening with 9999 shows the refresh ran before the
        // code was opened.
        model.refresh(SecurityCode(SecurityCode.Type.SECONDARY, "5678"))
        val state = awaitValue({ model.uiStateFlow.value }) { it is SecurityCodeListState.NavigateToEditCode }

        assertEquals(
            SecurityCodeListState.NavigateToEditCode(SecurityCode(SecurityCode.Type.SECONDARY, "9999")),
            state,
        )
    }

    @Test
    fun failedPullRefreshEndsInError() {
        val model = viewModel()
        awaitValue({ model.uiState.value }) { it is SecurityCodeEditState.Success }
        serverError = IOException("offline")

        // null stands for a pull refresh, with no card tapped.
        model.refresh(null)
        val state = awaitValue({ model.uiStateFlow.value }) { it is SecurityCodeListState.Error }

        assertTrue(state is SecurityCodeListState.Error)
    }

    @Test
    fun onlyFourToSixDigitsMakeAValidCode() {
        val model = editViewModel()

        // Three digits are too short and seven too long, and a letter fails even at a length of
        // four.
        val verdicts = listOf("123", "1234", "123456", "1234567", "12a4").map { input ->
            model.onPasswordValueChange(input)
            // Idling after each input lets codeValid catch up before it is read.
            shadowOf(Looper.getMainLooper()).idle()
            model.codeValid.value
        }

        assertEquals(listOf(false, true, true, false, false), verdicts)
    }

    @Test
    fun savedCodeIsSentThenStored() {
        val model = editViewModel()
        model.onPasswordValueChange("2468")

        model.saveCode()
        // Dismissed is reached once the save has succeeded.
        val state = awaitValue({ model.uiState.value }) { it == DeleteState.Dismissed }

        assertEquals(DeleteState.Dismissed, state)
        // The secondary code is sent with the server's AUTRE type.
        assertEquals(SecurityCodeDto(SecurityCodeDto.Type.AUTRE, "2468"), saved.single().codeConfidentiel)
        // The new value is stored only after the server has accepted it.
        assertEquals("2468", storedSecondary().code)
    }

    @Test
    fun refusedSaveKeepsTheStoredCode() {
        val model = editViewModel()
        model.onPasswordValueChange("2468")
        // Set after editViewModel, whose refresh needed the server, so only the save fails.
        serverError = IOException("offline")

        model.saveCode()
        val state = awaitValue({ model.uiState.value }) { it is DeleteState.Error }

        assertTrue(state is DeleteState.Error)
        // The database still holds the value from before the failed save.
        assertEquals("5678", storedSecondary().code)
    }
}
