package device

import backend.BackendServer
import org.junit.AfterClass
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import org.robolectric.annotation.GraphicsMode
import java.io.File
import java.io.FileDescriptor
import java.io.FileOutputStream
import java.io.PrintStream

/**
 * The device: the app under Robolectric, played by [Phone] with the commands of the file named by the property
 * `device.commands`, else of standard input. Run by `./start` (see [Start]); the screen goes to standard output
 * (with `device.out=fd` straight to the process's own, so that the app's prints can be sent elsewhere).
 */
@RunWith(RobolectricTestRunner::class)
@Config(sdk = [35], qualifiers = "w411dp-h891dp")
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class Device {

    @Test
    fun play() {
        val out = if (System.getProperty("device.out") == "fd") PrintStream(FileOutputStream(FileDescriptor.out), true, "UTF-8") else System.out
        val file = System.getProperty("device.commands")
        val input = if (file.isNullOrEmpty()) System.`in`.bufferedReader() else File(file).bufferedReader()
        val phone = Phone(out)
        phone.launch()
        input.use { phone.play(it, prompt = file.isNullOrEmpty() && System.console() != null) }
    }

    companion object {
        private var server: BackendServer? = null

        /** The back end's stand-in, started before the app and named to it as every environment's address. */
        @BeforeClass
        @JvmStatic
        fun startBackend() {
            server = startBackendStandIn()
        }

        @AfterClass
        @JvmStatic
        fun stopBackend() {
            stopBackendStandIn(server)
        }

        private var hostVm: String? = null

        fun startBackendStandIn(seed: java.nio.file.Path = BackendServer.seedFile()): BackendServer {
            // A phone's VM: Retrofit (and OkHttp) take the platform from it, and on a phone Retrofit hands its
            // callbacks to the main thread, as the app's callbacks expect. Put back by stopBackendStandIn.
            hostVm = System.getProperty("java.vm.name")
            System.setProperty("java.vm.name", "Dalvik")
            val started = BackendServer.start(0, seed)
            for (env in listOf("prod", "preprod", "qualif", "dev")) System.setProperty("eps.api.$env.url", started.baseUrl())
            return started
        }

        fun stopBackendStandIn(server: BackendServer?) {
            server?.stop()
            hostVm?.let { System.setProperty("java.vm.name", it) }
        }
    }
}
