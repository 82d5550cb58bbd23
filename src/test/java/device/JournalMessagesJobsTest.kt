/*
 * Checks the journal, messages, push notifications, technician appointment and bills screens. Each
 * test feeds a command script to playFromHome, play or playIn and gets the transcript back as one
 * string. Assertions cut that transcript at the echoed "> command" lines with substringAfter,
 * substringBefore or substringAfterLast, so a check sees only the screen dumps printed after a
 * given step. A few tests look past the transcript: at the live view tree, at what the back end
 * stored through stored, or at Robolectric's shadows. Tests run in name order, so job13and14 runs
 * after job12, not where it sits in the file.
 */
package device

import android.graphics.Color
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.test.runner.lifecycle.ActivityLifecycleMonitorRegistry
import androidx.test.runner.lifecycle.Stage
import com.google.gson.JsonParser
import com.quaberex.player.NativePlayerStandIn
import com.tordavan.protection24.R
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotEquals
import org.junit.Assert.assertTrue
import org.junit.FixMethodOrder
import org.junit.Test
import org.junit.runner.RunWith
import org.junit.runners.MethodSorters
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.annotation.GraphicsMode

/**
 * The account part's first half from the start (journal, messages, push, appointment, bills), one test a job, against
 * the back end's stand-in that lives for the class: the jobs run in their number order, as a person would do them
 * one after another (the appointment booked in job 11 is the one job 12 cancels).
 */
@RunWith(NewProcessRunner::class)
@Config(sdk = [35], qualifiers = "w411dp-h891dp")
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@FixMethodOrder(MethodSorters.NAME_ASCENDING)
class JournalMessagesJobsTest : WithBackend() {

    @Test
    fun job01_theJournalListsTheSeededEventsNewestFirst() {
        // Each print dumps the visible items of the top activity's windows one line each, with
        // texts in double quotes, which is why the expected texts below are matched with their
        // quotes.
        val shown = playFromHome(
            """
            tap toolbar_icon_journal
            print
            """
        )
        assertTrue(shown, shown.contains("\"Temperature alert\""))
        // indexOf gives -1 for an absent text, so this also fails when the motion detection row is
        // missing: the temperature alert's index is at least 0 and never below -1.
        assertTrue(shown, shown.indexOf("\"Temperature alert\"") < shown.indexOf("\"Motion detection\""))
        assertTrue(shown, shown.contains("\"Alarm turned off by Keypad Paul\""))
        // the rows take their colours from the theme: labels drawn, an alert's row apart from the others
        val labels = mutableListOf<TextView>()
        // Walks the view tree depth first and collects every event label; a view with that id that
        // is not a TextView would throw on the cast.
        fun collect(view: View) {
            if (view.id == R.id.journal_item_event_label) labels += view as TextView
            if (view is ViewGroup) for (i in 0 until view.childCount) collect(view.getChildAt(i))
        }
        // single() throws unless exactly one activity is resumed, so this reads the screen the
        // script left on top.
        collect(ActivityLifecycleMonitorRegistry.getInstance().getActivitiesInStage(Stage.RESUMED).single().window.decorView)
        // single also fails the test if either text shows on more than one label.
        val alert = labels.single { it.text == "Temperature alert" }
        val other = labels.single { it.text == "Alarm turned off by Keypad Paul" }
        // Climbs from the label through its parents to the row's clickable layout; first() throws
        // if no ancestor has that id.
        fun row(label: View) = generateSequence(label) { it.parent as? View }.first { it.id == R.id.journal_clickable_layout }
        // Alpha 255 is fully opaque, so both labels are drawn rather than left transparent.
        assertTrue(listOf(alert, other).all { Color.alpha(it.currentTextColor) == 255 })
        // Both rows must carry a background tint list, since the !! throws otherwise; only the
        // default colours are compared, so the alert row must differ from the other row, whatever
        // colour each one uses.
        assertNotEquals(row(other).backgroundTintList!!.defaultColor, row(alert).backgroundTintList!!.defaultColor)
    }

