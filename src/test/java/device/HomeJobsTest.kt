package device

import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.FixMethodOrder
import org.junit.Test
import org.junit.runner.RunWith
import org.junit.runners.MethodSorters
import org.robolectric.annotation.Config
import org.robolectric.annotation.GraphicsMode

/**
 * The home part's jobs from the start (dashboard, drawer, protection, settings), one test a job, against the back
 * end's stand-in that lives for the class: the jobs run in their number order (the alarm armed in job 4 is the one
 * the protection screen of job 5 shows).
 */
@RunWith(NewProcessRunner::class)
@Config(sdk = [35], qualifiers = "w411dp-h891dp")
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@FixMethodOrder(MethodSorters.NAME_ASCENDING)
class HomeJobsTest : WithBackend() {

    @Test
    fun job01_theDashboardShowsTheProtectionStateTheStatusPollStoredAndTheUnreadBadge() {
        val shown = playFromHome(
            """
            wait 1000
            print
            pull Protection
            wait 1000
            print
            tap drawer_toggle_view
            shot build/app/target/home-drawer.png
            wait 500
            print
            quit
            """
        )
        // Everything before the pull is the first print: loading must be over, and the protection
        // tile reads Off and offers Turn on.
        val home = shown.substringBefore("> pull Protection")
        assertFalse(shown, home.contains("Loading…"))
        assertTrue(shown, home.contains("#module_title  MaterialTextView \"Protection\"\n  #module_state  MaterialTextView \"Off\""))
        assertTrue(shown, home.contains("#module_total_button  MaterialTextView \"Turn on\""))
        // A pull fetches the tiles again: each one that showed comes back, the shutters' too.
        val pulled = shown.substringAfter("> pull Protection").substringBefore("> tap drawer_toggle_view")
        assertTrue(shown, pulled.contains("#module_title  MaterialTextView \"Shutters\"\n  #module_state  MaterialTextView \"Open\""))
        // The badge is read in the drawer print, where it must show a count of 1.
        assertTrue(shown, shown.substringAfter("> tap drawer_toggle_view").contains("#nav_message_number  MaterialTextView \"1\""))
    }

    @Test
    fun job02_theDrawerListsItsSectionsAndLogOutEndsTheSession() {
        val shown = playFromHome(
            """
            wait 1000
            tap drawer_toggle_view
            shot build/app/target/home-drawer.png
            wait 500
            print
            tap toolbar_button_logout
            tap Confirm
            wait 1000
            print
            quit
            """
        )
        // Slice of the drawer print, up to the logout tap.
        val drawer = shown.substringAfter("> tap drawer_toggle_view").substringBefore("> tap toolbar_button_logout")
        // The expected text spans the row and its first child line, so the Settings label must sit
        // right under the nav_conf row.
        assertTrue(shown, drawer.contains("#nav_conf  LinearLayout\n  MaterialTextView \"Settings\""))
        // The home screen, opened after the login, has its title apart: the My home row keeps its name.
        assertTrue(shown, drawer.contains("#nav_account  LinearLayout\n  MaterialTextView \"My home\""))
        val after = shown.substringAfter("> tap Confirm")
        // After Confirm, the app must be back on the startup activity with the password field
        // shown.
        assertTrue(shown, after.contains("now on com.tordavan.epsmobile.features.startup.StartupActivity_"))
        assertTrue(shown, after.contains("#password_text"))
    }

    @Test
    fun job03_aTileDraggedUpInTheTileOrderComesUpOnTheHomeScreen() {
        val shown = playFromHome(
            """
            wait 1000
            tap drawer_toggle_view
            shot build/app/target/home-drawer.png
            wait 500
            tap nav_conf
            tap config_tile_order_layout
            drag Move@4 Fire
            back
            tap toolbar_icon_home
            wait 1000
            print
            quit
            """
        )
        // Only the home print after returning from the settings is searched.
        val home = shown.substringAfter("> tap toolbar_icon_home")
        // The index of Water must fall in 0 until the index of Fire. With Water at 120 and Fire at
        // 300 it passes; if Water is missing, its -1 is out of range, and if Fire is missing, the
        // range 0 until -1 is empty, so both tiles must be shown with Water first.
        assertTrue(shown, home.indexOf("#module_title  MaterialTextView \"Water\"") in 0 until home.indexOf("#module_title  MaterialTextView \"Fire\""))
    }

