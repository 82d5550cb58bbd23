package device

import android.view.View
import android.view.ViewGroup
import android.webkit.WebView
import androidx.test.runner.lifecycle.ActivityLifecycleMonitorRegistry
import androidx.test.runner.lifecycle.Stage
import com.google.gson.JsonParser
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.annotation.GraphicsMode

/** The start part's jobs (login help, saved users, callback, contact, log out...), played from the start. */
@RunWith(NewProcessRunner::class)
@Config(sdk = [35], qualifiers = "w411dp-h891dp")
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class StartJobsTest : WithBackend() {

    private val login = """
        installer com.android.vending
        biometrics off
        tap Accept
        """.trimIndent()

    /** Jobs 4 and 25: log out from home, then the saved user logs in again with the password alone. */
    @Test
    fun loggedOutSavedUserLogsInWithThePassword() {
        val shown = playFromHome(
            """
            tap toolbar_button_logout
            tap Confirm
            print
            type password_text Alarm-2024
            tap "Log in"
            print
            quit
            """
        )
        val loginScreen = shown.substringAfter("> tap Confirm").substringBefore("> type password_text")
        assertTrue(shown, loginScreen.contains("now on com.tordavan.epsmobile.features.startup.StartupActivity_"))
        assertTrue(shown, loginScreen.contains("#subtitle  MaterialTextView \"*********rtin\""))
        assertFalse(shown, loginScreen.contains("#login_text"))
        assertTrue(shown, shown.substringAfter("> tap \"Log in\"").contains("now on com.tordavan.epsmobile.activities.HomeActivity_"))
    }

    /** Job 6: the saved-user list removes the account, and the login asks for a login again. */
    @Test
    fun removingTheSavedUserLeadsToTheNewUserLogin() {
        val shown = playFromHome(
            """
            tap toolbar_button_logout
            tap Confirm
            tap title
            print
            tap icon_right
            tap Confirm
            print
            quit
            """
        )
        val list = shown.substringAfter("> tap title").substringBefore("> tap icon_right")
        assertTrue(shown, list.contains("\"Log in with another account\""))
        val after = shown.substringAfter("> tap icon_right").substringAfter("> print")
        assertTrue(shown, after.contains("#login_text"))
        assertFalse(shown, after.contains("rtin\""))
    }

    /** Job 6: two customers log in one after the other; the saved-user list switches back to the first, whose home shows. */
    @Test
    fun switchingToTheOtherSavedUserShowsItsHome() {
        fun session(user: String, password: String) =
            "type login_text $user\ntype password_text $password\ntap main_button\ntap \"Not now\"\ntap Back\ntap toolbar_button_logout\ntap Confirm\ntap title"
        val shown = play(
            "$login\n${session("paul.durand", "Garden-2024")}\ntap \"Log in with another account\"\n" +
                "${session("claire.martin", "Alarm-2024")}\ntap \"Seaside flat\"\ntype password_text Garden-2024\ntap \"Log in\"\nprint\nquit"
        )
        val home = shown.substringAfter("> tap \"Seaside flat\"").substringAfter("> print")
        assertTrue(shown, home.contains("== com.tordavan.epsmobile.activities.HomeActivity_"))
        assertTrue(shown, home.contains("#home_city  MaterialTextView \"Seaside flat\""))
    }

    /** Job 25: the back end's session times out; the home's next call is refused and the app goes back to the login. */
    @Test
    fun expiredSessionLeadsBackToTheLogin() {
        val screen = java.io.ByteArrayOutputStream()
        val phone = Phone(java.io.PrintStream(screen, true)).apply { launch() }
        phone.play(HOME.reader().buffered(), prompt = false)
        sessionsTimeOut()
        phone.play("pull Protection\nprint\ntap OK\nprint\nquit".reader().buffered(), prompt = false)
        val shown = screen.toString().substringAfter("> pull Protection")
        assertTrue(shown, shown.substringBefore("> tap OK").contains("\"Your session has expired. Please log in again.\""))
        assertTrue(shown, shown.substringAfter("> tap OK").contains("== com.tordavan.epsmobile.features.startup.StartupActivity_"))
        assertTrue(shown, shown.substringAfter("> tap OK").contains("#password_text"))
    }

    /** Jobs 9 and 11: the login help opens the forgotten-login form, which the back end answers. */
    @Test
    fun forgottenLoginIsSentFromTheLoginHelp() {
        val shown = play(
            """
            $login
            tap "Trouble logging in?"
            tap "Forgotten login"
            type "Last name" Martin
            type "Email address" claire.martin@example.com
            type "Phone number" 612345678
            tap "Send my login"
            print
            quit
            """
        )
        assertTrue(shown, shown.substringAfter("> tap \"Send my login\"").contains("\"Your login has been sent to you.\""))
    }

    /** From the home screen through the drawer to the contact page. */
    private val toContact = """
        tap drawer_toggle_view
        shot ${java.io.File.createTempFile("drawer", ".png")}
        wait 500
        tap nav_contact
        """.trimIndent() + "\n"

    /**
     * Job 14: the callback form's reason and number are picked from their lists (the reasons the login listed, the
     * saved numbers and "Other", which opens the typed number); the back end takes the request and it is confirmed.
     */
    @Test
    fun phoneCallbackIsRequestedWithTheReasonAndNumberPickedFromTheirLists() {
        val shown = playFromHome(
            toContact + """
            tap "Call me back"
            tap "Show dropdown menu"
            tap "Technical issue"
            tap "Show dropdown menu@2"
            print
            tap Other
            type "Phone number" 698765432
            tap "Request the call"
            print
            quit
            """
        )
        assertTrue(shown, shown.substringAfter("> tap \"Show dropdown menu@2\"").substringBefore("> tap Other").contains("MaterialTextView \"+33 612345678\""))
        assertTrue(shown, shown.substringAfter("> tap \"Request the call\"").contains("\"An adviser will call you back as soon as possible.\""))
        val request = stored("callbacks").single().asJsonObject
        assertEquals("QU-ACB-004", request["object"].asString)
        assertEquals("698765432", request["phone"].asJsonObject["number"].asString)
    }

    /** Job 20: the drawer's contact page shows the numbers and address, and opens the callback. */
    @Test
    fun contactShowsTheNumbersAndOpensTheCallback() {
        val shown = playFromHome(
            toContact + """
            print
            tap "Call me back"
            print
            quit
            """
        )
        val contact = shown.substringAfter("> tap nav_contact").substringBefore("> tap \"Call me back\"")
        assertTrue(shown, contact.contains("Text \"By phone\"") && contact.contains("Services: "))
        assertTrue(shown, contact.contains("75000 Paris"))
        assertTrue(shown, shown.substringAfter("> tap \"Call me back\"").contains("\"Request the call\""))
    }

    /** Job 8: the password is changed from the settings; the back end then takes the new one as the current one. */
    @Test
    fun passwordIsChangedFromTheSettings() {
        fun change(from: String, to: String) = """
            tap config_change_password_layout
            type "Current password" $from
            type "New password" $to
            type "Confirm the new password" $to
            tap "Change my password"
            print
            tap OK
            """.trimIndent()
        val shown = playFromHome(
            "tap drawer_toggle_view\nshot ${java.io.File.createTempFile("drawer", ".png")}\nwait 500\ntap nav_conf\n" +
                change("Alarm-2024", "Garden-7531") + "\n" + change("Garden-7531", "Alarm-2024") + "\nprint\nquit"
        )
        val changes = shown.split("> tap \"Change my password\"").drop(1)
        assertTrue(shown, changes.size == 2)
        changes.forEach { assertTrue(shown, it.substringBefore("> tap OK").contains("\"Your password has been changed.\"")) }
        assertTrue(shown, shown.substringAfterLast("> tap OK").contains("now on com.tordavan.epsmobile.activities.HomeActivity_"))
    }

    /** Jobs 15 and 16: the cookies are refused in the settings at the first start; the drawer's settings show it after the login. */
    @Test
    fun cookieChoiceFromTheStartIsKeptInTheSettings() {
        val shown = play(
            """
            installer com.android.vending
            biometrics off
            tap "Cookie settings"
            tap "The app uses cookies"
            tap Confirm
            type login_text claire.martin
            type password_text Alarm-2024
            tap "Log in"
            tap "Not now"
            tap Back
            tap drawer_toggle_view
            shot ${java.io.File.createTempFile("drawer", ".png")}
            wait 500
            tap nav_cookies
            print
            quit
            """
        )
        assertTrue(shown, shown.substringAfter("> tap Confirm").contains("typed into #login_text"))
        assertTrue(shown, shown.substringAfter("> tap nav_cookies").contains("SwitchMaterial \"The app uses cookies to measure its audience. You can accept or refuse them.\" (off)"))
    }

    /** Job 22: the phone-security requirements show what is left to do, and the first step opens the pairing. */
    @Test
    fun deviceSecurityRequirementsLeadToThePairing() {
        val shown = playFromHome(
            """
            tap drawer_toggle_view
            shot ${java.io.File.createTempFile("drawer", ".png")}
            wait 500
            tap nav_conf
            tap config_device_security_layout
            print
            tap "Pair my phone"
            quit
            """
        )
        val requirements = shown.substringAfter("> tap config_device_security_layout").substringBefore("> tap \"Pair my phone\"")
        assertTrue(shown, requirements.contains("#peering_state  AppCompatCheckedTextView \"To do\" (off)"))
        assertTrue(shown, requirements.contains("#biometrics_state  AppCompatCheckedTextView \"To do\" (off)"))
        assertTrue(shown, shown.substringAfter("> tap \"Pair my phone\"").contains("now on com.tordavan.epsmobile.features.peering.PeeringActivity_"))
    }

    /** Jobs 7 and 5: biometrics turned on after the login (prompt, password stored); after a log out the sensor logs in. */
    @Test
    fun biometricEnrolmentThenLoginWithTheSensor() {
        val shown = play(
            """
            installer com.android.vending
            biometrics on
            tap Accept
            type login_text claire.martin
            type password_text Alarm-2024
            tap "Log in"
            tap biometric_switch
            tap "Turn on biometrics"
            touch sensor
            print
            tap Next
            tap "Not now"
            tap Back
            tap toolbar_button_logout
            tap Confirm
            tap login_button
            touch sensor
            quit
            """
        )
        assertTrue(shown, shown.substringAfter("> touch sensor").substringBefore("> tap Next").contains("\"Biometric login is on.\""))
        assertTrue(shown, shown.substringAfter("> tap Confirm").substringBefore("> touch sensor").contains("tapped #login_button"))
        assertTrue(shown, shown.substringAfterLast("> touch sensor").contains("now on com.tordavan.epsmobile.activities.HomeActivity_"))
    }

    /** Job 24: a sensor with no finger enrolled: the requirements' biometrics step opens the not-configured screen, whose button opens the phone's enrolment. */
    @Test
    fun unenrolledSensorLeadsToTheNotConfiguredScreen() {
        val shown = playFromHome(toBiometricsStep("unenrolled") + "\ntap \"Set up biometrics\"\nquit")
        assertTrue(shown, shown.substringAfter("> tap \"Turn on biometrics\"").contains("now on com.tordavan.epsmobile.features.security.views.BiometricNotConfiguredActivity"))
        assertTrue(shown, shown.substringAfterLast("> tap \"Set up biometrics\"").contains("(opens another app: Intent { act=android.settings.BIOMETRIC_ENROLL })"))
    }

    /** Job 24, no sensor: the same step opens the biometrics-impossible screen, which closes back to the requirements. */
    @Test
    fun noSensorLeadsToTheImpossibleScreen() {
        val shown = playFromHome(toBiometricsStep("off") + "\ntap Close\nquit")
        assertTrue(shown, shown.substringAfter("> tap \"Turn on biometrics\"").contains("now on com.tordavan.epsmobile.features.security.views.BiometricImpossibleActivity"))
        assertTrue(shown, shown.substringAfterLast("> tap Close").contains("now on com.tordavan.epsmobile.features.security.DeviceSecurityRequirementsActivity"))
    }

    /** From the home screen, with the phone's biometrics [state], to the security requirements' biometrics step once the phone is paired. */
    private fun toBiometricsStep(state: String) = """
        biometrics $state
        tap drawer_toggle_view
        shot /dev/null
        wait 500
        tap nav_conf
        tap config_device_security_layout
        tap "Pair my phone"
        tap peering_button
        wait 2000
        tap Close
        tap "Turn on biometrics"
        """.trimIndent()

    /** Job 8, forced at login: the login answer asks for a new password; once the back end takes it, the login goes on. */
    @Test
    fun passwordChangeForcedAtLogin() {
        val shown = playIn(
            { it.getAsJsonObject("profile").addProperty("chgtMdpRequis", true) },
            """
            installer com.android.vending
            biometrics off
            tap Accept
            type login_text claire.martin
            type password_text Alarm-2024
            tap "Log in"
            print
            type "New password" Garden-7531
            type "Confirm the new password" Garden-7531
            tap "Change my password"
            print
            tap OK
            quit
            """
        )
        assertTrue(shown, shown.substringAfter("> tap \"Log in\"").substringBefore("> type").contains("\"Your password must be changed before you go on.\""))
        assertTrue(shown, shown.substringAfter("> tap \"Change my password\"").substringBefore("> tap OK").contains("\"Your password has been changed.\""))
        assertTrue(shown, shown.substringAfter("> tap OK").contains("now on com.tordavan.epsmobile.features.whatsnew.views.WhatsNewActivity"))
    }

    /** Job 12: a welcome pack still waiting, with no appointment, blocks the login; the blocker's callback is sent. */
    @Test
    fun loginBlockerWithoutAppointmentSendsACallback() {
        val shown = playIn(
            { it.getAsJsonObject("profile").getAsJsonArray("parameters").add(JsonParser.parseString("""{"code": "WELCOME_PACK", "value": "WAITING", "origine": "PARAMETRE"}""")) },
            """
            installer com.android.vending
            biometrics off
            tap Accept
            type login_text claire.martin
            type password_text Alarm-2024
            tap "Log in"
            print
            tap "Be called back"
            type "Number to call" "+33 612345678"
            tap "Request the call"
            print
            quit
            """
        )
        assertTrue(shown, shown.substringAfter("> tap \"Log in\"").substringBefore("> tap \"Be").contains("\"No installation appointment\""))
        assertTrue(shown, shown.substringAfter("> tap \"Request the call\"").contains("\"An adviser will call you back as soon as possible.\""))
    }

    /** Job 12: a welcome pack waiting, with an installation appointment booked: the blocker shows its day and hours. */
    @Test
    fun loginBlockerShowsTheInstallationAppointment() {
        val shown = loginBlockedWithAnInstallationAppointment("WAITING")
        assertTrue(shown, shown.contains("\"Friday, June 14, 2030\""))
        assertTrue(shown, shown.contains("between 10:00 and 14:00 (about 01:30)"))
    }

    /** Job 12: a welcome pack activated but not filled in, with an installation appointment to come: the blocker explains it. */
    @Test
    fun loginBlockerExplainsTheWelcomePackNotFilledIn() {
        val shown = loginBlockedWithAnInstallationAppointment("ACTIVATED")
        val blocker = shown.substringAfterLast("> print")
        assertTrue(blocker, blocker.contains("Text \"Your welcome pack is not filled in\""))
        assertTrue(blocker, blocker.contains("Text \"Fill in your welcome pack to use the app.\""))
        assertTrue(blocker, blocker.contains("Text \"Call 3631 (free service)\""))
    }

    /** Logs in with the welcome pack in [welcomePack] and an installation appointment booked, then prints the screen. */
    private fun loginBlockedWithAnInstallationAppointment(welcomePack: String) = playIn(
        {
            it.getAsJsonObject("profile").getAsJsonArray("parameters").add(JsonParser.parseString("""{"code": "WELCOME_PACK", "value": "$welcomePack", "origine": "PARAMETRE"}"""))
            it.getAsJsonObject("appointment").add("installation", JsonParser.parseString("""{"idMission": 9001, "heureArrivee": "08:00", "heureDepart": "12:00", "duree": 90, "date": 1907654400000}"""))
        },
        "installer com.android.vending\nbiometrics off\ntap Accept\ntype login_text claire.martin\ntype password_text Alarm-2024\ntap \"Log in\"\nprint\nquit"
    )

    /** Jobs 10 and 11: the login help's forgotten password opens the reset page in the web view. */
    @Test
    fun forgottenPasswordOpensTheResetPage() {
        play(
            """
            installer com.android.vending
            biometrics off
            tap Accept
            tap "Trouble logging in?"
            tap "Forgotten password"
            """
        )
        assertEquals("https://www.example.com/password/fr", webViewAddress())
    }

    /** Job 17: the cookie consent's "Learn more" opens the cookie legal page in the web view. */
    @Test
    fun cookieLegalPageOpensFromTheConsent() {
        play("installer com.android.vending\ntap \"Learn more\"")
        assertEquals("https://www.example.com/cookies/fr", webViewAddress())
    }

    /** Jobs 22 and 23: with biometrics on, pairing the phone secures it; the temporary absences then open after a biometric check. */
    @Test
    fun securedPhoneConfirmsWithBiometricsBeforeTheAbsences() {
        val shown = play(
            SECURED + "\n" + """
            print
            tap Next
            tap "Confirm with biometrics"
            touch sensor
            quit
            """
        )
        assertTrue(shown, shown.substringAfter("> tap Close").substringBefore("> tap Next").contains("\"Your phone is secured\""))
        assertTrue(shown, shown.substringAfter("> tap Next").contains("now on com.tordavan.epsmobile.features.security.biometricValidation.views.BiometricValidationActivity"))
        assertTrue(shown, shown.substringAfterLast("> touch sensor").contains("now on com.tordavan.epsmobile.features.temporaryabsence.TemporaryAbsenceActivity"))
    }

    /** Job 13: Remote Config publishes the app unavailable until a date; the login gives way to the notice. */
    @Test
    @Published("is_p24_available=false\np24_availability_date=1803888000")
    fun unavailableAppShowsTheNoticeInsteadOfTheLogin() {
        val shown = play("$login\nprint")
        assertTrue(shown, shown.contains("Text \"It will be available from 01/03/2027.\""))
        assertFalse(shown, shown.contains("#login_text"))
    }

    /** Job 18: Remote Config publishes a minimum version above this one (a higher major); the login's update dialog can only close the app. */
    @Test
    @Published("min_force_update_version=5.2.0")
    fun mandatoryUpdateOnlyLetsTheAppClose() {
        val shown = play("$login\nback\nprint\ntap Download\nprint")
        val dialog = shown.substringAfter("> back").substringBefore("> tap Download")
        assertTrue(shown, dialog.contains("DialogTitle \"Update required\""))
        assertTrue(shown, shown.substringAfterLast("> print").contains("(the app is closed)"))
    }

    /**
     * Job 19: with the root warning published, a rooted phone is warned at the login: the more-information page opens,
     * Continue waits for the risks to be accepted, then closes the warning; on a stock phone no warning shows.
     */
    @Test
    @Published("is_root_warning_displayed=true")
    fun rootedPhoneIsWarnedAtTheLogin() {
        val screen = java.io.ByteArrayOutputStream()
        val phone = Phone(java.io.PrintStream(screen, true)).apply { launch() }
        phone.play("$login\nrooted on\nprint\ntap \"More information\"".reader().buffered(), prompt = false)
        assertEquals("https://www.example.com/rooted-phone", webViewAddress())
        phone.play("back\ntap Continue\ntap \"I understand the risks\"\ntap Continue\nprint\nrooted off\nprint\nquit".reader().buffered(), prompt = false)
        val shown = screen.toString()
        val warning = shown.substringAfter("> rooted on").substringBefore("> tap \"More information\"")
        assertTrue(shown, warning.contains("#title  MaterialTextView \"Your phone seems to be rooted\""))
        assertTrue(shown, warning.contains("MaterialButton \"Continue\" (off) (disabled)"))
        assertTrue(shown, shown.substringAfter("> back").substringBefore("> tap \"I understand").contains("(\"Continue\" is disabled)"))
        val accepted = shown.substringAfterLast("> tap Continue").substringBefore("> rooted off")
        assertTrue(shown, accepted.contains("#login_text"))
        assertFalse(shown, accepted.contains("rooted\""))
        val stock = shown.substringAfter("> rooted off")
        assertTrue(shown, stock.contains("#login_text"))
        assertFalse(shown, stock.contains("rooted\""))
    }

    /** The address that the web view on the screen (the app left open) loaded last. */
    private fun webViewAddress(): String? {
        fun find(v: View): WebView? = v as? WebView ?: (v as? ViewGroup)?.let { g -> (0 until g.childCount).firstNotNullOfOrNull { find(g.getChildAt(it)) } }
        val activity = ActivityLifecycleMonitorRegistry.getInstance().getActivitiesInStage(Stage.RESUMED).single()
        return find(activity.window.decorView)?.let { shadowOf(it).lastLoadedUrl }
    }
}
