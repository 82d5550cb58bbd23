/*
 * Plays camera scenarios from the home screen and checks the results in several places. Each test
 * reads the printed transcript between echoed commands, and some also check the players recorded
 * by NativePlayerStandIn, the cameras the back end stored, or Robolectric's shadows. The
 * companion's scripts first pair the phone and then open the live list, a freshly recorded clip or
 * the camera settings, and most tests start from one of them. playIn first takes a function that
 * edits the seed JSON, which gives a test its own starting data.
 */
package device

import android.view.View
import android.view.ViewGroup
import androidx.compose.ui.node.RootForTest
import androidx.compose.ui.semantics.SemanticsNode
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getOrNull
import androidx.test.runner.lifecycle.ActivityLifecycleMonitorRegistry
import androidx.test.runner.lifecycle.Stage
import com.google.gson.JsonParser
import com.quaberex.player.NativePlayerStandIn
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.annotation.Config
import org.robolectric.annotation.GraphicsMode
import java.io.ByteArrayOutputStream
import java.io.PrintStream

/**
 * The camera jobs from the start, against the back end's stand-in. Each job runs on a fresh start of the app's
 * process, as on a phone: its own instrumented-package entry gives each test its own Robolectric sandbox, so the
 * app's singletons (network client, event bus) are new for each job instead of the previous test's.
 */