    @Test
    fun job04_armingPartiallyShowsTheSuccessScreenThenThePartialTile() {
        val shown = playFromHome(
            """
            wait 1000
            tap "Turn on"
            tap Partial
            tap "Silent mode"
            tap "Turn the protection on"
            wait 1000
            print
            tap OK
            wait 1000
            print
            quit
            """
        )
        // The success slice runs from the arming tap to OK, and the success screen must name the
        // partial protection.
        val success = shown.substringAfter("> tap \"Turn the protection on\"").substringBefore("> tap OK")
        assertTrue(shown, success.contains("\"Your home is protected\""))
        assertTrue(shown, success.contains("\"Partial protection\""))
        // After OK, the home tile shows Partial and now offers Turn off.
        val home = shown.substringAfter("> tap OK")
        assertTrue(shown, home.contains("#module_state  MaterialTextView \"Partial\""))
        assertTrue(shown, home.contains("#module_total_button  MaterialTextView \"Turn off\""))
    }

    /** The phone paired and biometric login on (the device-security requirements), then armed and disarmed. */
    @Test
    fun job04_disarmingOnASecuredPhoneTakesTheBiometricPromptThenTurnsTheProtectionOff() {
        val shown = playFromHome(
            """
            biometrics on
            wait 1000
            tap drawer_toggle_view
            shot build/app/target/home-drawer.png
            wait 500
            tap nav_conf
            tap config_device_security_layout
            tap "Pair my phone"
            tap peering_button
            wait 2000
            tap Close
            tap main_button
            type Password Alarm-2024
            tap Confirm
            tap biometric_switch
            tap "Turn on biometrics"
            touch sensor
            tap Next
            back
            back
            tap toolbar_icon_home
            wait 1000
            tap "Turn on"
            tap "Turn the protection on"
            wait 1000
            tap OK
            wait 1000
            tap "Turn off"
            tap "Turn the protection off"
            tap Confirm
            touch sensor
            wait 1000
            print
            tap OK
            wait 1000
            print
            quit
            """
        )
        // Everything after the Turn off tap must include the change-protection screen, matched by
        // its name without a trailing underscore.
        assertTrue(shown, shown.substringAfter("> tap \"Turn off\"").contains("now on com.tordavan.epsmobile.features.protection.view.ChangeProtectionActivity"))
        // substringBefore runs on the already-cut text, so it stops at the OK that follows the
        // disarming, not at the earlier OK after arming.
        assertTrue(shown, shown.substringAfter("> tap \"Turn the protection off\"").substringBefore("> tap OK").contains("\"The protection is off\""))
        // The last OK leads back home, where the protection tile must read Off again.
        val home = shown.substringAfterLast("> tap OK")
        assertTrue(shown, home.contains("#module_title  MaterialTextView \"Protection\"\n  #module_state  MaterialTextView \"Off\""))
    }

    /** The central unit (seed: replies after one status poll, then refuses): the wait is shown, then the error screen. */
    @Test
    fun job04_armingThatTheCentralUnitRefusesAfterAPollShowsTheErrorScreen() {
        // Sets replyAfterPolls to 1 and the refusal code on the seed's protection object before
        // the run.
        val shown = playIn(
            { it.getAsJsonObject("protection").apply { addProperty("replyAfterPolls", 1); addProperty("refusal", "MISE_MARCHE_IMPOSSIBLE") } },
            HOME + "\n" + """
            wait 1000
            tap "Turn on"
            tap "Turn the protection on"
            wait 1000
            print
            wait 3000
            print
            quit
            """.trimIndent()
        )
        // The first print, a second after the tap, must show the wait message; the second, 3 s
        // later, must show the error screen.
        val pending = shown.substringAfter("> tap \"Turn the protection on\"").substringBefore("> wait 3000")
        assertTrue(shown, pending.contains("\"Turning the protection on…\""))
        val error = shown.substringAfter("> wait 3000")
        assertTrue(shown, error.contains("\"The protection could not be turned on\""))
        assertTrue(shown, error.contains("\"Your system did not answer. Try again.\""))
    }

    /** The central unit (seed: no answer within the screen's 10 s of polling): the change goes on in the background, shown as pending. */
    @Test
    fun job04_armingThatTheCentralUnitDoesNotAnswerIn10sShowsThePendingScreen() {
        // With 100 polls set, no answer comes within the 12 s wait, which runs 2 s past the
        // screen's polling.
        val shown = playIn(
            { it.getAsJsonObject("protection").addProperty("replyAfterPolls", 100) },
            HOME + "\n" + """
            wait 1000
            tap "Turn on"
            tap "Turn the protection on"
            wait 12000
            print
            quit
            """.trimIndent()
        )
        assertTrue(shown, shown.substringAfter("> wait 12000").contains("Turning on in progress"))
    }

