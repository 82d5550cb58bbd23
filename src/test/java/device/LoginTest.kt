package device

import backend.BackendServer
import org.junit.AfterClass
import org.junit.Assert.assertTrue
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import org.robolectric.annotation.GraphicsMode
import java.io.ByteArrayOutputStream
import java.io.PrintStream

/** The login job from the start, behind the install-source check: the seeded user logs in against the back end's stand-in. */
@RunWith(RobolectricTestRunner::class)
@Config(sdk = [35], qualifiers = "w411dp-h891dp")
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class LoginTest {

    @Test
    fun seededUserLogsInAndIsOfferedBiometrics() {
        val screen = ByteArrayOutputStream()
        val phone = Phone(PrintStream(screen, true))
        phone.launch()
        phone.play(
            """
            installer com.android.vending
            tap Accept
            type login_text claire.martin
            type password_text Alarm-2024
            tap main_button
            quit
            """.trimIndent().reader().buffered(), prompt = false
        )
        val shown = screen.toString()
        assertTrue(shown, shown.contains("now on com.tordavan.epsmobile.features.login.biometrics.BiometricEnrollmentActivity"))
        assertTrue(shown, !shown.contains("! "))
    }

    companion object {
        private var server: BackendServer? = null

        @BeforeClass
        @JvmStatic
        fun startBackend() {
            server = Device.startBackendStandIn()
        }

        @AfterClass
        @JvmStatic
        fun stopBackend() {
            server?.stop()
        }
    }
}
