/*
 * Shows a camera stream in a SurfaceView through a media player that is driven by a PlayerState.
 * The remembered player gets listeners that write load, error and position values into the state.
 * The view factory initialises the library, attaches the surface callback and creates a pipeline
 * chosen by URI scheme and audio codec. Later effects push play/pause, seek, mute and the URI once
 * the player is initialised, and a lifecycle effect pauses it on stop. Setting killPlayer removes
 * the view, whose release closes the player, and a fresh player is built.
 */
package com.tordavan.epsmobile.feature.camera.videoplayer

import android.view.LayoutInflater
import android.view.SurfaceView
import android.widget.FrameLayout
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.viewinterop.AndroidView
import androidx.lifecycle.compose.LifecycleStartEffect

import com.tordavan.protection24.R
import com.quaberex.api.Codec
import com.quaberex.player.MediaPlayer

/**
 * Keeps one PlayerState per call site across recompositions, so the caller and ShaftPlayer share
 * the same values.
 */
@Composable
fun rememberPlayerState() = remember { PlayerState() }

@Composable
fun ShaftPlayer(
    modifier: Modifier = Modifier,
    streamUri: String,
    audioCodec: String,
    liveFeed: Boolean,
    playerState: PlayerState,
    killPlayer: Boolean = false
) {

    // Remembered without a key; a later streamUri argument is copied into this value below.
    val cameraUri = remember { mutableStateOf(streamUri) }
    LaunchedEffect(streamUri) { cameraUri.value = streamUri }

    // Created again whenever killPlayer changes, otherwise reused across recompositions; closed only in onRelease.
    val player = remember(killPlayer) {
        MediaPlayer().apply {
            // Loaded is true only in PLAYING, and visible is set to its opposite, so any other
            // state makes the view visible again.
            setStateChangedListener { _, state -> playerState.loaded.value = state == MediaPlayer.State.PLAYING; playerState.visible.value = !playerState.isLoaded() }
            setErrorListener { _, error -> playerState.error.value = error }
            setPositionUpdatedListener { _, position, _ -> playerState.duration.value = position.toLong() }
            setBufferingListener { _, _ -> }
            setEndOfStreamListener { }
            setMediaSizeChangedListener { _, _, _ -> }
            setInitializationListener { cameraUri.value }
            setMessageListener { _, _ -> }
        }
    }

    // Keyed on the player, so a recreated player gets its own handler, which pauses it on stop or
    // dispose.
    LifecycleStartEffect(player) {
        PlayerPauseEffect(this, player)
    }

    // While killPlayer is true, no view is composed, so an earlier AndroidView is released and its
    // onRelease closes the player.
    if (!killPlayer) {
        AndroidView(
            modifier = modifier.fillMaxSize(),
            factory = { context ->
                val view = (LayoutInflater.from(context).inflate(
                    R.layout.player_surface_view,
                    FrameLayout(context),
                    false
                ) as SurfaceView)

                val result = kotlin.runCatching { MediaPlayer.init(context) }

                if (result.isSuccess) {

                    // Connects the view's surface holder to the media player
                    val callback = PlayerSurfaceCallback(player)
                    view.holder.addCallback(callback)

                    // Enum valueOf throws if the name matches no Codec constant, for example a
                    // lower-case "aac".
                    val codec = Codec.valueOf(audioCodec)

                    // The scheme picks the source, for example an rtsp URI with codec G711 selects
                    // the RTSP source with the A-law audio branch.
                    val pipeline = if (streamUri.startsWith("rtsp")) {
                        val uriType = "rtspsrc name=src protocols=4 buffer-mode=1 is-live=${liveFeed} latency=2000"
                        when (codec) {
                            // Both audio branches name the elements src, cropper, filter and vol,
                            // and start the audio at a near-zero volume.
                            Codec.AAC -> "$uriType src. ! queue ! rtph264depay ! avdec_h264 ! videoconvert ! videocrop name=cropper ! videoscale add-borders=false ! capsfilter name=filter ! autovideosink sync=true src. ! queue ! rtpmp4gdepay !  aacparse ! avdec_aac ! audioconvert ! audioresample  ! volume name=vol volume=0.00000001 ! autoaudiosink sync=false"
                            Codec.G711 -> "$uriType src. ! queue ! rtph264depay ! avdec_h264 ! videoconvert ! videocrop name=cropper ! videoscale add-borders=false ! capsfilter name=filter ! autovideosink sync=true src. ! queue ! rtppcmadepay ! alawdec ! audioconvert ! audioresample ! volume name=vol volume=0.00000001 ! autoaudiosink sync=false"
                            // Without sound, the source feeds the video chain directly, with no
                            // audio branch.
                            Codec.NoSound -> "$uriType ! rtph264depay ! avdec_h264 ! videoconvert ! videocrop name=cropper ! videoscale add-borders=false ! capsfilter name=filter ! autovideosink sync=true"
                        }
                    } else if (streamUri.startsWith("http")) {
                        when (codec) {
                            Codec.AAC, Codec.G711 -> "souphttpsrc name=src ! hlsdemux ! tsdemux name=u  u. ! queue ! h264parse ! avdec_h264 ! videoconvert ! videocrop name=cropper ! videoscale add-borders=false ! capsfilter name=filter ! autovideosink sync=true u. ! queue ! aacparse ! avdec_aac ! audioconvert ! volume name=vol volume=0.00000001 ! audioresample ! autoaudiosink sync=false"
                            Codec.NoSound -> "souphttpsrc name=src ! hlsdemux ! tsdemux ! h264parse ! avdec_h264 ! videoconvert ! videocrop name=cropper ! videoscale add-borders=false ! capsfilter name=filter ! autovideosink sync=true"
                        }
                    } else {
                        "ERROR"
                    }

                    // This is reached only after init succeeds; otherwise the factory returns the
                    // view with no pipeline.
                    player.create(pipeline)
                }
                view
            },
            onRelease = { player.close() }
        )
    }

    // This re-runs when playing changes, and null or an uninitialised player leaves playback as it
    // is.
    LaunchedEffect(playerState.playing.value) {
        val playing = playerState.playing.value

        if (player.isInitialized && playing != null) {
            if (playing) {
                player.play()
            } else {
                player.pause()
            }
        }
    }

    // Setting the same position twice in a row does not re-run this, because the key does not
    // change.
    LaunchedEffect(playerState.seekPosition.value) {
        if (player.isInitialized && playerState.seekPosition.value != null) {
            player.seek(playerState.seekPosition.value!!)
        }
    }

    // Keyed on the muted value, so each toggle is applied again.
    LaunchedEffect(playerState.isMuted()) {
        if (player.isInitialized) {
            player.setMute(playerState.isMuted())
        }
    }

    // Keyed on the player too, so a player created again after killPlayer gets the stream.
    LaunchedEffect(cameraUri.value, player) {
        // Each new URI is set and then played, so a change of stream restarts playback.
        if (player.isInitialized) {
            player.setUri(cameraUri.value)
            player.play()
        }
    }
}
