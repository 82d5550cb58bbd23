package device

import android.content.Intent
import android.graphics.BitmapFactory
import backend.BackendServer
import org.junit.AfterClass
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.BeforeClass
import org.junit.Rule
import org.junit.Test
import org.junit.rules.TemporaryFolder
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config
import org.robolectric.annotation.GraphicsMode
import java.io.ByteArrayOutputStream
import java.io.PrintStream

/** The start: the manifest's launcher opens on the device, which shows its screen and draws it. */
@RunWith(RobolectricTestRunner::class)
@Config(sdk = [35], qualifiers = "w411dp-h891dp")
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class DeviceTest {

    @get:Rule
    val folder = TemporaryFolder()

    @Test
    fun launcherOpensAndItsScreenIsShownAndDrawn() {
        val app = RuntimeEnvironment.getApplication()
        // The !! fails the test at once if the manifest declares no launcher for this package.
        val launcher = app.packageManager.resolveActivity(
            Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER).setPackage(app.packageName), 0
        )!!.activityInfo
        val screen = ByteArrayOutputStream()
        val shot = folder.root.resolve("screen.png")

        val phone = Phone(PrintStream(screen, true))
        phone.launch()
        phone.play("print\nshot ${shot.path}\nquit\n".reader().buffered(), prompt = false)

        val shown = screen.toString()
        // For an activity-alias, targetActivity names the real activity, which is the class the
        // "==" line shows; for a plain activity it is null and name is used.
        assertTrue(shown, shown.contains("== ${launcher.targetActivity ?: launcher.name}\n"))
        assertFalse(shown, shown.contains("! "))
        val png = shot.readBytes().let { BitmapFactory.decodeByteArray(it, 0, it.size) }
        val metrics = app.resources.displayMetrics
        // The qualifiers give the screen in dp, and widthPixels and heightPixels are those sizes
        // scaled by the density, so the shot must cover the whole screen.
        assertEquals(metrics.widthPixels, png.width)
        assertEquals(metrics.heightPixels, png.height)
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
            Device.stopBackendStandIn(server)
        }
    }
}
