/*
 * Composes ShaftPlayer inside a Robolectric activity and inspects the native player objects
 * recorded by the shadow class named in @Config. Each test shows one player and reads the single
 * recorded native player. It then drives player state or the activity lifecycle and idles the main
 * looper so composition effects reach the native side. The recorded list is static, so it is
 * cleared before every test.
 */
package com.tordavan.epsmobile.feature.camera.videoplayer

import android.os.Looper
import androidx.activity.ComponentActivity
import androidx.activity.compose.setContent
import androidx.compose.runtime.Composable
import androidx.compose.runtime.mutableStateOf
import com.quaberex.player.NativePlayerStandIn
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController
import org.robolectric.annotation.Config

/**
 * The camera player on the native player's stand-in: the pipeline built for a stream, and the
 * play, pause, mute and release requests that reach the native side.
 */
@RunWith(RobolectricTestRunner::class)
@Config(sdk = [35], shadows = [NativePlayerStandIn::class], instrumentedPackages = ["com.quaberex.player"])
class ShaftPlayerTest {

    @Before
    fun clearPlayers() = NativePlayerStandIn.players.clear()

    private fun show(content: @Composable () -> Unit): ActivityController<ComponentActivity> {
        // setup() takes the activity through create, start and resume before the content is set.
        val controller = Robolectric.buildActivity(ComponentActivity::class.java).setup()
        controller.get().setContent { content() }
        // Idling lets the composition and its effects run, so the native player exists before the
        // test reads it.
        idle()
        return controller
    }

    private fun idle() = shadowOf(Looper.getMainLooper()).idle()

    @Test
    fun liveRtspStreamIsBuiltForItsCodecAndPlayed() {
        show { ShaftPlayer(streamUri = "rtsp://cam/live", audioCodec = "G711", liveFeed = true, playerState = rememberPlayerState()) }

        val native = NativePlayerStandIn.players.single()
        assertTrue(native.pipeline.startsWith("rtspsrc name=src protocols=4 buffer-mode=1 is-live=true"))
        // The live RTSP source is marked live, and the G711 codec selects the A-law depayloader
        // and decoder.
        assertTrue("G.711 audio is decoded as A-law", native.pipeline.contains("rtppcmadepay ! alawdec"))
        assertEquals("rtsp://cam/live", native.uri)
        assertTrue(native.playing)
    }

    @Test
    fun recordingOverHttpWithoutSoundHasNoAudioBranch() {
        show { ShaftPlayer(streamUri = "https://cam/record.m3u8", audioCodec = "NoSound", liveFeed = false, playerState = rememberPlayerState()) }

        val pipeline = NativePlayerStandIn.players.single().pipeline
        assertTrue(pipeline.startsWith("souphttpsrc name=src ! hlsdemux"))
        // The NoSound codec leaves out the audio sink entirely.
        assertFalse(pipeline.contains("autoaudiosink"))
    }

    @Test
    fun pauseAndMuteRequestsReachThePlayer() {
        // Created outside the composition so the test can change it after the player is shown.
        val state = PlayerState()
        show { ShaftPlayer(streamUri = "rtsp://cam/live", audioCodec = "AAC", liveFeed = true, playerState = state) }
        val native = NativePlayerStandIn.players.single()

        state.playing.value = false
        state.setMuted(true)
        // The changes only reach the native player after the looper runs.
        idle()

        assertFalse(native.playing)
        assertTrue(native.muted)
    }

    @Test
    fun leavingTheScreenPausesAndKillingThePlayerReleasesIt() {
        // Read inside the content lambda, so changing it recomposes the player with killPlayer
        // true.
        val kill = mutableStateOf(false)
        val controller = show {
            ShaftPlayer(streamUri = "rtsp://cam/live", audioCodec = "AAC", liveFeed = true, playerState = rememberPlayerState(), killPlayer = kill.value)
        }
        val native = NativePlayerStandIn.players.single()

        // Pausing and stopping the activity pauses the native player without releasing it.
        controller.pause().stop()
        idle()
        assertFalse(native.playing)

        kill.value = true
        idle()
        assertTrue(native.released)
    }
}