@RunWith(NewProcessRunner::class)
@Config(sdk = [35], qualifiers = "w411dp-h891dp")
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class CameraJobsTest : WithBackend() {

    @Test
    fun liveButtonOfTheHomeTileListsTheCamerasWithTheirSnapshots() {
        // This test drives its own Phone instead of playFromHome, so the transcript is collected
        // here through an autoflushing PrintStream.
        val screen = ByteArrayOutputStream()
        // launch starts the app before any script is played.
        val phone = Phone(PrintStream(screen, true)).apply { launch() }
        // The script is played in two halves, so that a label can be changed by another phone
        // while this one is still open on the list.
        phone.play("$HOME\n$TO_LIVE_LIST\nshot $SHOT\nwait 1000\nprint".reader().buffered(), prompt = false)
        // Sends a label change for CAM-02, as another phone would.
        otherPhone("video/label", """{"idCamera": "CAM-02", "label": "Front gate"}""")
        // The second half pulls on the list at the Garden row and prints it again.
        phone.play("pull Garden\nprint\nquit".reader().buffered(), prompt = false)
        val shown = screen.toString()
        // Cuts the text after the last tap on the live button and splits it at each "> print". The
        // piece before the first print is dropped, leaving the list as first printed and as
        // printed after the pull.
        val (list, pulled) = shown.substringAfterLast("tap module_camera_live_button").split("> print").drop(1)
        assertTrue(shown, list.contains("== com.tordavan.epsmobile.features.cameralive.views.CameraLiveListActivity"))
        // The first list shows Living room with its Wi-Fi signal and a Watch live button.
        assertTrue(shown, list.contains("\"Living room\" \"Excellent Wi-Fi signal\" [Watch live]"))
        assertTrue(shown, list.contains("\"Garden\" [Watch live]"))
        // The new label is shown after the pull.
        assertTrue(pulled, pulled.contains("\"Front gate\" [Watch live]"))
    }

    /** In portrait the video keeps its aspect ratio: its controls (light, mute, the direction pad) show under it, on the screen. */
    @Test
    fun aCameraPlaysLiveOnThePlayerStandIn() {
        val shown = playFromHome(
            """
            $TO_LIVE_LIST
            tap "Living room"
            wait 2000
            tap "Move the camera"
            wait 500
            print
            """
        )
        // Keeps only what follows the tap on the camera, so the list printed earlier cannot
        // satisfy these checks.
        val player = shown.substringAfterLast("tap \"Living room\"")
        assertTrue(shown, player.contains("== com.tordavan.epsmobile.features.videoplayer.views.VideoPlayerActivity"))
        assertTrue(shown, player.contains("Tab [Move the camera]"))
        // The latest player created must be streaming CAM-01's live path and be playing.
        val native = NativePlayerStandIn.players.last()
        assertTrue(native.uri, native.uri.endsWith("/live/CAM-01"))
        assertTrue(native.playing)
        // The resumed activity's decor view; its height is the screen height that each control
        // must fit inside.
        val screen = ActivityLifecycleMonitorRegistry.getInstance().getActivitiesInStage(Stage.RESUMED).single().window.decorView
        // Searches the views depth first for the first one that is a Compose root, whose semantics
        // tree holds the player's controls.
        fun composeRoot(v: View): RootForTest? = v as? RootForTest ?: (v as? ViewGroup)?.let { g -> (0 until g.childCount).firstNotNullOfOrNull { composeRoot(g.getChildAt(it)) } }
        // Flattens the semantics tree into a list, each node before its children.
        fun all(n: SemanticsNode): List<SemanticsNode> = listOf(n) + n.children.flatMap { all(it) }
        val nodes = all(composeRoot(screen)!!.semanticsOwner.rootSemanticsNode)
        for (tag in listOf("LightButton", "MuteButton", "UpButton")) {
            // Its place and size (its bounds in the window would be clipped to the screen; the up button, unturned, spans the pad).
            val node = nodes.single { it.config.getOrNull(SemanticsProperties.TestTag) == tag }
            // Gives the control's bottom edge in window pixels, its top plus its height. For
            // example, a top at 1700 with a height of 150 ends at 1850, which must not pass the
            // screen's height.
            val bottom = node.positionInWindow.y + node.size.height
            assertTrue("$tag ends at $bottom, the screen ${screen.height} high", bottom <= screen.height)
        }
    }

    @Test
    fun lightAndMuteAreToggledWhileWatchingLive() {
        val shown = playFromHome(
            """
            $TO_LIVE_LIST
            tap "Living room"
            wait 2000
            tap LightButton
            wait 500
            tap MuteButton
            print
            quit
            """
        )
        val after = shown.substringAfterLast("tap MuteButton")
        // Both toggles are listed as on. The light's action now reads as turning the light off,
        // and the mute button's as unmuting.
        assertTrue(shown, after.contains("#LightButton  Checkbox [Turn the light off] (On)"))
        assertTrue(shown, after.contains("#MuteButton  Checkbox [Unmute] (On)"))
        // The player object itself is muted, not only the button.
        assertTrue(NativePlayerStandIn.players.last().muted)
    }

    @Test
    fun aClipRecordedFromLiveOpensFromTheFinishedMessage() {
        // The first RecordButton tap starts the recording and the second stops it, each followed
        // by a wait and a print; Watch then opens the clip.
        val shown = playFromHome(
            """
            $TO_LIVE_LIST
            tap "Living room"
            wait 2000
            tap Record
            tap RecordButton
            wait 1500
            print
            tap RecordButton
            wait 1500
            print
            tap Watch
            wait 2000
            print
            quit
            """
        )
        // From the first RecordButton tap up to the next one, which is the screen printed while
        // recording.
        val recording = shown.substringAfter("tap RecordButton").substringBefore("tap RecordButton")
        // After the 1.5 second wait, the recording timer's text starts with "00:0".
        assertTrue(shown, recording.contains("Text \"00:0"))
        // From the second RecordButton tap up to Watch, which is where the finished message shows.
        val stopped = shown.substringAfterLast("tap RecordButton").substringBefore("tap Watch")
        assertTrue(shown, stopped.contains("The recording is finished."))
        val record = shown.substringAfterLast("tap Watch")
        // The opened clip has a Delete button and is labelled as a manual recording.
        assertTrue(shown, record.contains("#DeleteButton  Button [Delete]"))
        assertTrue(shown, record.contains("Text \"Manual recording\""))
    }

    @Test
    fun privateModeIsTurnedOnInTheGlobalCameraSettings() {
        val shown = playFromHome(
            """
            $TO_CAMERA_SETTINGS
            tap "Private mode"
            wait 1500
            print
            quit
            """
        )
        val settings = shown.substringAfterLast("tap \"Private mode\"")
        // A setting's title and its state are printed on consecutive lines, the state indented by
        // two spaces, so both are matched together across the newline.
        assertTrue(shown, settings.contains("Text \"Private mode\"\n  Text \"Activated\""))
    }

    @Test
    fun animalModeAndImageFlipAreSavedForOneCamera() {
        // Flips Garden's image, goes back, turns on animal mode for Living room and prints it,
        // then reopens Garden and prints that.
        val shown = playFromHome(
            """
            $TO_CAMERA_SETTINGS
            tap "Garden"
            wait 2000
            tap "Flip the image"
            wait 1500
            back
            wait 1000
            tap "Living room"
            wait 2000
            tap "Animal mode"
            wait 1500
            print
            back
            wait 1000
            tap "Garden"
            wait 2000
            print
            quit
            """
        )
        // Keeps the Living room screen, between the animal mode tap and the reopening of Garden.
        val livingRoom = shown.substringAfterLast("tap \"Animal mode\"").substringBefore("tap \"Garden\"")
        assertTrue(shown, livingRoom.contains("Text \"Animal mode\"\n  Text \"Activated\""))
        // Garden is reopened after going back, so the flip state shown there is the one that was
        // kept.
        val garden = shown.substringAfterLast("tap \"Garden\"")
        assertTrue(shown, garden.contains("Text \"Flip the image\"\n  Text \"Not activated\""))
    }

    @Test
    fun formattingTheMemoryCardStartsFromTheCameraSettings() {
        val shown = playFromHome(
            """
            $TO_CAMERA_SETTINGS
            tap "Living room"
            wait 2000
            tap "Format the memory card"
            wait 1000
            tap "Formater en FAT 32"
            wait 5000
            print
            quit
            """
        )
        // Keeps what follows the choice of format.
        val formatting = shown.substringAfterLast("tap \"Formater en FAT 32\"")
        assertTrue(shown, formatting.contains("Text \"Updating the camera\""))
        // Matches a progress text from 1% to 99%: one digit that is not zero, then at most one
        // more. "0%" and "100%" do not match, so the formatting must still be under way.
        assertTrue(shown, Regex("Text \"[1-9][0-9]?%\"").containsMatchIn(formatting))
    }

    @Test
    fun theDirectionPadMovesTheCameraAndSendsItBackToItsDefaultPosition() {
        val shown = playFromHome(
            """
            $TO_LIVE_LIST
            tap "Living room"
            wait 2000
            tap "Move the camera"
            wait 500
            press UpButton 0 -70
            wait 1000
            release
            wait 1000
            print
            tap CenterButton
            wait 1000
            print
            quit
            """
        )
        // Between the release and CenterButton, the center button is enabled while the camera is
        // away from its default position.
        val moved = shown.substringAfterLast("> release").substringBefore("tap CenterButton")
        assertTrue(shown, moved.contains("#CenterButton  Button\n"))
        // After the camera is sent back, the center button is disabled.
        assertTrue(shown, shown.substringAfterLast("tap CenterButton").contains("#CenterButton  Button (disabled)"))
    }

    @Test
    fun aRecordingIsDownloaded() {
        val shown = playFromHome(
            """
            $TO_NEW_RECORDING
            tap DownloadButton
            wait 1000
            tap CONFIRM
            wait 1000
            tap REFUSE
            wait 1500
            quit
            """
        )
        // Robolectric's shadow of the system DownloadManager records every request that was
        // enqueued.
        val downloads = org.robolectric.Shadows.shadowOf(
            androidx.test.core.app.ApplicationProvider.getApplicationContext<android.content.Context>()
                .getSystemService(android.app.DownloadManager::class.java))
        // Exactly one download was queued, and its URI ends in ".mp4".
        assertTrue(shown, downloads.requestCount == 1 && org.robolectric.Shadows.shadowOf(downloads.getRequest(0)).uri.toString().endsWith(".mp4"))
    }

    @Test
    fun aRecordingIsDeleted() {
        val shown = playFromHome(
            """
            $TO_NEW_RECORDING
            tap DeleteButton
            wait 500
            tap DELETE
            wait 1500
            print
            quit
            """
        )
        // After the delete, the app is back on the live camera list.
        val after = shown.substringAfterLast("tap DELETE")
        assertTrue(shown, after.contains("== com.tordavan.epsmobile.features.cameralive.views.CameraLiveListActivity"))
    }

    @Test
    fun anAlertsVideoOpensFromTheJournal() {
        // Pairs the phone as the companion scripts do, then opens the journal, Garden's entry and
        // its alert media.
        val shown = playFromHome(
            """
            wait 1000
            tap module_camera_live_button
            tap peering_button
            wait 2000
            tap main_button
            wait 1000
            tap toolbar_icon_journal
            wait 500
            tap Garden
            wait 500
            tap "Alert photos and videos"
            wait 500
            tap media_image
            wait 2000
            print
            quit
            """
        )
        val player = shown.substringAfterLast("tap media_image")
        assertTrue(shown, player.contains("== com.tordavan.epsmobile.features.videoplayer.views.VideoPlayerActivity"))
        assertTrue(shown, player.contains("Text \"Motion detection\""))
        // The latest player streams the alert video's media path, while the screen shows the
        // motion detection label.
        assertTrue(NativePlayerStandIn.players.last().uri.endsWith("/media/VI1.mp4"))
    }

    @Test
    fun aCameraIsRenamedAndItsResolutionChanged() {
        // Renames Living room by typing and done, picks Full HD from the dropdown, goes back, and
        // reopens the camera under its new name.
        val shown = playFromHome(
            """
            $TO_CAMERA_SETTINGS
            tap "Living room"
            wait 2000
            type "Camera name" "Sitting room"
            done
            wait 1500
            tap "Dropdown menu"
            tap "Full HD"
            wait 1500
            back
            wait 1000
            tap "Sitting room"
            wait 2000
            print
            quit
            """
        )
        // The camera can only be tapped under its new name, so reaching this screen already shows
        // that the rename was kept.
        val reopened = shown.substringAfterLast("tap \"Sitting room\"")
        assertTrue(shown, reopened.contains("TextField \"Sitting room\" \"Camera name\""))
        // The resolution row reads Full HD after reopening.
        assertTrue(shown, reopened.contains("Clickable \"Full HD\" \"Image resolution\""))
    }

    @Test
    fun theMemoryCardSetUpUpdatesTheCameraThenFormatsTheCard() {
        val shown = playFromHome(
            """
            $TO_CAMERA_SETTINGS
            tap Garden
            wait 2000
            tap "Enable storage"
            wait 1000
            tap Yes
            wait 5000
            print
            tap Start
            wait 5000
            print
            quit
            """
        )
        // Between Yes and Start, the camera update reaches "100%".
        assertTrue(shown, shown.substringAfter("tap Yes").substringBefore("tap Start").contains("Text \"100%\""))
        // After Start, the formatting screen shows the camera being updated again.
        assertTrue(shown, shown.substringAfterLast("tap Start").contains("Text \"Updating the camera\""))
    }

    @Test
    fun theCamerasSoundIsTurnedOffForAllCameras() {
        val shown = playFromHome(
            """
            $TO_CAMERA_SETTINGS
            tap "Camera sound"
            wait 1500
            print
            quit
            """
        )
        // The global camera sound setting reads "Not activated" after a single tap.
        assertTrue(shown, shown.substringAfterLast("tap \"Camera sound\"").contains("Text \"Camera sound\"\n  Text \"Not activated\""))
    }

    @Test
    fun recordingOnMotionIsTurnedOffForOneCamera() {
        val shown = playFromHome(
            """
            $TO_CAMERA_SETTINGS
            tap "Living room"
            wait 2000
            tap "when motion is detected"
            wait 1500
            back
            wait 1000
            tap "Living room"
            wait 2000
            print
            quit
            """
        )
        // Keeps what follows the reopening of Living room after going back, so the state shown is
        // the one that was kept.
        val reopened = shown.substringAfterLast("tap \"Living room\"")
        assertTrue(shown, reopened.contains("Text \"Record on the memory card when motion is detected\"\n  Text \"Not activated\""))
    }

    @Test
    fun aBusinessDeclaresItsPublicFilmingFromTheGlobalCameraSettings() {
        // Gives the seed's first site the client type "PROFESSIONAL_V2", so the business
        // declaration is offered in the settings.
        val shown = playIn({ it["profile"].asJsonObject["sites"].asJsonArray[0].asJsonObject.addProperty("clientType", "PROFESSIONAL_V2") },
            """
            $HOME
            $TO_CAMERA_SETTINGS
            tap Declare
            wait 1500
            tap "My cameras do not film a public space"
            tap Confirm
            tap CONFIRM
            wait 1500
            tap Done@2
            wait 1500
            print
            quit
            """
        )
        // Keeps what follows the final tap.
        val settings = shown.substringAfterLast("tap Done@2")
        // The settings now show that no public space is filmed.
        assertTrue(shown, settings.contains("Text \"Public space filming\"\n  Text \"No public space filmed\""))
        // The camera row is matched up to its newline, so nothing may follow the chevron on that
        // row.
        assertTrue(shown, settings.contains("Clickable \"Living room\" \"INDOOR_PTZ\" [Camera] [chevron]\n"))
    }

    @Test
    fun oneCamerasDefaultMonitoringPositionIsSaved() {
        val shown = playFromHome(
            """
            $TO_CAMERA_SETTINGS
            tap "Living room"
            wait 2000
            tap "Change the monitoring position"
            wait 2000
            press UpButton 0 -60
            wait 1000
            release
            wait 1000
            tap "Save as default position"
            wait 1000
            print
            quit
            """
        )
        // The settings screen confirms that the default position was saved.
        assertTrue(shown, shown.substringAfterLast("tap \"Save as default position\"").contains("Text \"The default position was saved.\""))
        // Living room is stored as CAM-01. After the pad's move and the save, its default position
        // has y equal to 1.
        val livingRoom = stored("cameras").first { it.asJsonObject["idCamera"].asString == "CAM-01" }.asJsonObject
        assertTrue(livingRoom.toString(), livingRoom["defaultPosition"].asJsonObject["y"].asInt == 1)
    }

    /** The camera is plugged in by cable (seed: the server reports it wired): its Wi-Fi is deleted, then another chosen. */
    @Test
    fun theWifiOfACameraOnCableIsDeletedThenChosenWithItsPassword() {
        // The seed change puts a wired network status on the first stored camera. The script after
        // HOME is trimmed of its indentation before being appended.
        val shown = playIn({ it.getAsJsonArray("cameras")[0].asJsonObject.add("network", JsonParser.parseString(
            """{"ssid": "HomeBox-5G", "wifiSignal": null, "wifiStatus": "WIRED"}""")) }, HOME + "\n" + """
            $TO_CAMERA_SETTINGS
            tap "Living room"
            wait 2000
            tap "Delete the Wi-Fi connection"
            tap Confirm
            wait 1500
            tap "Configure the network"
            tap Next
            wait 5000
            print
            tap Next
            wait 2000
            tap HomeBox
            type Password wifi-pass-24
            tap Connect
            wait 2000
            tap Done
            print
            quit
            """.trimIndent())
        // After the first Next and the five-second wait, the set-up screen reports the cable.
        assertTrue(shown, shown.substringAfter("wait 5000").contains("Text \"Ethernet cable detected\""))
        // After Done, the chosen network shows with its connection quality.
        assertTrue(shown, shown.substringAfterLast("tap Done").contains("Text \"HomeBox\"\n  Text \"Excellent connection\""))
        // The back end stored the chosen ssid together with the password that was typed.
        val network = stored("cameras")[0].asJsonObject["network"].asJsonObject
        assertTrue(network.toString(), network["ssid"].asString == "HomeBox" && network["password"].asString == "wifi-pass-24")
    }

    /** Seed: the box also offers a network whose name has a slash; the camera on Wi-Fi is moved onto it. */
    @Test
    fun aCameraOnWifiIsMovedToANetworkWhoseNameHasASlash() {
        // Adds a network named "Box/5G" to the seed's Wi-Fi list, so it can be picked from the
        // scan.
        val shown = playIn({ it.getAsJsonArray("wifiNetworks").add(JsonParser.parseString("""{"ssid": "Box/5G", "quality": 70}""")) },
            HOME + "\n" + """
            $TO_CAMERA_SETTINGS
            tap "Living room"
            wait 2000
            tap "Change the connection"
            wait 3000
            tap "Box/5G"
            type Password wifi-pass-24
            tap Connect
            wait 2000
            quit
            """.trimIndent())
        val network = stored("cameras")[0].asJsonObject["network"].asJsonObject
        // The failure message joins the transcript and the stored network, so both are shown if
        // the check fails.
        assertTrue(shown + network, network["ssid"].asString == "Box/5G" && network["password"].asString == "wifi-pass-24")
    }

    /** Seed: the home's recordings button granted, the SD journal not. */
    @Test
    fun theRecordingsButtonOpensTheRecordingsInformationPage() {
        // Grants the button by recoding: the first profile parameter coded
        // "JOURNAL_ENREGISTREMENTS_SD" gets the code "BOUTON_ENREGISTREMENTS_SD" instead. first()
        // throws if the seed has no such parameter.
        val shown = playIn({ seed -> seed.getAsJsonObject("profile").getAsJsonArray("parameters").map { it.asJsonObject }
            .first { it["code"].asString == "JOURNAL_ENREGISTREMENTS_SD" }.addProperty("code", "BOUTON_ENREGISTREMENTS_SD") },
            HOME + "\nwait 1000\ntap module_camera_records_button_background\nwait 1000\nprint\nquit")
        val page = shown.substringAfterLast("tap module_camera_records_button_background")
        // The page must be VideoProActivity, with its title and its explanation text.
        assertTrue(shown, page.contains("VideoProActivity") && page.contains("\"Recordings\"") &&
            page.contains("\"Your cameras record on their memory card. Find the recordings in the journal.\""))
    }

    /** The video area tapped shows its controls; full screen turns the phone. */
    @Test
    fun theLiveVideoGoesFullScreenFromItsControls() {
        val shown = playFromHome(
            """
            $TO_LIVE_LIST
            tap "Living room"
            wait 2000
            press Live 0 120
            release
            tap FullScreenButton
            wait 1000
            print
            quit
            """
        )
        val full = shown.substringAfterLast("tap FullScreenButton")
        // After full screen, the transcript notes that the phone turned to landscape, and the
        // button now offers to exit full screen.
        assertTrue(shown, full.contains("(the phone turned to landscape)") && full.contains("#FullScreenButton  Button [Exit full screen]"))
    }

    /**
     * Script fragments shared by the tests. None of them starts with HOME, so tests play them
     * through playFromHome or append them after HOME.
     */
    companion object {
        /**
         * A fixed file in the temp directory for the screenshots taken in the first test and while
         * the drawer is open in TO_CAMERA_SETTINGS. Each shot replaces the previous one.
         */
        private val SHOT = java.io.File(System.getProperty("java.io.tmpdir"), "camera-jobs.png").path

        /** Pairs the phone (the live button asks for it first), then opens the live camera list from the home tile. */
        private val TO_LIVE_LIST = """
            wait 1000
            tap module_camera_live_button
            tap peering_button
            wait 2000
            tap main_button
            wait 1000
            tap module_camera_live_button
            wait 2000
            """.trimIndent()

        /** From the live camera list: a clip recorded from the living room's live, then watched. */
        private val TO_NEW_RECORDING = TO_LIVE_LIST + "\n" + """
            tap "Living room"
            wait 2000
            tap Record
            tap RecordButton
            wait 1500
            tap RecordButton
            wait 1500
            tap Watch
            wait 2000
            """.trimIndent()

        /** Pairs the phone (camera settings ask for it first), then opens the camera settings from the drawer's Settings. */
        private val TO_CAMERA_SETTINGS = """
            wait 1000
            tap module_camera_live_button
            tap peering_button
            wait 2000
            tap main_button
            wait 1000
            tap drawer_toggle_view
            shot $SHOT
            wait 500
            tap Settings
            wait 1000
            tap config_video_layout
            wait 2000
            """.trimIndent()
    }
}
