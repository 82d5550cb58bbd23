package device

import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import org.robolectric.annotation.GraphicsMode

/** The devices part's jobs from the home screen, against the back end's stand-in. */
@RunWith(RobolectricTestRunner::class)
@Config(sdk = [35], qualifiers = "w411dp-h891dp")
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class DevicesJobsTest : WithBackend() {

    @Test
    fun fireTileListsTheTestableDevicesAndTestsTheChosenOne() {
        val shown = playFromHome(
            """
            tap "Hall smoke detector"
            print
            tap "Smoke detector"
            tap Test
            print
            quit
            """
        )
        val pager = shown.substringAfter("> tap \"Hall smoke detector\"").substringBefore("> tap \"Smoke detector\"")
        assertFalse(shown, pager.contains("Please wait"))
        assertTrue(shown, pager.contains("\"Garage - Tested 1 month ago\""))
        val report = shown.substringAfter("> tap Test")
        assertTrue(shown, report.contains("== com.tordavan.epsmobile.activities.DevicesTestActivity_\n"))
        assertTrue(shown, report.contains("\"All devices work\""))
        assertTrue(shown, report.contains("#device_result_zone  MaterialTextView \"Hall\""))
    }
}
