package device

import backend.BackendServer
import com.tordavan.epsmobile.network.EpsApiClient
import org.junit.AfterClass
import org.junit.Before
import org.junit.BeforeClass
import java.io.ByteArrayOutputStream
import java.io.PrintStream

/**
 * A device test: plays start commands on a fresh start of the app, against the back end's stand-in that runs for
 * the test class. [playFromHome] first logs the seeded user in to the home screen, as [HOME] does.
 */
abstract class WithBackend {

    /**
     * Each test is a new start of the app's process: Robolectric gives it a new Application but keeps the classes,
     * so the old stack's request client, which the previous test's app made, is dropped.
     */
    @Before
    fun newProcess() {
        EpsApiClient.instance = null
    }

    /** What the screen showed while [commands] were played (each echoed as "> ..."). */
    protected fun play(commands: String): String {
        val screen = ByteArrayOutputStream()
        val phone = Phone(PrintStream(screen, true))
        phone.launch()
        phone.play(commands.trimIndent().reader().buffered(), prompt = false)
        return screen.toString()
    }

    /** Logs in to the home screen, then plays [commands]; returns what the screen showed after the login. */
    protected fun playFromHome(commands: String): String =
        play(HOME + "\n" + commands.trimIndent()).substringAfter(HOME_REACHED)

    companion object {
        /** From the start to the home screen, with the seeded user. */
        val HOME = """
            installer com.android.vending
            biometrics off
            tap Accept
            type login_text claire.martin
            type password_text Alarm-2024
            tap main_button
            tap "Not now"
            tap Back
            """.trimIndent()

        private val HOME_REACHED = "> tap Back"

        private var server: BackendServer? = null

        @BeforeClass
        @JvmStatic
        fun startBackend() {
            server = Device.startBackendStandIn()
        }

        @AfterClass
        @JvmStatic
        fun stopBackend() {
            Device.stopBackendStandIn(server)
        }
    }
}
