/*
 * Logs in through the scripted phone from a fresh start and checks the transcript. With the right
 * password the home screen appears with data from the back end; with a wrong one the login screen
 * stays and shows its error.
 */
package device

import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.annotation.Config
import org.robolectric.annotation.GraphicsMode

/** The login job from the start, behind the install-source check, against the back end's stand-in. */
@RunWith(NewProcessRunner::class)
@Config(sdk = [35], qualifiers = "w411dp-h891dp")
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class LoginTest : WithBackend() {

    @Test
    fun seededUserReachesTheHomeScreenFilledFromTheBackEnd() {
        // installer sets the store package as the install source and restarts the app, and
        // biometrics off reports that no strong biometric can be used; both take effect before the
        // login steps.
        val shown = play(
            """
            installer com.android.vending
            biometrics off
            tap Accept
            type login_text claire.martin
            type password_text Alarm-2024
            tap main_button
            tap "Not now"
            tap Back
            print
            quit
            """
        )
        // The trailing newline makes this match the whole class name in the dump's header, not
        // just its prefix.
        assertTrue(shown, shown.contains("== com.tordavan.epsmobile.activities.HomeActivity_\n"))
        assertTrue(shown, shown.contains("\"0 of 2 shutters closed\""))
    }

    @Test
    fun wrongPasswordShowsTheErrorAndStaysOnTheLoginScreen() {
        val shown = play(
            """
            installer com.android.vending
            biometrics off
            tap Accept
            type login_text claire.martin
            type password_text wrong-password
            tap main_button
            print
            quit
            """
        )
        // Phone prints "now on" only when the top activity changes, so the absence of such a line
        // after the tap means the login screen stayed on top.
        val afterTap = shown.substringAfter("> tap main_button")
        assertFalse(shown, afterTap.contains("now on"))
        assertTrue(shown, afterTap.contains("#login_text"))
        assertTrue(shown, afterTap.contains("The login or password is wrong"))
    }
}