    @Test
    fun job02_theTypeFilterKeepsOnlyTheAlerts() {
        // The transcript also holds dumps printed before any filter was chosen, so the output is
        // cut after the tap on Alerts to judge only the filtered list.
        val shown = playFromHome(
            """
            tap toolbar_icon_journal
            tap journal_type_spinner
            tap Alerts
            wait 500
            print
            quit
            """
        ).substringAfter("> tap Alerts")
        assertTrue(shown, shown.contains("\"Motion detection\""))
        assertTrue(shown, shown.contains("\"Temperature alert\""))
        assertFalse(shown, shown.contains("\"Alarm turned off by Keypad Paul\""))
    }

    @Test
    fun job02b_theAvatarFilterKeepsOnlyThatPersonsEvents() {
        // Cut after the chosen person, as in job02, so that the unfiltered dumps before it do not
        // count.
        val shown = playFromHome(
            """
            tap toolbar_icon_journal
            tap journal_avatar_spinner
            tap Paul
            wait 500
            print
            quit
            """
        ).substringAfter("> tap Paul")
        assertTrue(shown, shown.contains("\"Alarm turned off by Keypad Paul\""))
        assertFalse(shown, shown.contains("\"Motion detection\""))
    }

    @Test
    fun job02c_aPushMessagesNotificationOpensTheJournalOnceNotificationsAreAllowed() {
        // Phone.push reads key=value words, and only a value in double quotes may hold spaces, so
        // the JSON in parameters must stay free of spaces to stay one word.
        val shown = playFromHome(
            """
            $allowNotifications
            push title=Intrusion alert="Motion in the living room" function_code=SECU parameters={"LOGIN":"claire.martin"}
            notifications
            notification Intrusion
            wait 500
            print
            quit
            """
        )
        // The permission dialog prints this line only when it was shown and Allow was chosen; a
        // permission already held is granted silently and prints nothing.
        assertTrue(shown, shown.substringAfter("> tap Allow").contains("(allowed: android.permission.POST_NOTIFICATIONS)"))
        // The notifications command lists each active notification as its title, a bar, then its
        // text.
        assertTrue(shown, shown.substringAfter("> notifications").contains("Intrusion | Motion in the living room"))
        // The journal's spinner id in the last dump shows that the journal is on top after the
        // notification's intent ran.
        assertTrue(shown, shown.substringAfterLast("> print").contains("#journal_type_spinner"))
    }

    @Test
    fun job02d_aNotificationTappedAfterLogOutOpensTheAlertsAfterTheLogin() {
        // Logs out with the notification still in the status bar, taps it from the login screen,
        // then logs back in; only the last dump is kept.
        val shown = playFromHome(
            """
            $allowNotifications
            push title=Intrusion alert="Motion in the living room" function_code=SECU parameters={"LOGIN":"claire.martin"}
            tap toolbar_button_logout
            tap Confirm
            notification Intrusion
            type password_text Alarm-2024
            tap "Log in"
            wait 500
            print
            quit
            """
        ).substringAfterLast("> print")
        // In the alerts-only list the motion detection alert shows and the keypad event does not.
        assertTrue(shown, shown.contains("\"Motion detection\""))
        assertFalse(shown, shown.contains("\"Alarm turned off by Keypad Paul\""))
    }

    @Test
    fun job02f_afterTheLoginThisPhoneIsRegisteredForPushWithThePhonesToken() {
        playFromHome(
            """
            wait 1000
            quit
            """
        )
        // getValue throws NoSuchElementException if no token was issued for the app's package.
        val token = PhonePlayServices.tokens.getValue(RuntimeEnvironment.getApplication().packageName)
        // single() requires exactly one registered push device, and its pushId must equal that
        // token.
        assertEquals(token, stored("pushDevices").single().asJsonObject["pushId"].asString)
    }

