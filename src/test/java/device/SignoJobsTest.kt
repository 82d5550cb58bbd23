package device

import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.annotation.Config
import org.robolectric.annotation.GraphicsMode
import java.io.File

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

    @Test
    fun notificationRulesAreListedByKindFromTheDrawer() {
        val shown = playFromHome(
            rules + "\n" + """
            print
            quit
            """.trimIndent()
        )
        val list = shown.substringAfter("> print")
        listOf("Entries and exits", "Claire", "Shutter link lost", "Frost risk", "Technical defects", "Intrusion alert")
            .forEach { assertTrue(it, list.contains(it)) }
        assertFalse(list.contains("Something went wrong"))
    }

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
        val (created, listed, edited, afterDelete) = shown.split("> print").drop(1)
        assertTrue(created, created.contains("The rule is created"))
        assertTrue(listed, listed.contains("\"Paul\""))
        assertTrue(edited, edited.contains("SwitchCompat \"Exit\" (off)"))
        assertTrue(edited, edited.contains("claire.martin@example.com"))
        assertFalse(afterDelete, afterDelete.contains("\"Paul\""))
        assertTrue(afterDelete, afterDelete.contains("\"Claire\""))
    }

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
        val shutterRow = listed.substringAfter("\"Shutter link lost\"").lineSequence().drop(1).first()
        assertTrue(listed, shutterRow.contains("Notification enabled"))
    }
}
