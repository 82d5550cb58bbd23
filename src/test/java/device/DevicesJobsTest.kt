package device

import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.annotation.Config
import org.robolectric.annotation.GraphicsMode

/** The devices part's jobs from the home screen, against the back end's stand-in. */
@RunWith(NewProcessRunner::class)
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

    @Test
    fun openingPlanningIsTurnedOnAgainWithTheSavedTimes() {
        val shown = playFromHome(
            """
            tap "0 of 2 shutters closed"
            tap shutters_planning_layout
            tap schedule_switch
            print
            tap Yes
            tap schedule_validate_button
            wait 1000
            back
            tap shutters_planning_layout
            print
            quit
            """
        )
        assertTrue(shown, shown.contains("Monday : opening at 08:00"))
        val reopened = shown.substringAfterLast("> tap shutters_planning_layout")
        assertTrue(shown, reopened.contains("#schedule_switch  Switch (on)"))
        assertTrue(shown, reopened.contains("#schedule_main_state_text_view  MaterialTextView \"Activated\""))
        assertTrue(shown, reopened.contains("#schedule_day_checkbox  AppCompatCheckBox (on)\n  #schedule_day_text_view  MaterialTextView \"Monday\""))
    }

    @Test
    fun temperatureSensorTurnedOnIsSavedWhileTheAlarmIsOff() {
        val shown = playFromHome(
            """
            tap "0/3 sensor readings"
            print
            tap Veranda
            tap Confirm
            # the tile counts the readings of the last summary, which may not be fetched again yet
            tap "2/3 sensor readings"
            tap "0/3 sensor readings"
            print
            quit
            """
        )
        assertTrue(shown, shown.substringBefore("> tap Veranda").contains("\"2 of 3 sensors on\""))
        val reopened = shown.substringAfter("> tap Confirm")
        assertTrue(shown, reopened.contains("== com.tordavan.epsmobile.activities.ConfigurationTemperatureActivity_\n"))
        assertTrue(shown, reopened.contains("\"3 of 3 sensors on\""))
    }

    @Test
    fun waterValveLeakDetectionAndPriceAreSentAndShown() {
        val shown = playFromHome(
            """
            tap "Leak detection on"
            tap config_water_valve_layout
            tap config_water_leak_layout
            tap Confirm
            type config_water_price_edit_text 4.20
            done
            back
            tap module_water_mode_text
            print
            tap water_conso_layout
            print
            quit
            """
        )
        val reopened = shown.substringAfter("> tap module_water_mode_text").substringBefore("> tap water_conso_layout")
        assertTrue(shown, reopened.contains("#config_water_valve_status  MaterialTextView \"Close\""))
        assertTrue(shown, reopened.contains("#config_water_leak_status  MaterialTextView \"Disable\""))
        assertTrue(shown, reopened.contains("#config_water_price_edit_text  AppCompatEditText \"4.2\""))
        assertTrue(shown, reopened.contains("#config_water_average_conso  MaterialTextView \"320\""))
        val list = shown.substringAfter("> tap water_conso_layout")
        assertTrue(shown, list.contains("== com.tordavan.epsmobile.activities.WaterActivity_\n"))
        assertTrue(shown, list.contains("#bar_value  MaterialTextView \"420"))
    }

    @Test
    fun shutterRenamedFromTheListKeepsItsNewName() {
        val shown = playFromHome(
            """
            tap "0 of 2 shutters closed"
            tap shutter_label_edit_image
            type shutter_label_edit_text "Front shutter"
            done
            back
            tap "0 of 2 shutters closed"
            print
            quit
            """
        )
        val reopened = shown.substringAfterLast("> tap \"0 of 2 shutters closed\"")
        assertTrue(shown, reopened.contains("#shutter_label_text_view  MaterialTextView \"Front shutter\""))
        assertTrue(shown, reopened.contains("#shutter_label_text_view  MaterialTextView \"Back door\""))
    }
}