    @Test
    fun job02g_theWhatsNewButtonTurnsPushNotificationsOn() {
        // Plays the home script only up to its decline of the notifications offer, then accepts
        // instead; substringBefore would yield the whole script if that step were absent.
        val shown = play(
            HOME.substringBefore("tap \"Not now\"") + """
            tap "Turn on notifications"
            tap TEST
            tap Allow
            wait 1000
            print
            quit
            """
        )
        assertTrue(shown, shown.substringAfterLast("> print").contains("\"Ok\""))
        // activated must be true on the one stored push device; the stored list is printed if the
        // check fails.
        assertTrue(stored("pushDevices").toString(), stored("pushDevices").single().asJsonObject["activated"].asBoolean)
    }

    @Test
    fun job02e_thePeriodFilterKeepsTheEventsFromTheChosenDayOn() {
        // The date is yesterday in the JVM's default zone, written as yyyy-mm-dd, the form that
        // Phone.date parses with LocalDate.parse.
        val shown = playFromHome(
            """
            tap toolbar_icon_journal
            tap journal_period_button
            tap journal_periode_start
            date ${java.time.LocalDate.now().minusDays(1)}
            tap OK
            tap journal_refresh_button
            wait 500
            print
            quit
            """
        ).substringAfter("> tap journal_refresh_button")
        // Relies on the seeded temperature alert falling on or after yesterday and the motion
        // detection before it.
        assertTrue(shown, shown.contains("\"Temperature alert\""))
        assertFalse(shown, shown.contains("\"Motion detection\""))
    }

    @Test
    fun job03_anAlertOpensWithTheMonitoringCentreProcedure() {
        val shown = playFromHome(
            """
            tap toolbar_icon_journal
            tap "Motion detection"
            wait 500
            print
            quit
            """
        )
        // Phone prints "now on" with the class name each time the top activity changes after a
        // command.
        assertTrue(shown, shown.contains("now on com.tordavan.epsmobile.features.journal.views.JournalAlertDetailActivity"))
        // Dump lines read #id, two spaces, the view's class, then its text in quotes.
        assertTrue(shown, shown.contains("#procedure_label  MaterialTextView \"Call to the customer\""))
        assertTrue(shown, shown.contains("#procedure_state  MaterialTextView \"Answered\""))
    }

    @Test
    fun job04_anAlertPhotoOpensInTheViewer() {
        val shown = playFromHome(
            """
            tap toolbar_icon_journal
            tap "Motion detection"
            wait 500
            tap "Alert photos and videos"
            wait 500
            tap media_image
            wait 500
            print
            quit
            """
        )
        assertTrue(shown, shown.contains("now on com.tordavan.epsmobile.features.imageViewer.views.ImageViewActivity"))
        // A Compose node with no role prints as Text; only the caption up to its bar is checked.
        assertTrue(shown, shown.substringAfterLast("> print").contains("Text \"Living room | "))
    }

    @Test
    fun job04b_anAlertPhotoIsDeleted() {
        val shown = playFromHome(
            """
            tap toolbar_icon_journal
            tap "Motion detection"
            wait 500
            tap "Alert photos and videos"
            wait 500
            tap delete_button
            tap Delete
            wait 500
            print
            quit
            """
        )
        // Counts the media labels in the last dump only: exactly one must be left.
        assertEquals(shown, 1, Regex("#media_label").findAll(shown.substringAfterLast("> print")).count())
    }

    @Test
    fun job04d_anAlertPhotoIsHandedToThePhonesDownloadManager() {
        val shown = playFromHome(
            """
            tap toolbar_icon_journal
            tap "Motion detection"
            wait 500
            tap "Alert photos and videos"
            wait 500
            tap download_button
            quit
            """
        )
        // Robolectric's shadow DownloadManager counts the requests enqueued on it, and the tap
        // must hand over exactly one.
        val manager = RuntimeEnvironment.getApplication().getSystemService(android.app.DownloadManager::class.java)
        assertEquals(shown, 1, shadowOf(manager).requestCount)
    }