    @Test
    fun job05and06_theSettingsMenuOpensTheProtectionScreenWithTheAlarmsState() {
        val shown = playFromHome(
            """
            wait 1000
            tap drawer_toggle_view
            shot build/app/target/home-drawer.png
            wait 500
            tap nav_conf
            wait 1000
            print
            tap config_protection_layout
            wait 1000
            print
            quit
            """
        )
        // The menu slice is the print of the settings menu, where the protection row reads Off.
        val menu = shown.substringAfter("> tap nav_conf").substringBefore("> tap config_protection_layout")
        assertTrue(shown, menu.contains("#config_protection_status  MaterialTextView \"Off\""))
        val protection = shown.substringAfter("> tap config_protection_layout")
        // The screen opened from the protection row must offer to turn the protection on.
        assertTrue(shown, protection.contains("now on com.tordavan.epsmobile.features.protection.view.ConfigurationProtectionActivity"))
        assertTrue(shown, protection.contains("MaterialButton \"Turn the protection on\""))
    }

    @Test
    fun job07_bothRemotesAreListedAndOneIsRenamedWithAnAvatar() {
        val shown = playFromHome(
            """
            wait 1000
            tap drawer_toggle_view
            shot build/app/target/home-drawer.png
            wait 500
            tap nav_conf
            tap config_remote_layout
            wait 1000
            tap "Remote control 2"
            type Name Lucas
            tap image_view
            tap avatar_icon_boy
            tap color_icon_blue
            tap Confirm
            tap Save
            wait 1000
            tap OK
            wait 1000
            print
            tap Lucas
            tap image_view
            print
            quit
            """
        )
        val list = shown.substringAfter("> tap OK").substringBefore("> tap Lucas")
        // The expected text needs three consecutive lines in this order: Claire, then Remote
        // control 2, then Lucas.
        assertTrue(shown, list.contains("\"Claire\"\n  MaterialTextView \"Remote control 2\"\n  MaterialTextView \"Lucas\""))
        assertTrue(shown, shown.substringAfter("> tap Lucas").contains("#avatar_icon_boy  CheckableImageView (on)"))
        val remote = stored("remotes").single { it.asJsonObject["numeroEquipement"].asInt == 52 }.asJsonObject
        // Icon and colour are joined with a space so that one assertion shows both, e.g. "BOY
        // COLOR_4".
        assertEquals("BOY COLOR_4", remote["avatarIcone"].asString + " " + remote["avatarCouleur"].asString)
    }

    @Test
    fun job08_myResidenceShowsWhatTheServerHoldsForTheHome() {
        val shown = playFromHome(
            """
            wait 1000
            tap drawer_toggle_view
            shot build/app/target/home-drawer.png
            wait 500
            tap nav_account
            wait 1000
            print
            quit
            """
        )
        // Everything after the tap on the My home row is the residence screen's print.
        val residence = shown.substringAfter("> tap nav_account")
        // Each row prints as its title and then its summary; the position row is also marked
        // Clickable.
        assertTrue(shown, residence.contains("Clickable \"Position of my home\" \"No position saved yet\""))
        assertTrue(shown, residence.contains("\"Photos of my home\" \"1 photo sent\""))
        assertTrue(shown, residence.contains("\"Temporary absences\" \"1 absence planned\""))
    }

    @Test
    fun job09_turningBiometricLoginOnChecksThePasswordThenTakesThePrompt() {
        val shown = playFromHome(
            """
            biometrics on
            wait 1000
            tap drawer_toggle_view
            shot build/app/target/home-drawer.png
            wait 500
            tap nav_conf
            tap config_biometric_layout
            tap tag_biometric_check
            type Password Alarm-2024
            tap Confirm
            tap biometric_switch
            tap "Turn on biometrics"
            touch sensor
            print
            quit
            """
        )
        // The password check must open the enrollment activity, matched by its name without a
        // trailing underscore.
        assertTrue(shown, shown.substringAfter("> tap Confirm").contains("now on com.tordavan.epsmobile.features.login.biometrics.BiometricEnrollmentActivity"))
        // After the sensor touch, the enrollment screen must confirm that biometric login is on.
        assertTrue(shown, shown.substringAfter("> touch sensor").contains("\"Biometric login is on.\""))
    }

    /** The server can't tell the alarm's state (seed: mode UNKNOWN): the unavailable tile opens the module-unavailable screen. */
    @Test
    fun job18_anUnknownProtectionStateOpensTheModuleUnavailableScreen() {
        // Sets the protection mode to UNKNOWN in the seed before the run.
        val shown = playIn(
            { it.getAsJsonObject("protection").addProperty("mode", "UNKNOWN") },
            HOME + "\n" + """
            wait 1000
            tap Unavailable
            print
            quit
            """.trimIndent()
        )
        // Everything after the tap on the unavailable tile must show the generic screen and its
        // protection message.
        val screen = shown.substringAfter("> tap Unavailable")
        assertTrue(shown, screen.contains("now on com.tordavan.epsmobile.activities.GenericUnavailableModuleActivity_"))
        assertTrue(shown, screen.contains("#unavailable_text_view  MaterialTextView \"The protection is unavailable.\""))
    }
}
