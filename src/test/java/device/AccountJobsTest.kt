/*
 * Plays scripted sessions of the account screens, each in its own process through
 * NewProcessRunner, using WithBackend's helpers. Each test checks the text transcript the script
 * prints, and sometimes what the back end stored. The scripts are lines of commands such as tap,
 * type, wait, print, shot, pick and quit. Tests cut the transcript at echoed commands such as ">
 * print", so that each check looks only at the screen shown between two steps. One test also
 * searches the resumed activity's view tree for a WebView, to read state the transcript does not
 * carry.
 */
package device

import android.app.Activity
import android.view.View
import android.view.ViewGroup
import android.webkit.WebView
import androidx.test.runner.lifecycle.ActivityLifecycleMonitorRegistry
import androidx.test.runner.lifecycle.Stage
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.robolectric.Shadows.shadowOf
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.annotation.Config
import org.robolectric.annotation.GraphicsMode

/** The account part's jobs (second half: avatars, sponsorship, pairing, absences, uploads, legal pages) from the start. */
@RunWith(NewProcessRunner::class)
@Config(sdk = [35], qualifiers = "w411dp-h891dp")
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class AccountJobsTest : WithBackend() {

    /**
     * Opens the drawer. The shot's image is written to /dev/null and thrown away, and the wait
     * lets the drawer finish opening before the next tap.
     */
    private val openDrawer = """
        tap drawer_toggle_view
        shot /dev/null
        wait 500
        """

    @Test
    fun theHouseholdAvatarsLoadedAtStartFillTheJournalsAvatarFilter() {
        // Opens the journal and then its avatar spinner, and prints the screen while the dropdown
        // is open.
        val shown = playFromHome(
            """
            tap toolbar_icon_journal
            wait 1000
            tap journal_avatar_spinner
            print
            quit
            """
        )
        // The dropdown is drawn in its own popup window, which the print lists after a "-- window
        // PopupDecorView" header; only that part is searched.
        val list = shown.substringAfter("-- window PopupDecorView")
        // Each assertion passes the whole transcript as its message, so a failure shows what the
        // screen actually listed.
        assertTrue(shown, list.contains("\"Master code\"") && list.contains("\"Paul\"") && list.contains("\"Claire\""))
    }

    @Test
    fun sponsoringAFriendChecksTheFormThenSendsIt() {
        // The form is first filled with a four-digit postal code and printed. The code is then
        // retyped with five digits and the form is sent.
        val shown = playFromHome(
            openDrawer + """
            tap nav_sponsor
            shot /dev/null
            tap button
            type Profile Individual
            type "Home type" House
            type Title Mrs
            type "Friend's last name" Durand
            type "Friend's first name" Alice
            type Address "3 rue des Lilas"
            type "Postal code" 7500
            type City Lyon
            type "Phone number" 612345678
            tap "My friend agrees to be contacted"
            tap "I accept the sponsorship rules"
            print
            type "Postal code" 69003
            tap Send
            print
            quit
            """
        )
        // Keeps only the screen printed between the first print and the retyping of the postal
        // code.
        val tooShort = shown.substringAfter("> print").substringBefore("> type \"Postal code\" 69003")
        assertTrue(shown, tooShort.contains("error \"The postal code is too short\""))
        // With the short code, the Send button is listed as disabled, so the form cannot be sent
        // yet.
        assertTrue(shown, tooShort.contains("MaterialButton \"Send\" (off) (disabled)"))
        assertTrue(shown, shown.substringAfter("> tap Send").contains("Thank you, your sponsorship has been sent."))
        // The back end kept exactly one sponsorship, and its address has the retyped postal code,
        // not the rejected one.
        val address = stored("sponsorships").single().asJsonObject["address"].asJsonObject
        assertEquals(listOf("3 rue des Lilas", "69003", "Lyon"), listOf("street", "postalCode", "city").map { address[it].asString })
    }

    @Test
    fun theSponsorshipRulesOpenAsAPdf() {
        val shown = playFromHome(
            openDrawer + """
            tap nav_sponsor
            shot /dev/null
            tap button
            tap "Read the sponsorship rules"
            quit
            """
        )
        // The PDF is handed to another app by a VIEW intent on a content URI of the app's data
        // provider. The transcript records that intent.
        assertTrue(shown, shown.contains("(opens another app: Intent { act=android.intent.action.VIEW " +
            "dat=content://com.tordavan.protection24.dataprovider/... typ=application/pdf"))
    }

    @Test
    fun pairingThisPhoneEndsWithThePairingDone() {
        // Prints the absences screen before pairing, again after the pairing request, and a last
        // time after Close.
        val shown = playFromHome(
            openDrawer + """
            tap nav_account
            shot /dev/null
            wait 1000
            tap "Temporary absences"
            print
            tap main_button
            tap peering_button
            wait 2000
            print
            tap Close
            print
            quit
            """
        )
        // Keeps the screen printed before main_button is tapped, where the pairing state still
        // reads "To do".
        val before = shown.substringAfter("> print").substringBefore("> tap main_button")
        assertTrue(shown, before.contains("#peering_state  AppCompatCheckedTextView \"To do\""))
        val waiting = shown.substringAfter("> tap peering_button").substringBefore("> tap Close")
        assertTrue(shown, waiting.contains("Your pairing request is waiting for the monitoring centre to accept it."))
        // After Close, the same state row reads "Done" and is checked.
        assertTrue(shown, shown.substringAfter("> tap Close").contains("#peering_state  AppCompatCheckedTextView \"Done\" (on)"))
    }

    @Test
    fun theLegalPagesLoadTheAccountsLegalNoticeInTheWebView() {
        // Unlike the other scripts, this one has no quit. The WebView is then looked up in
        // whichever activity is resumed.
        val shown = playFromHome(
            openDrawer + """
            tap nav_legals
            wait 1000
            shot /dev/null
            wait 1000
            print
            """
        )
        // Exactly one WebView must be anywhere in the resumed activity's view tree.
        val webView = viewsOf(resumed()).filterIsInstance<WebView>().single()
        // Robolectric's shadow records the last URL loaded into the WebView, and it must be the
        // legal notice page.
        assertEquals("https://www.example.com/legal/fr", shadowOf(webView).lastLoadedUrl)
    }

    @Test
    fun sendingAPhotoOfTheHomeUploadsThePickedPicture() {
        // The first shot writes the screen into this temporary PNG, and pick later chooses the
        // same file as the picture to send.
        val picture = java.io.File.createTempFile("home", ".png")
        val shown = playFromHome(
            openDrawer + """
            shot $picture
            tap nav_account
            shot /dev/null
            tap "Photos of my home"
            print
            tap "Send a photo"
            pick $picture
            print
            tap "I understand"
            print
            quit
            """
        )
        assertTrue(shown, shown.contains("Text \"1 photo sent, last on "))
        // Robolectric's phone has no picker or camera app: the chooser goes out to another app, where the person picks the picture.
        assertTrue(shown, shown.substringAfter("> tap \"Send a photo\"").contains("(opens another app: Intent { act=android.intent.action.CHOOSER"))
        assertTrue(shown, shown.substringAfter("> pick").contains("\"The photo of your home has been sent.\""))
        assertTrue(shown, shown.substringAfter("> tap \"I understand\"").contains("2 photos sent"))
    }

    @Test
    fun sharingTheHomesPositionSendsThePhonesPosition() {
        // location sets the phone's position before anything asks for it. CONFIRM agrees to send
        // the position, and Allow grants the location permission in the system dialog.
        val shown = playFromHome(
            openDrawer + """
            location 48.8566 2.3522
            tap nav_account
            shot /dev/null
            tap "Position of my home"
            tap "Send my position"
            print
            tap CONFIRM
            print
            tap Allow
            wait 1000
            print
            quit
            """
        )
        // Before CONFIRM, the screen asks whether to send this phone's position.
        assertTrue(shown, shown.substringBefore("> tap CONFIRM").contains("Send the current position of this phone as the position of your home?"))
        assertTrue(shown, shown.substringAfter("> tap CONFIRM").substringBefore("> tap Allow").contains("\"Allow Home alarm to access this device's location?\""))
        assertTrue(shown, shown.substringAfter("> tap Allow").contains("The position of your home has been sent."))
        // The two values given to location are stored in gpsX and gpsY, in that order, and
        // compared with no tolerance.
        val residence = storedObject("residence")
        assertEquals(48.8566, residence["gpsX"].asDouble, 0.0)
        assertEquals(2.3522, residence["gpsY"].asDouble, 0.0)
    }

    @Test
    fun aTemporaryAbsenceDeclaredAfterTheBiometricCheckIsListedThenSwipedAwayAndDeleted() {
        // Dates are counted from today, so the test does not depend on the day it runs.
        fun day(n: Long) = java.time.LocalDate.now().plusDays(n)
        // Builds a day's label as the test taps it in the date picker, in US English, adding the
        // year only when it differs from the current one.
        fun cell(n: Long) = day(n).format(java.time.format.DateTimeFormatter.ofPattern(
            if (day(n).year == day(0).year) "EEEE, MMMM d" else "EEEE, MMMM d, yyyy", java.util.Locale.US))
        // Starts from SECURED rather than the home screen, so Next, the biometric check and a
        // touch of the sensor come first. The dates 21 and 25 days ahead are then picked.
        val shown = play(
            SECURED + "\n" + """
            tap Next
            tap "Confirm with biometrics"
            touch sensor
            tap ""
            tap "${cell(21)}"
            tap "${cell(25)}"
            tap confirm_button
            type "Note for the response team" "Ski week"
            tap Save
            tap "I understand"
            print
            swipe "Ski week" -300
            tap CONFIRM
            tap "I understand"
            print
            quit
            """
        )
        // The list writes each period's dates as day/month/year.
        val f = java.time.format.DateTimeFormatter.ofPattern("dd/MM/yyyy")
        // Between saving and the swipe, the list shows the new absence with its dates and its
        // note.
        assertTrue(shown, shown.substringAfter("> tap \"I understand\"").substringBefore("> swipe").contains(
            "Clickable \"From ${day(21).format(f)} to ${day(25).format(f)}\" \"Ski week\""))
        // After the swipe and the delete, the last print still lists the other absence but no
        // longer "Ski week".
        assertTrue(shown, shown.substringAfterLast("> print").let { "Trip to the mountains" in it && "Ski week" !in it })
    }

    @Test
    fun theAbsencesHelpOpensFromTheListAndAnUpcomingAbsenceIsEditedInPlace() {
        val shown = play(
            SECURED + "\n" + """
            tap Next
            tap "Confirm with biometrics"
            touch sensor
            press "Temporary absences" 217 0
            release
            print
            tap "I understand"
            tap "Trip to the mountains"
            tap confirm_button
            type "Trip to the mountains" "Ski week"
            tap Save
            print
            tap "I understand"
            print
            quit
            """
        )
        // The help's icon has no label to tap: the finger goes down on it, at the title bar's end.
        assertTrue(shown, shown.substringAfter("> release").contains("the response team knows nobody should be there."))
        assertTrue(shown, shown.substringAfter("> tap Save").contains("\"The absence has been saved.\""))
        // The edit happened in place: the last print has the new text and not the old one.
        assertTrue(shown, shown.substringAfterLast("> print").let { "\"Ski week\"" in it && "Trip to the mountains" !in it })
        // Two absences are still stored, so the edit changed one and added none.
        assertEquals(2, stored("absences").size())
        // The edited absence is the one with id 502, now with the new description.
        val absence = stored("absences").single { it.asJsonObject["id"].asLong == 502L }.asJsonObject
        assertEquals("Ski week", absence["description"].asString)
    }

    /**
     * Returns the single activity in the RESUMED stage, and fails if there is none or more than
     * one.
     */
    private fun resumed(): Activity =
        ActivityLifecycleMonitorRegistry.getInstance().getActivitiesInStage(Stage.RESUMED).single()

    /**
     * Collects the whole view tree, depth first, parents before children, starting from the
     * window's decor view.
     */
    private fun viewsOf(activity: Activity): List<View> {
        val found = ArrayList<View>()
        fun walk(view: View) {
            found.add(view)
            if (view is ViewGroup) for (i in 0 until view.childCount) walk(view.getChildAt(i))
        }
        walk(activity.window.decorView)
        return found
    }
}