    @Test
    fun job04c_anAlertVideoPlaysOnceThisPhoneIsPaired() {
        // The first tap on the video leads to pairing this phone; after pairing and closing that
        // screen, the same tap is expected to open the player.
        val shown = playFromHome(
            """
            tap toolbar_icon_journal
            tap "Fire detection"
            wait 500
            tap "Alert photos and videos"
            wait 500
            tap media_image
            tap Activate
            tap peering_button
            wait 2000
            tap Close
            wait 500
            tap media_image
            wait 2000
            print
            quit
            """
        )
        // A dump's header line names the top activity after "==".
        assertTrue(shown, shown.substringAfterLast("> print").contains("== com.tordavan.epsmobile.features.videoplayer.views.VideoPlayerActivity"))
        assertTrue(NativePlayerStandIn.players.last().uri, NativePlayerStandIn.players.last().uri.endsWith("/media/VI1.mp4"))
    }

    @Test
    fun job05to07_aMessageIsReadThenDeletedFromTheList() {
        // shot draws every window into a PNG written to /dev/null, so the open drawer is rendered
        // once and no file is kept.
        val shown = playFromHome(
            """
            tap drawer_toggle_view
            shot /dev/null
            wait 500
            tap nav_messages
            wait 1000
            print
            tap Welcome
            wait 1000
            print
            tap Delete
            tap Confirm
            wait 1000
            print
            quit
            """
        )
        // Slices between the echoed commands: the list dump lies between opening messages and
        // opening Welcome, the message's own dump comes before Delete, and the last dump follows
        // the deletion.
        val list = shown.substringAfter("> tap nav_messages").substringBefore("> tap Welcome")
        assertTrue(shown, list.contains("\"Battery to replace\"") && list.contains("\"Welcome\""))
        val read = shown.substringAfter("> tap Welcome").substringBefore("> tap Delete")
        assertTrue(shown, read.contains("\"Welcome to your remote monitoring service.\""))
        val afterDelete = shown.substringAfterLast("> print")
        assertTrue(shown, afterDelete.contains("\"Battery to replace\""))
        assertFalse(shown, afterDelete.contains("\"Welcome\""))
    }

    @Test
    fun job05b_aMessageOpenedFromItsJournalAppointmentIsDeleted() {
        // playIn first edits the seed: it adds an appointment event with id 9010 to the journal
        // and gives the first message that id as its externalId, tying the two together.
        val shown = playIn({ seed ->
            seed.getAsJsonArray("journal").add(JsonParser.parseString(
                """{"id": "9010", "date": "now-1h", "typeTimeLineItem": "APPOINTMENT", "dateAppointment": "now+2d", "from": "08:00", "to": "12:00"}"""))
            seed.getAsJsonArray("messages")[0].asJsonObject.addProperty("externalId", "9010")
        }, HOME + "\n" + """
            tap toolbar_icon_journal
            tap "Appointment on"
            wait 1000
            tap Delete
            tap Confirm
            wait 1000
            print
            quit
            """
        )
        assertTrue(shown, shown.substringAfterLast("> print").contains("#journal_type_spinner"))
        // This check reads the back end's stored messages, not the screen: no record with
        // idMessage 801 may remain.
        assertFalse(shown, stored("messages").any { it.asJsonObject["idMessage"].asLong == 801L })
    }

