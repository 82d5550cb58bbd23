/*
 * These Robolectric tests drive the app through text scripts of device commands (tap, type, wait,
 * pull, print, touch sensor, quit) and check what the printed screens and the stored data show.
 * Most scripts are assembled from shared fragments: rules reaches the notification rules list,
 * settingsCodes and codes reach the keypad codes, and phoneSheet opens a phone-number sheet. Each
 * transcript is split at every "> print" marker, giving one chunk per printed screen in script
 * order, and the assertions look for texts in those chunks. A few tests keep one Phone across two
 * plays so that a change made by otherPhone lands in between, and then check that a pull shows it.
 * Biometric steps are answered with touch sensor, and stored JSON is read back through stored and
 * storedObject.
 */
package device

import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.annotation.Config
import org.robolectric.annotation.GraphicsMode
import java.io.ByteArrayOutputStream
import java.io.File
import java.io.PrintStream

/** The signo jobs from the start: notification rules, keyboard codes and confidential codes. */
@RunWith(NewProcessRunner::class)
@Config(sdk = [35], qualifiers = "w411dp-h891dp")
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class SignoJobsTest : WithBackend() {

    /** Opens the drawer (it slides only while drawn) and its notification rules item. */
    private val rules: String
        get() = """
            tap drawer_toggle_view
            shot ${File.createTempFile("drawer", ".png").path}
            wait 500
            tap nav_signo
            wait 1500
            """.trimIndent()

    /**
     * The rules list is printed, then another phone deletes entry-exit notifications, and a pull
     * on the list must show the change.
     */
    @Test
    fun notificationRulesAreListedByKindFromTheDrawer() {
        val screen = ByteArrayOutputStream()
        // One Phone is kept for both plays, so the other phone's request falls between them on the
        // same running app. The autoflushing stream gathers both transcripts in one buffer.
        val phone = Phone(PrintStream(screen, true)).apply { launch() }
        phone.play((HOME + "\n" + rules + "\nprint").reader().buffered(), prompt = false)
        otherPhone("signo/inout/delete", """{"idNotifications": [{"idEntry": "602", "idExit": "603"}]}""")
        phone.play("shot /dev/null\nwait 500\nshot /dev/null\npull \"Entries and exits\"\nprint\nquit".reader().buffered(), prompt = false)
        // Dropping the text before the first print leaves one chunk per print: the list from the
        // first play and the pulled list from the second.
        val (list, pulled) = screen.toString().split("> print").drop(1)
        // Each rule kind and an existing rule row must be listed, with no error text.
        listOf("Entries and exits", "Claire", "Shutter link lost", "Frost risk", "Technical defects", "Intrusion alert")
            .forEach { assertTrue(it, list.contains(it)) }
        assertFalse(list.contains("Something went wrong"))
        // After the pull, an untouched rule is still listed and the deleted one is not.
        assertTrue(pulled, pulled.contains("Frost risk") && !pulled.contains("Claire"))
    }

    /**
     * An entry-exit rule gets a person and an e-mail contact, is edited, then deleted. Four prints
     * capture the confirmation, the list, the reopened rule and the list after deletion.
     */
    @Test
    fun entryExitRuleIsCreatedEditedAndDeleted() {
        val shown = playFromHome(
            rules + "\n" + """
            tap "New rule"
            tap "Entries and exits"
            wait 1000
            tap "Show dropdown menu"
            tap Paul
            tap "Add an e-mail address"
            wait 1000
            tap "Show dropdown menu"
            tap claire.martin@example.com
            tap Confirm
            wait 500
            tap Save
            wait 1500
            print
            tap main_button
            wait 1500
            print
            tap Paul
            wait 1500
            tap Exit
            tap Save
            wait 1500
            tap main_button
            wait 1500
            tap Paul
            wait 1500
            print
            tap action_delete
            tap Confirm
            wait 1500
            tap main_button
            wait 1500
            print
            quit
            """.trimIndent()
        )
        // The chunks follow the prints in script order. If a print is missing, the list has too
        // few elements and the destructuring throws.
        val (created, listed, edited, afterDelete) = shown.split("> print").drop(1)
        assertTrue(created, created.contains("The rule is created"))
        assertTrue(listed, listed.contains("\"Paul\""))
        // Tapping Exit during the edit must leave that switch printed as off, and the e-mail
        // contact chosen at creation must still be there.
        assertTrue(edited, edited.contains("SwitchCompat \"Exit\" (off)"))
        assertTrue(edited, edited.contains("claire.martin@example.com"))
        // Deleting removes the new rule's row, while a rule listed before it stays.
        assertFalse(afterDelete, afterDelete.contains("\"Paul\""))
        assertTrue(afterDelete, afterDelete.contains("\"Claire\""))
    }

    /**
     * Notifications of the shutter-link rule, which start disabled, are turned on with an e-mail
     * contact.
     */
    @Test
    fun shutterLinkRuleIsTurnedOnWithAContact() {
        val shown = playFromHome(
            rules + "\n" + """
            tap "Notification disabled"
            wait 1500
            tap "Notify me"
            tap "Add an e-mail address"
            wait 1000
            tap "Show dropdown menu"
            tap claire.martin@example.com
            tap Confirm
            wait 500
            tap Save
            wait 1500
            print
            tap main_button
            wait 1500
            print
            quit
            """.trimIndent()
        )
        val (saved, listed) = shown.split("> print").drop(1)
        assertTrue(saved, saved.contains("The rule is modified"))
        // The status is read from the line after the title, because other rows also show
        // "Notification enabled". substringAfter leaves the rest of the title's own line first,
        // and drop(1) skips it; for a title line followed by a status line, first() is the status
        // line. If the title is absent, substringAfter returns the whole listing.
        val shutterRow = listed.substringAfter("\"Shutter link lost\"").lineSequence().drop(1).first()
        assertTrue(listed, shutterRow.contains("Notification enabled"))
    }

    /**
     * A temperature rule is created on one room sensor with an upper threshold, given a lower one,
     * then deleted. Each print follows a return to the list.
     */
    @Test
    fun temperatureRuleIsCreatedEditedAndDeleted() {
        val shown = playFromHome(
            rules + "\n" + """
            tap "New rule"
            tap Temperature
            wait 1500
            tap "Add sensors"
            wait 1000
            tap Bedroom
            tap Add
            wait 500
            type "Above (°C)" 28
            tap "Add an e-mail address"
            wait 1000
            tap "Show dropdown menu"
            tap claire.martin@example.com
            tap Confirm
            wait 500
            tap Save
            wait 1500
            tap main_button
            wait 1500
            print
            tap Bedroom
            wait 1500
            type "Below (°C)" 12
            tap Save
            wait 1500
            tap main_button
            wait 1500
            print
            tap Bedroom
            wait 1500
            tap action_delete
            tap Confirm
            wait 1500
            tap main_button
            wait 1500
            print
            quit
            """.trimIndent()
        )
        val (created, edited, afterDelete) = shown.split("> print").drop(1)
        // The list sums up thresholds as text, so 28 typed into the upper field reads Above 28 °C.
        assertTrue(created, created.contains("Above 28 °C"))
        assertTrue(edited, edited.contains("Below 12 °C"))
        assertFalse(afterDelete, afterDelete.contains("Bedroom"))
    }

    /**
     * Notifying is untoggled on the alert rule, and the list must then show it disabled.
     */
    @Test
    fun securityAlertRuleIsTurnedOff() {
        val shown = playFromHome(
            rules + "\n" + """
            tap "Alert enabled"
            wait 1500
            tap "Notify me"
            tap Save
            wait 1500
            tap main_button
            wait 1500
            print
            quit
            """.trimIndent()
        )
        // With a single print, everything after its marker is that printed screen.
        val listed = shown.substringAfter("> print")
        assertTrue(listed, listed.contains("Alert disabled"))
    }

    /**
     * The frost threshold goes from 5 to 3 and a push phone is added. The rule is then reopened by
     * its new summary, which is only listed if the save took effect.
     */
    @Test
    fun frostRuleThresholdIsChangedWithAPushPhone() {
        val shown = playFromHome(
            rules + "\n" + """
            tap "Below 5 °C"
            wait 1500
            tap "Add a smartphone"
            wait 1000
            tap "Claire's phone"
            tap Add
            wait 500
            type "Frost threshold (°C)" 3
            tap Save
            wait 1500
            tap main_button
            wait 1500
            tap "Below 3 °C"
            wait 1500
            print
            quit
            """.trimIndent()
        )
        val reopened = shown.substringAfter("> print")
        // The printout writes a field as its quoted value followed by its hint.
        assertTrue(reopened, reopened.contains("\"3\" hint \"Frost threshold"))
        assertTrue(reopened, reopened.contains("Claire's phone"))
    }

    /**
     * Adding this phone as a push target first leads to the push migration screen, which is passed
     * with TEST and Allow and then left with back. A second try adds the phone, and the stored
     * rule must then name this phone's identifier.
     */
    @Test
    fun anEntryRulesSmsMovesToPushOnThisPhone() {
        val shown = playFromHome(
            "wait 1000\n" + rules + "\n" + """
            tap Claire
            wait 1500
            tap "Add a smartphone"
            wait 1000
            tap "this phone"
            tap TEST
            tap Allow
            wait 2000
            back
            tap "Add a smartphone"
            wait 1000
            tap "this phone"
            tap Add
            wait 500
            tap Save
            wait 1500
            quit
            """.trimIndent()
        )
        // Only the transcript after the first tap on this phone is searched, so the move to the
        // migration activity must follow that tap.
        assertTrue(shown, shown.substringAfter("> tap \"this phone\"").contains("now on com.tordavan.epsmobile.features.signo.views.SignoPushMigrationActivity"))
        // single() requires exactly one stored push device; its hex identifier is this phone's.
        val thisPhone = stored("pushDevices").single().asJsonObject["identifiantAppareilHexa"].asString
        // Likewise, exactly one entry-exit rule must be stored, and its mobile devices must
        // include that identifier.
        val rule = storedObject("signo").getAsJsonArray("inOutNotifications").single().asJsonObject
        assertTrue(rule.toString(), rule["notifications"].asJsonObject["appareilsMobiles"].asJsonArray
            .any { it.asJsonObject["identifiantAppareil"].asString == thisPhone })
    }

    /**
     * The valve rule is deleted from its own screen: the confirmation is printed, then the list
     * without it.
     */
    @Test
    fun valveRuleIsDeleted() {
        val shown = playFromHome(
            rules + "\n" + """
            tap "Valve closed"
            wait 1500
            tap action_delete
            tap Confirm
            wait 1500
            print
            tap main_button
            wait 1500
            print
            quit
            """.trimIndent()
        )
        val (deleted, listed) = shown.split("> print").drop(1)
        assertTrue(deleted, deleted.contains("The rule is deleted"))
        assertFalse(listed, listed.contains("Valve closed"))
    }

    /** From the home screen to the settings (printed), then their keypad codes (printed). */
    private val settingsCodes = """
        tap drawer_toggle_view
        shot ${File.createTempFile("drawer", ".png").path}
        wait 500
        tap nav_conf
        wait 1500
        print
        tap "Keypad codes"
        wait 2000
        print
        """.trimIndent()

    /**
     * The valve rule's days are changed to weekdays, and the list row must join the new days with
     * the rule's hours.
     */
    @Test
    fun valveRuleDayIsChanged() {
        val shown = playFromHome(
            rules + "\n" + """
            tap "Valve closed"
            wait 1500
            tap "Show dropdown menu@2"
            tap "Monday to Friday"
            tap Save
            wait 1500
            print
            tap main_button
            wait 1500
            print
            quit
            """.trimIndent()
        )
        val (saved, listed) = shown.split("> print").drop(1)
        assertTrue(saved, saved.contains("The rule is modified"))
        assertTrue(listed, listed.contains("Monday to Friday, from 08h00 to 20h00"))
    }

    @Test
    fun keyboardCodesAreListedFromTheSettings() {
        // settingsCodes prints twice, once on the settings and once on the codes list, giving the
        // two chunks.
        val shown = playFromHome(settingsCodes + "\nquit")
        val (settings, codes) = shown.split("> print").drop(1)
        // The settings entry counts the saved codes; two are expected before any change.
        assertTrue(settings, settings.contains("\"2 keypad codes saved\""))
        assertTrue(codes, codes.contains("\"Master code\"") && codes.contains("\"Paul\""))
    }

    /** A pull on the keypad codes fetches them again: a code that another phone of the household added shows. */
    @Test
    fun keyboardCodesAreFetchedAgainByAPull() {
        val screen = ByteArrayOutputStream()
        val phone = Phone(PrintStream(screen, true)).apply { launch() }
        // The path is played without quit, so the app is still on the codes list when another
        // phone saves a new code.
        phone.play((HOME + "\n" + settingsCodes).reader().buffered(), prompt = false)
        otherPhone("keyboards/save", """{"code": "5173", "libelle": "Lucie"}""")
        phone.play("pull Paul\nprint\nquit".reader().buffered(), prompt = false)
        // Three prints happen in all: two from settingsCodes and one after the pull. drop(2)
        // discards everything up to and including the settings chunk, leaving the codes list
        // before the pull and the list after it.
        val (before, after) = screen.toString().split("> print").drop(2)
        assertTrue(before, before.contains("\"Paul\"") && !before.contains("\"Lucie\""))
        assertTrue(after, after.contains("\"Lucie\""))
    }

    /** From the rules list, the technical-defect rule's sheet to add a phone number. */
    private val phoneSheet: String
        get() = rules + "\n" + """
            tap "Notification enabled"
            wait 1500
            tap "Add a phone number"
            wait 1000
            """.trimIndent()

    /**
     * On the technical-defect rule's phone-number sheet, the dropdown must offer a mobile number
     * and not a landline. A landline typed as another number is refused, and a mobile one is
     * saved.
     */
    @Test
    fun technicalDefectRuleTakesAMobileNumberForSms() {
        val shown = playFromHome(
            phoneSheet + "\n" + """
            tap "Show dropdown menu"
            print
            tap Other
            type "Other mobile number" 145678911
            print
            type "Other mobile number" 698765432
            tap Add
            wait 500
            tap Save
            wait 1500
            tap main_button
            wait 1500
            tap "Notification enabled"
            wait 1500
            print
            quit
            """.trimIndent()
        )
        val (offered, landline, reopened) = shown.split("> print").drop(1)
        // The dropdown printout lists one number and must not list the other.
        assertTrue(offered, offered.contains("+33 612345678") && !offered.contains("+33 145678910"))
        // After the landline is typed, the sheet shows the mobile-only message.
        assertTrue(landline, landline.contains("Enter a mobile phone number."))
        // Reopening the rule shows the saved mobile number with its prefix.
        assertTrue(reopened, reopened.contains("+33 698765432"))
    }

    /** The phone number sheet dragged down out of sight closes with its dialog, leaving the rule screen usable. */
    @Test
    fun aSheetDraggedDownClosesItsDialog() {
        // The sheet is dragged down by pulling on its dropdown.
        val shown = playFromHome(
            phoneSheet + "\n" + """
            print
            pull "Show dropdown menu"
            wait 1500
            print
            quit
            """.trimIndent()
        )
        val (opened, pulled) = shown.split("> print").drop(1)
        // The first print must show a window section holding the sheet's Add button; after the
        // drag, no window section is left.
        assertTrue(opened, opened.contains("-- window") && opened.contains("MaterialButton \"Add\""))
        assertFalse(pulled, pulled.contains("-- window"))
    }

    /** From the start with biometrics on and the phone paired (as the device-security check asks) to the keypad codes. */
    private val codes = SECURED + "\n" + """
        back
        back
        tap drawer_toggle_view
        shot /dev/null
        wait 500
        tap nav_conf
        wait 1500
        tap "Keypad codes"
        wait 2000
        """.trimIndent()

    /** Job 12: a user code is added after the biometric check. */
    @Test
    fun keyboardUserCodeIsAddedAfterABiometricCheck() {
        // The script starts from SECURED, so the app is already on the keypad codes list. The
        // biometric prompt is answered with touch sensor.
        val shown = play(
            codes + "\n" + """
            tap "Add a code"
            tap "User code"
            tap "Confirm with biometrics"
            touch sensor
            wait 1000
            type Name Lucie
            type Code 4826
            tap Save
            wait 3000
            print
            tap Finish
            wait 2000
            print
            quit
            """.trimIndent()
        )
        // The first chunk is the confirmation after saving, the second the list after Finish.
        val (added, listed) = shown.split("> print").drop(1)
        assertTrue(added, added.contains("\"User code added\""))
        assertTrue(listed, listed.contains("\"Lucie\""))
    }

    /** Job 12: the duress code (no name, its own slot 9) is added after the biometric check. */
    @Test
    fun keyboardDuressCodeIsAddedInItsOwnSlot() {
        val shown = play(
            codes + "\n" + """
            tap "Add a code"
            tap "Duress code"
            tap "Confirm with biometrics"
            touch sensor
            wait 1000
            type Code 9157
            tap Save
            wait 3000
            print
            quit
            """.trimIndent()
        )
        // The confirmation must be printed, and the stored codes are then checked as JSON text.
        assertTrue(shown, shown.substringAfter("> print").contains("\"Duress code added\""))
        val saved = stored("keyboardCodes").toString()
        // The duress code must be stored as numero 9 with its value, in the field order the JSON
        // was written.
        assertTrue(saved, saved.contains("{\"numero\":9,\"code\":\"9157\",\"avatarIcone\""))
    }

    /** Jobs 13 and 14: a user code changed, then deleted, each after the biometric check. */
    @Test
    fun keyboardUserCodeIsChangedThenDeleted() {
        // Opening a code asks for the biometric check each time, so this fragment is played twice:
        // once to change the code and once to delete it.
        val open = """
            tap Paul
            tap "Confirm with biometrics"
            touch sensor
            wait 1500
            """.trimIndent()
        val shown = play(
            codes + "\n" + open + "\n" + """
            type Code 5931
            tap Save
            tap Confirm
            wait 3000
            tap Finish
            wait 2000
            """.trimIndent() + "\n" + open + "\n" + """
            print
            tap "Delete the code"
            tap Confirm
            wait 3000
            tap Finish
            wait 2000
            print
            quit
            """.trimIndent()
        )
        // Only two prints are made: the reopened code after the change, and the list after
        // deletion.
        val (changed, deleted) = shown.split("> print").drop(1)
        assertTrue(changed, changed.contains("\"5931\""))
        // The other code stays while the deleted one is gone.
        assertTrue(deleted, deleted.contains("\"Master code\"") && !deleted.contains("\"Paul\""))
    }

    /** Job K2: all codes shown in clear after the biometric check, masked again after 30 s. */
    @Test
    fun keyboardCodesAreAllShownFor30sAfterABiometricCheck() {
        // The wait of 31000 ms passes the 30 s limit by one second before the second print.
        val shown = play(
            codes + "\n" + """
            tap "Show all codes"
            tap "Confirm with biometrics"
            touch sensor
            wait 1500
            print
            wait 31000
            print
            quit
            """.trimIndent()
        )
        val (clear, masked) = shown.split("> print").drop(1)
        // Two codes must show in clear first; afterwards the masked dots show, and one of those
        // values is gone.
        assertTrue(clear, clear.contains("\"1234\"") && clear.contains("\"4821\""))
        assertTrue(masked, masked.contains("\"••••\"") && !masked.contains("\"4821\""))
    }

    /** Job C2: the main confidential code changed after the biometric check, and stored by the back end. */
    @Test
    fun confidentialCodeIsChangedAfterABiometricCheck() {
        // The codes path is reused with its last tap moved from the keypad codes to the security
        // code screen; replace swaps every occurrence of that text in the script.
        val shown = play(
            codes.replace("Keypad codes", "Security code") + "\n" + """
            tap "Main security code"
            tap "Confirm with biometrics"
            touch sensor
            wait 1500
            type TextField 4826
            tap Confirm
            tap Confirm
            wait 3000
            print
            quit
            """.trimIndent()
        )
        // The confirmation must be printed after saving.
        assertTrue(shown, shown.substringAfter("> print").contains("\"Main security code changed\""))
        // The new value must also reach the stored security codes as a valeur field.
        val saved = stored("securityCodes").toString()
        assertTrue(saved, saved.contains("\"valeur\":\"4826\""))
    }
}
