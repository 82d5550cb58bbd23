/*
 * Runs each use case against a proxied repository or DAO whose answer lambda logs the method name
 * and its arguments into calls. The assertions therefore check both what was asked and in what
 * order. proxy drops Continuation arguments, so the logged lists show only the real ones.
 */
package com.tordavan.epsmobile.core.domain.usecase.camera

import app.camera.CameraWifi
import app.camera.VideoStream
import com.tordavan.epsmobile.core.domain.usecase.signo.GetSmartphonesUseCase
import com.tordavan.epsmobile.core.data.repository.impl.NotificationsRepositoryImpl
import com.tordavan.epsmobile.core.model.journal.Media
import com.tordavan.epsmobile.core.network.utils.ErrorMapper
import com.tordavan.epsmobile.database.dao.SmartphoneDao
import com.tordavan.epsmobile.database.model.SmartphoneEntity
import com.squareup.moshi.Moshi
import kotlinx.coroutines.flow.emptyFlow
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.flowOf
import kotlinx.coroutines.runBlocking
import network.api.EpsApiService
import org.junit.Assert.assertEquals
import org.junit.Assert.assertSame
import org.junit.Test
import repository.CameraNetworkRepository
import repository.DetectionRecordingRepository
import repository.VideoPlayerRepository
import java.lang.reflect.Proxy

/**
 * The data layer under the camera and notification screens: which repository call each use case
 * makes and with which ids, and the order in which it hands lists back.
 */
class CameraUseCasesTest {

    /**
     * Each entry is the method name followed by the argument list's toString, such as
     * getWifiListByCameraId[session, cam1].
     */
    private val calls = mutableListOf<String>()

    @Test
    fun wifiListIsAskedForTheCameraOnTheSessionAndSortedByQualityThenName() = runBlocking {
        val repository = proxy<CameraNetworkRepository> { name, args ->
            calls += name + args
            // Returns the same unsorted list for any call, so the use case's own sorting shows in
            // the result.
            listOf(CameraWifi("b", 80), CameraWifi("a", 40), CameraWifi("a", 80))
        }

        // The session id goes to the constructor and the camera id to invoke, and the repository
        // receives the session first.
        val wifis = GetCameraWifiListUseCase("session", repository)("cam1")

        assertEquals(listOf("getWifiListByCameraId[session, cam1]"), calls)
        // Sorted by quality from highest, then by name: both entries at 80 come first with a
        // before b, then a at 40.
        assertEquals(listOf(CameraWifi("a", 80), CameraWifi("b", 80), CameraWifi("a", 40)), wifis)
    }

    @Test
    fun videoPlayerUseCaseModeChoosesDeleteStreamOrStopOfTheRecord() = runBlocking {
        val stream = VideoStream("rtsp://cam1", VideoStream.CameraOptions(false, false, false, false, false, false, false, true))
        val repository = proxy<VideoPlayerRepository> { name, args ->
            calls += name + args
            if (name == "getRecordStream") stream else Unit
        }

        // The int picks the action: 0 deletes the record, 1 fetches its stream and returns it, 3
        // stops it. Each passes the camera, the record and the session in that order.
        VideoPlayerUseCase("session", repository, 0).execute("cam1", "rec1")
        val played = VideoPlayerUseCase("session", repository, 1).execute("cam1", "rec1")
        VideoPlayerUseCase("session", repository, 3).execute("cam1", "rec1")

        assertSame(stream, played)
        assertEquals(
            listOf(
                "deleteCameraRecord[cam1, rec1, session]",
                "getRecordStream[cam1, rec1, session]",
                "stopCameraRecord[cam1, rec1, session]",
            ),
            calls,
        )
    }

    @Test
    fun detectionVideoIsDeletedOnlyWhenStored() = runBlocking {
        val video = Media("media1", 0L, "Garden", "https://videos/1", null, Media.Type.VIDEO)
        // Starts empty, so the first call finds no stored media.
        var stored = emptyFlow<Media>()
        val repository = proxy<DetectionRecordingRepository> { name, args ->
            calls += name + args.map { (it as? Media)?.id ?: it }
            // deleteMedia's flow logs deleted only when it is collected, so that entry shows the
            // use case collected it.
            if (name == "getMedia") stored else flow<Unit> { calls += "deleted"; emit(Unit) }
        }
        val useCase = DeleteDetectionRecordingUseCase("session", repository)

        // No media is stored yet, so getMedia is asked with the id and VIDEO, and nothing is
        // deleted.
        useCase("item1", "media1")
        stored = flowOf(video)
        // Now the media is found, so deleteMedia gets the item, the media and the session, and its
        // flow is collected.
        useCase("item1", "media1")

        assertEquals(
            listOf(
                "getMedia[media1, VIDEO]",
                "getMedia[media1, VIDEO]",
                "deleteMedia[item1, media1, session]",
                "deleted",
            ),
            calls,
        )
    }

    @Test
    fun smartphonesListThisPhoneFirstThenByName() = runBlocking {
        // Every DAO call returns the same three phones, with the current phone last.
        val dao = proxy<SmartphoneDao> { _, _ ->
            listOf(SmartphoneEntity("p2", "Zoe"), SmartphoneEntity("p3", "Anna"), SmartphoneEntity("me", "Robert"))
        }
        val repository = NotificationsRepositoryImpl(proxy<EpsApiService> { _, _ -> Unit }, dao, ErrorMapper(Moshi.Builder().build()))

        val phones = GetSmartphonesUseCase(repository, "me")()

        // The phone whose id matches the one given to the use case comes first and is marked
        // isThisPhone; the others follow in name order.
        assertEquals(listOf("Robert", "Anna", "Zoe"), phones.map { it.name })
        assertEquals(listOf(true, false, false), phones.map { it.isThisPhone })
    }

    private inline fun <reified T> proxy(crossinline answer: (String, List<Any?>) -> Any?): T =
        Proxy.newProxyInstance(T::class.java.classLoader, arrayOf(T::class.java)) { _, method, args ->
            answer(method.name, args?.filter { it !is kotlin.coroutines.Continuation<*> }.orEmpty())
        } as T
}
