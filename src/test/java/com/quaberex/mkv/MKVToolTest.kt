/*
 * Checks MKVTool's conversion under Robolectric, with the native player class shadowed by
 * NativePlayerStandIn. That shadow records each player's pipeline, uri and playing flag in its
 * players list. The list is shared across tests, so clearPlayers empties it before each one.
 */
package com.quaberex.mkv

import android.os.Environment
import android.os.Looper
import androidx.test.core.app.ApplicationProvider
import com.quaberex.player.NativePlayerStandIn
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowEnvironment

/**
 * MKV to MP4 conversion on the native player's stand-in: the muxing pipeline, the input set once
 * the pipeline is ready, and no conversion without writable storage.
 */
@RunWith(RobolectricTestRunner::class)
@Config(sdk = [35], shadows = [NativePlayerStandIn::class], instrumentedPackages = ["com.quaberex.player"])
class MKVToolTest {

    /**
     * Clearing lets single() and isEmpty() see only the players created by the current test.
     */
    @Before
    fun clearPlayers() = NativePlayerStandIn.players.clear()

    @Test
    fun convertsTheRecordingIntoAnMp4NamedAfterIt() {
        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED)
        val tool = MKVTool(ApplicationProvider.getApplicationContext())

        assertTrue(tool.reformatMKV("clip", "/records/clip.mkv", "/out"))
        // Idling the main looper runs the work posted there, so uri and playing are only checked
        // after this.
        shadowOf(Looper.getMainLooper()).idle()

        val native = NativePlayerStandIn.players.single()
        assertTrue(native.pipeline.startsWith("filesrc name=src ! matroskademux"))
        // The output path is the out directory plus the given name with .mp4: "/out" and "clip"
        // give /out/clip.mp4.
        assertTrue(native.pipeline.contains("filesink location=/out/clip.mp4"))
        assertEquals("/records/clip.mkv", native.uri)
        assertTrue(native.playing)
    }

    @Test
    fun readOnlyStorageStartsNothing() {
        // Read-only storage counts as not writable, so reformatMKV returns false and no player is
        // created.
        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED_READ_ONLY)
        val tool = MKVTool(ApplicationProvider.getApplicationContext())

        assertFalse(tool.reformatMKV("clip", "/records/clip.mkv", "/out"))
        assertTrue(NativePlayerStandIn.players.isEmpty())
    }
}
