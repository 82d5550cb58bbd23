/*
 * Runs two repositories against EpsApiService and PreferencesDao built as reflection proxies,
 * whose answer lambdas record the arguments and count the calls. The sponsorship test reads the
 * last DTO handed to sponsorFriend to see how the prefix and the number were rewritten. The
 * residence test makes getResidence throw, then checks that nothing reaches the DAO and that each
 * read asks the server again.
 */
package com.tordavan.epsmobile.core.data.repository.impl

import android.content.Context
import androidx.test.core.app.ApplicationProvider
import com.squareup.moshi.Moshi
import com.tordavan.epsmobile.core.model.SponsoringRequest
import com.tordavan.epsmobile.core.model.WsError
import com.tordavan.epsmobile.core.network.model.SponsoringRequestDto
import com.tordavan.epsmobile.core.network.utils.ErrorMapper
import com.tordavan.epsmobile.core.network.utils.NetworkImageHelper
import com.tordavan.epsmobile.core.utils.SessionFeatureHelper
import com.tordavan.epsmobile.database.dao.PreferencesDao
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import network.api.EpsApiService
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertThrows
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import residence.ResidenceEntity
import java.io.IOException
import java.lang.reflect.Proxy
import java.time.ZoneId

/**
 * Account screens' data: the friend's phone number as the sponsorship request sends it, and the
 * residence summary when the server cannot be reached.
 */
@RunWith(RobolectricTestRunner::class)
class AccountRepositoriesTest {

    private val context: Context = ApplicationProvider.getApplicationContext()
    /**
     * Every request passed to sponsorFriend, in order; sponsor reads the last one.
     */
    private val sent = mutableListOf<Any?>()
    /**
     * Counts getResidence calls, each of which throws IOException.
     */
    private var residenceCalls = 0

    /**
     * sponsorFriend records its request, getResidence fails as an unreachable server would, and
     * any other method returns Unit.
     */
    private val api = proxy<EpsApiService> { name, args ->
        when (name) {
            "sponsorFriend" -> { sent += args[0]; Unit }
            "getResidence" -> { residenceCalls++; throw IOException("offline") }
            else -> Unit
        }
    }

    /**
     * Sends a fixed request with the given prefix and number, waits for the first emission of the
     * result flow, and returns the phone part of the DTO the API received.
     */
    private fun sponsor(prefix: String, number: String): SponsoringRequestDto.PhoneNumber? {
        val request = SponsoringRequest(
            SponsoringRequest.Address("Lyon", "69001", "1 rue de la Paix"), prefix, number, null,
            SponsoringRequest.HomeType.FLAT, SponsoringRequest.Civility.FEMALE, "Martin", "Claire",
            SponsoringRequest.GiftType.KEY_BOX,
        )
        runBlocking { SponsorshipRepositoryImpl(api, context).sendSponsoringRequest(request, "session").first() }
        return (sent.last() as SponsoringRequestDto).phone
    }

    @Test
    fun sponsoredPhoneNumberIsNationalInFranceAndInternationalElsewhere() {
        // French numbers are sent in national form: +33 with 612345678 gives 0612345678 and an
        // empty prefix. A number that already starts with 0 is kept as it is.
        assertEquals(SponsoringRequestDto.PhoneNumber(number = "0612345678", prefix = ""), sponsor("+33", "612345678"))
        assertEquals(SponsoringRequestDto.PhoneNumber(number = "0612345678", prefix = ""), sponsor("+33", "0612345678"))
        // For other countries the + becomes 00 and the number's leading 0 is dropped: +44 with
        // 07700900123 gives prefix 0044 and 7700900123.
        assertEquals(SponsoringRequestDto.PhoneNumber(number = "7700900123", prefix = "0044"), sponsor("+44", "07700900123"))
        val request = sent.last() as SponsoringRequestDto
        assertEquals(listOf("session", "Martin", "Claire"), listOf(request.idSession, request.name, request.firstName))
        // The KEY_BOX gift is sent as COFFRE_CLES.
        assertEquals(SponsoringRequestDto.GiftType.COFFRE_CLES, request.gift)
    }

    @Test
    fun unreachableResidenceFailsWithoutStoringAndIsAskedAgain() = runBlocking {
        // Holds the residence row: loadPreferences reads it and savePreferences sets it, so null
        // at the end means nothing was saved.
        val row = MutableStateFlow<ResidenceEntity?>(null)
        val dao = proxy<PreferencesDao> { name, args ->
            when (name) {
                "loadPreferences" -> row.value
                "observePreferences" -> row
                "savePreferences" -> { row.value = args[0] as ResidenceEntity; Unit }
                else -> Unit
            }
        }
        val repository = ResidenceRepositoryImpl(
            api, dao, proxy<SessionFeatureHelper> { _, _ -> true }, NetworkImageHelper(context),
            ErrorMapper(Moshi.Builder().build()), ZoneId.of("Europe/Paris"),
        )

        // Two reads in a row, and each throws WsError rather than IOException. The call count of 2
        // shows the failure is not kept, so the second read asks the server again.
        repeat(2) {
            assertThrows(WsError::class.java) { runBlocking { repository.getResidenceInfo("session").first() } }
        }

        assertNull(row.value)
        assertEquals(2, residenceCalls)
    }

    /**
     * Builds a JDK proxy of interface T that passes each call to answer as the method name and an
     * argument list. Suspend functions get a Continuation as an extra argument; it is filtered out
     * so answer sees only the real arguments. A null args array becomes an empty list.
     */
    private inline fun <reified T> proxy(crossinline answer: (String, List<Any?>) -> Any?): T =
        Proxy.newProxyInstance(T::class.java.classLoader, arrayOf(T::class.java)) { _, method, args ->
            answer(method.name, args?.filter { it !is kotlin.coroutines.Continuation<*> }.orEmpty())
        } as T
}
