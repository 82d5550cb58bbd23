/*
 * Runs CameraRepositoryImpl.refreshCameras against a proxied EpsApiService and CameraDao. The DAO
 * keeps its rows in a plain list, and the API returns one camera and a three-byte snapshot. The
 * first test checks how each DTO part maps onto CameraEntity and that the snapshot is written
 * under the cache directory. The second stores a row that has an ongoing record, then checks that
 * the refresh overwrites the server fields but keeps that record.
 */
package com.tordavan.epsmobile.core.data.repository.impl

import android.content.Context
import android.util.Base64
import androidx.datastore.core.DataStore
import androidx.datastore.preferences.core.Preferences
import androidx.test.core.app.ApplicationProvider
import com.squareup.moshi.Moshi
import com.tordavan.epsmobile.core.datastore.UserSessionPreferencesDataSource
import com.tordavan.epsmobile.core.network.model.camera.CameraConnectionStatusDto
import com.tordavan.epsmobile.core.network.model.camera.CameraDto
import com.tordavan.epsmobile.core.network.model.camera.CameraResolutionDto
import com.tordavan.epsmobile.core.network.model.camera.CameraSdCardDto
import com.tordavan.epsmobile.core.network.model.camera.CameraSnapshotDto
import com.tordavan.epsmobile.core.network.utils.ErrorMapper
import com.tordavan.epsmobile.core.utils.SessionFeatureHelper
import com.tordavan.epsmobile.database.dao.CameraDao
import com.tordavan.epsmobile.database.model.CameraEntity
import kotlinx.coroutines.flow.emptyFlow
import kotlinx.coroutines.runBlocking
import network.api.EpsApiService
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import java.io.File
import java.lang.reflect.Proxy

/**
 * The camera list (job: see my cameras): a refresh turns the server's cameras into stored rows,
 * keeps what only the phone knows, and saves each camera's snapshot as its thumbnail.
 */
@RunWith(RobolectricTestRunner::class)
class CameraRepositoryImplTest {

    private val context: Context = ApplicationProvider.getApplicationContext()
    /**
     * Holds the camera table: insertCamera appends, updateCamera swaps the row with the same id,
     * and every read comes from this list.
     */
    private val stored = mutableListOf<CameraEntity>()

    /**
     * The capability and setting flags are mixed true and false so that each mapping can be told
     * apart in the assertions.
     */
    private val garden = CameraDto(
        idCamera = "cam1", model = "C500", label = "Garden", hasSDCard = true,
        sdcard = CameraSdCardDto(true, true, 1_000L, 4_000L, 25.0, CameraSdCardDto.PrivateMode.ACCES_LIVE_ALLOW, CameraSdCardDto.SdCardState.ENABLED),
        capacites = CameraDto.CameraCapabilitiesDto(
            led = true, deplacement = true, positionParDefaut = false, modeAnimal = true, resolutionModifiable = true,
            inversionImage = false, wifiModifiable = true, interphonie = false, enregistrementEnDirect = true,
        ),
        parameters = CameraDto.CamaraParametersDto(CameraResolutionDto.FULL_HD, true, true),
        network = CameraDto.CameraConnectionDto("HomeBox", 82, CameraConnectionStatusDto.WIRELESS),
    )

    /**
     * hasCameras, getAllCameras and getCameraById read the list, so the repository can tell a new
     * camera from a known one and choose between insert and update.
     */
    private val dao = proxy<CameraDao> { name, args ->
        when (name) {
            "hasCameras" -> stored.isNotEmpty()
            "getAllCameras" -> stored.toList()
            "getCameraById" -> stored.find { it.id == args[0] }
            "insertCamera" -> { stored += args[0] as CameraEntity; Unit }
            "updateCamera" -> {
                val camera = args[0] as CameraEntity
                // replaceAll keeps the size and position, so single() still holds after an update.
                stored.replaceAll { if (it.id == camera.id) camera else it }
            }
            else -> Unit
        }
    }

    private val api = proxy<EpsApiService> { name, _ ->
        when (name) {
            "listCameras" -> listOf(garden)
            "getSnapshot" -> CameraSnapshotDto(Base64.encodeToString(byteArrayOf(1, 2, 3), Base64.DEFAULT), "jpg", null)
            else -> Unit
        }
    }

    private val repository = CameraRepositoryImpl(
        context, api, dao,
        UserSessionPreferencesDataSource(proxy<DataStore<Preferences>> { _, _ -> emptyFlow<Preferences>() }, Moshi.Builder().build()),
        proxy<SessionFeatureHelper> { _, _ -> false }, ErrorMapper(Moshi.Builder().build()),
    )

    @Test
    fun refreshStoresTheServerCameraWithItsNetworkCardSettingsAndSnapshot() = runBlocking {
        repository.refreshCameras("session")

        val camera = stored.single()
        assertEquals("Garden", camera.label)
        // WIRELESS from the server becomes Type.WIFI, and the network name and 82 are carried
        // over.
        assertEquals(CameraEntity.Connection(CameraEntity.Connection.Type.WIFI, "HomeBox", 82), camera.connection)
        // The two longs swap places: the DTO gets 1_000 then 4_000, and the entity expects 4_000
        // then 1_000, after a third flag set to false.
        assertEquals(CameraEntity.SdCard(true, true, false, 4_000L, 1_000L, 25.0, CameraEntity.SdCard.State.ENABLED), camera.sdCard)
        assertEquals(CameraEntity.Resolution.FULL_HD, camera.resolution)
        assertEquals(true, camera.isAnimalModeEnabled)
        // Flipping is not a capability of this camera, so its setting is unknown rather than on.
        assertEquals(null, camera.isImageFlipped)
        // These expected values agree with the wifiModifiable, deplacement, positionParDefaut and
        // enregistrementEnDirect flags set above.
        assertEquals(listOf(true, true, false, true), listOf(camera.canConfigureConnection, camera.canMoveCamera, camera.canChangeDefaultMonitoringPosition, camera.canRecord))
        val snapshot = File(camera.thumbnail.uri!!)
        // The thumbnail lives at cacheDir/camera/<id>/snapshot- followed by a part the test does
        // not check.
        assertTrue(snapshot.path.startsWith("${context.cacheDir}/camera/cam1/snapshot-"))
        assertEquals(listOf<Byte>(1, 2, 3), snapshot.readBytes().toList())
    }

    @Test
    fun refreshKeepsTheOngoingRecordThePhoneKnows() = runBlocking {
        // A record that the camera from the server does not supply, so only keeping the stored
        // row's field can make it survive the refresh.
        val record = CameraEntity.OngoingSdCardRecord("rec1", 1_700_000_000_000L, CameraEntity.OngoingSdCardRecord.Type.MANUAL)
        // The row has the same id, cam1, so the refresh takes the update path through
        // getCameraById and updateCamera.
        stored += CameraEntity(
            "cam1", "Old name", CameraEntity.Thumbnail(null, false, false), "C500", false, null, null, record,
            null, null, null, false, false, false, false,
        )

        repository.refreshCameras("session")

        // single() shows that the refresh updated the row in place rather than inserting a second
        // one.
        assertEquals("Garden", stored.single().label)
        assertEquals(record, stored.single().ongoingRecord)
    }

    private inline fun <reified T> proxy(crossinline answer: (String, List<Any?>) -> Any?): T =
        Proxy.newProxyInstance(T::class.java.classLoader, arrayOf(T::class.java)) { _, method, args ->
            answer(method.name, args?.filter { it !is kotlin.coroutines.Continuation<*> }.orEmpty())
        } as T
}
