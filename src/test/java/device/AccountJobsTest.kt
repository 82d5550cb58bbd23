package device

import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import org.robolectric.annotation.GraphicsMode

/** The account part's jobs (second half: avatars, sponsorship, pairing, absences, uploads, legal pages) from the start. */
@RunWith(RobolectricTestRunner::class)
@Config(sdk = [35], qualifiers = "w411dp-h891dp")
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class AccountJobsTest : WithBackend() {

    private val openDrawer = """
        tap drawer_toggle_view
        shot /dev/null
        wait 500
        """

    @Test
    fun sponsoringAFriendChecksTheFormThenSendsIt() {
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
        val tooShort = shown.substringAfter("> print").substringBefore("> type \"Postal code\" 69003")
        assertTrue(shown, tooShort.contains("error \"The postal code is too short\""))
        assertTrue(shown, tooShort.contains("MaterialButton \"Send\" (off) (disabled)"))
        assertTrue(shown, shown.substringAfter("> tap Send").contains("Thank you, your sponsorship has been sent."))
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
        assertTrue(shown, shown.contains("(opens another app: Intent { act=android.intent.action.VIEW " +
            "dat=content://com.tordavan.protection24.dataprovider/... typ=application/pdf"))
    }

    @Test
    fun pairingThisPhoneEndsWithThePairingDone() {
        val shown = playFromHome(
            openDrawer + """
            tap nav_account
            shot /dev/null
            wait 1000
            tap "Temporary absences"
            print
            tap main_button
            tap peering_button
            print
            tap Close
            print
            quit
            """
        )
        val before = shown.substringAfter("> print").substringBefore("> tap main_button")
        assertTrue(shown, before.contains("#peering_state  AppCompatCheckedTextView \"To do\""))
        val waiting = shown.substringAfter("> tap peering_button").substringBefore("> tap Close")
        assertTrue(shown, waiting.contains("Your pairing request is waiting for the monitoring centre to accept it."))
        assertTrue(shown, shown.substringAfter("> tap Close").contains("#peering_state  AppCompatCheckedTextView \"Done\" (on)"))
    }
}