    @Test
    fun job06_aMessagesSeeMyAlertsOpensTheJournalsAlertsOfItsDay() {
        // Backdates the second seeded message by three days, so its "See my alerts" must open a
        // day other than today.
        val shown = playIn({ seed -> seed.getAsJsonArray("messages")[1].asJsonObject.addProperty("creationDate", "now-3d") },
            HOME + "\n" + """
            tap drawer_toggle_view
            shot /dev/null
            wait 500
            tap nav_messages
            wait 1000
            tap Welcome
            wait 1000
            tap "See my alerts"
            wait 1000
            print
            quit
            """
        )
        // The expected start date is taken in the Europe/Paris zone, three days back and formatted
        // dd/MM/yyyy, to match the backdated creationDate as the period start shows it.
        val day = java.time.LocalDate.now(java.time.ZoneId.of("Europe/Paris")).minusDays(3).format(java.time.format.DateTimeFormatter.ofPattern("dd/MM/yyyy"))
        val alerts = shown.substringAfter("> tap \"See my alerts\"")
        assertTrue(shown, alerts.contains("#journal_periode_start  MaterialTextView \"$day\"") && alerts.contains("\"Alerts\""))
        // The Living room alert shows, and "Kitchen" appears nowhere after the tap.
        assertTrue(shown, alerts.contains("#journal_item_label  MaterialTextView \"Living room\"") && "Kitchen" !in alerts)
    }

    @Test
    fun job13and14_theBillsAreListedAndOneOpensAsAPdf() {
        val shown = playFromHome(
            """
            tap drawer_toggle_view
            shot /dev/null
            wait 500
            tap nav_bills
            wait 1000
            print
            tap "Monthly subscription"
            wait 1500
            quit
            """
        )
        // The list dump lies between opening the bills and tapping the subscription bill.
        val list = shown.substringAfter("> tap nav_bills").substringBefore("> tap \"Monthly subscription\"")
        assertTrue(shown, list.contains("Text \"Your bills\"") && list.contains("\"39.90€\""))
        // Phone prints an intent meant for another app as "(opens another app: …)", and Intent's
        // string form gives its MIME type as typ=.
        assertTrue(shown, shown.substringAfter("> tap \"Monthly subscription\"").contains("typ=application/pdf"))
    }

    @Test
    fun job11_aTechnicianAppointmentIsBookedOnASlotAWeekAhead() {
        val shown = openAppointment(
            """
            tap "08:00 - 12:00"
            tap Next
            print
            tap Confirm
            wait 500
            print
            """
        )
        // The summary printed before Confirm repeats the chosen slot.
        assertTrue(shown, shown.contains("RDxTextView \"Arrival between 08:00 and 12:00\""))
        assertTrue(shown, shown.substringAfter("> tap Confirm").contains("\"Your appointment is booked\""))
    }

    @Test
    fun job12_theBookedAppointmentShowsAndIsCancelled() {
        // Books a slot, closes the confirmation, then reopens the journal's battery event, whose
        // screen is now expected to report the existing appointment.
        val shown = openAppointment(
            """
            tap "08:00 - 12:00"
            tap Next
            tap Confirm
            wait 500
            tap Close
            wait 500
            tap "A technician visit is planned for the battery."
            wait 500
            print
            tap "Cancel my appointment"
            tap "Cancel my appointment"
            wait 500
            print
            """
        )
        assertTrue(shown, shown.contains("\"You already have an appointment on"))
        assertTrue(shown, shown.contains("between 08:00 and 12:00"))
        // Cut after the second tap on the cancel label; Phone.find searches only the top window,
        // so each tap hits the label on whichever window is topmost at that moment.
        assertTrue(shown, shown.substringAfterLast("> tap \"Cancel my appointment\"").contains("\"Your appointment is cancelled."))
    }

    /** Where the journal asks for notifications (a recording's download, this phone paired first), allowed in the phone's dialog. */
    private val allowNotifications = """
        tap toolbar_icon_journal
        tap Recordings
        wait 1000
        tap "Living room - Manual recording"
        tap Activate
        tap peering_button
        wait 2000
        tap Close
        tap "Living room - Manual recording"
        wait 1000
        tap DownloadButton
        wait 500
        tap CONFIRM
        wait 500
        tap ALLOW
        tap Allow
        back
        """.trimIndent()

    /** Opens the appointment from the journal's battery defect that calls for a technician, then plays [commands]. */
    private fun openAppointment(commands: String): String = playFromHome(
        """
        tap toolbar_icon_journal
        tap "A technician visit is planned for the battery."
        wait 500
        """.trimIndent() + "\n" + commands.trimIndent() + "\nquit"
    )
}
