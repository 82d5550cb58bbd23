package device

import android.webkit.WebView
import androidx.test.runner.lifecycle.ActivityLifecycleMonitorRegistry
import androidx.test.runner.lifecycle.Stage
import com.tordavan.protection24.R
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Shadows.shadowOf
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
        // The slice runs from the tap on the Hall tile to the tap on the device type, so it holds
        // the one print of the device list; no "Please wait" in it means the list had loaded by
        // then. If an echo is missing, substringAfter keeps the whole output, so the check then
        // covers everything.
        val pager = shown.substringAfter("> tap \"Hall smoke detector\"").substringBefore("> tap \"Smoke detector\"")
        assertFalse(shown, pager.contains("Please wait"))
        assertTrue(shown, pager.contains("\"Garage - Tested 1 month ago\""))
        val report = shown.substringAfter("> tap Test")
        // Everything after the tap on Test must show the test activity, the all-clear message and
        // a result row for Hall.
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
        // Checked on the whole output, so the Monday line may come from either print.
        assertTrue(shown, shown.contains("Monday : opening at 08:00"))
        // substringAfterLast takes the second tap on the planning row, so only the print after
        // reopening is checked, not the one made while editing.
        val reopened = shown.substringAfterLast("> tap shutters_planning_layout")
        assertTrue(shown, reopened.contains("#schedule_switch  Switch (on)"))
        assertTrue(shown, reopened.contains("#schedule_main_state_text_view  MaterialTextView \"Activated\""))
        // The expected text spans two printed lines: the checked box must be directly followed by
        // the indented Monday label, which ties the on state to that day's row.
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
        // Before Veranda is tapped the screen counts 2 of 3 sensors on; after Confirm and
        // reopening through the tile, the configuration screen must count 3 of 3.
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
        // Cut between reopening the water module and opening its consumption list, so only the
        // settings print is checked. There the valve and leak rows show the values set earlier,
        // and the price typed as 4.20 comes back as "4.2".
        val reopened = shown.substringAfter("> tap module_water_mode_text").substringBefore("> tap water_conso_layout")
        assertTrue(shown, reopened.contains("#config_water_valve_status  MaterialTextView \"Close\""))
        assertTrue(shown, reopened.contains("#config_water_leak_status  MaterialTextView \"Disable\""))
        assertTrue(shown, reopened.contains("#config_water_price_edit_text  AppCompatEditText \"4.2\""))
        assertTrue(shown, reopened.contains("#config_water_average_conso  MaterialTextView \"320\""))
        val list = shown.substringAfter("> tap water_conso_layout")
        assertTrue(shown, list.contains("== com.tordavan.epsmobile.activities.WaterActivity_\n"))
        // There is no closing quote after 420, so any bar text that starts with 420 passes,
        // whatever follows it.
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
        // substringAfterLast picks the second tap on the shutters tile; both the renamed shutter
        // and the other one, Back door, must be listed there.
        val reopened = shown.substringAfterLast("> tap \"0 of 2 shutters closed\"")
        assertTrue(shown, reopened.contains("#shutter_label_text_view  MaterialTextView \"Front shutter\""))
        assertTrue(shown, reopened.contains("#shutter_label_text_view  MaterialTextView \"Back door\""))
    }

    @Test
    fun alarmPlanningTurnedOffFromTheProtectionScreenStaysOff() {
        val shown = playFromHome(
            """
            wait 1000
            tap drawer_toggle_view
            shot /dev/null
            wait 500
            tap nav_conf
            wait 1000
            tap config_protection_layout
            wait 1000
            tap "Alarm planning"
            wait 1000
            print
            tap schedule_switch
            tap Confirm
            wait 1000
            back
            tap "Alarm planning"
            wait 1000
            print
            quit
            """
        )
        // The first echo of the Alarm planning tap is the first opening, so this slice is the
        // print before the switch is turned off; the planning is on, with Monday at 22:00.
        val before = shown.substringAfter("> tap \"Alarm planning\"").substringBefore("> tap schedule_switch")
        assertTrue(shown, before.contains("#schedule_main_state_text_view  MaterialTextView \"Activated\""))
        assertTrue(shown, before.contains("\"Monday\"\n  #schedule_day_time_text_view  MaterialTextView \"22:00\""))
        // The last tap on Alarm planning is the reopening after back, so this print must show the
        // saved state as off.
        val reopened = shown.substringAfterLast("> tap \"Alarm planning\"")
        assertTrue(shown, reopened.contains("== com.tordavan.epsmobile.activities.EnableAlarmScheduleActivity_\n"))
        assertTrue(shown, reopened.contains("#schedule_switch  Switch (off)"))
        assertTrue(shown, reopened.contains("#schedule_main_state_text_view  MaterialTextView \"Not activated\""))
    }

    @Test
    fun shuttersAllowedToOpenFromTheHomeTileWhileArmed() {
        val shown = playFromHome(
            """
            wait 1000
            tap "Turn on"
            tap "Turn the protection on"
            wait 1000
            tap OK
            wait 1000
            tap "Allow opening"
            tap Allow
            wait 1000
            print
            tap Done
            wait 1000
            print
            quit
            """
        )
        // The earlier command echoes as `> tap "Allow opening"`, with a quote after tap, so `> tap
        // Allow` matches only the later unquoted tap and the slice holds the print of the dialog.
        val result = shown.substringAfter("> tap Allow").substringBefore("> tap Done")
        assertTrue(shown, result.contains("#shutter_dialog_message  MaterialTextView \"The shutters may be opened for a while.\""))
        val home = shown.substringAfter("> tap Done")
        // After Done, the armed home counts both shutters closed and no longer offers Allow
        // opening.
        assertTrue(shown, home.contains("\"2 of 2 shutters closed\""))
        assertFalse(shown, home.contains("Allow opening"))
    }

    @Test
    fun temperatureAlertInTheJournalOpensItsRoomsChart() {
        // The script ends without quit, and the URL check below needs the chart's activity to be
        // the single resumed one when playFromHome returns.
        val shown = playFromHome(TO_CELLAR_CHART + "\nprint")
        assertTrue(shown, shown.contains("== com.tordavan.epsmobile.activities.TemperatureChartActivity_\n"))
        assertTrue(shown, shown.contains("#temp_room_spinner  MaterialSpinner\n  #android:text1  MaterialTextView \"Cellar\""))
        val url = shadowOf(resumedView<WebView>(R.id.webview)).lastLoadedUrl
        // matches needs the whole URL to fit, and DOT_MATCHES_ALL lets the trailing .* run over
        // line breaks. The first point must be 11.0 or 11.5: updateData([[123,11.5],... passes,
        // while [[123,12.0] fails.
        assertTrue(url, Regex("javascript:updateData\\(\\[\\[\\d+,11\\.[05]\\].*", RegexOption.DOT_MATCHES_ALL).matches(url))
    }

    @Test
    fun temperatureChartPeriodChangedShowsTheMonthsReadings() {
        val shown = playFromHome(TO_CELLAR_CHART + "\ntap temp_period_spinner\ntap \"Last month\"\nwait 1000\nprint")
        assertTrue(shown, shown.substringAfter("> tap \"Last month\"").contains("#android:text1  MaterialTextView \"Last month\""))
        val url = shadowOf(resumedView<WebView>(R.id.webview)).lastLoadedUrl
        // Here the whole array is fixed: exactly three points valued 12.0, 11.5 and 11.0 in that
        // order, closed by ]], with any time values.
        assertTrue(url, Regex("javascript:updateData\\(\\[\\[\\d+,12\\.0\\],\\[\\d+,11\\.5\\],\\[\\d+,11\\.0\\]\\].*", RegexOption.DOT_MATCHES_ALL).matches(url))
    }

    @Test
    fun temperatureDiscoverTileShowsTheServiceWhileNotActivated() {
        // The edit finds the one profile parameter with code ETATTEMPERATURE and sets its value to
        // NOT_ACTIVATED; single throws, failing the test, unless exactly one parameter has that
        // code. HOME is script text placed before these commands.
        val shown = playIn(
            { it["profile"].asJsonObject["parameters"].asJsonArray.map { p -> p.asJsonObject }.single { p -> p["code"].asString == "ETATTEMPERATURE" }.addProperty("value", "NOT_ACTIVATED") },
            HOME + "\ntap \"Turn on temperature readings\"\nprint\nquit"
        )
        val discover = shown.substringAfter("> tap \"Turn on temperature readings\"")
        assertTrue(shown, discover.contains("== com.tordavan.epsmobile.activities.TemperatureDiscoverActivity_\n"))
        assertTrue(shown, discover.contains("\"Follow the temperature of each room and get alerts when it goes too high or too low.\""))
    }

    @Test
    fun waterBarOpensTheChartOfItsDay() {
        val shown = playFromHome(
            """
            wait 1000
            tap module_water_mode_text
            tap water_conso_layout
            wait 1000
            tap bar_value
            wait 1000
            print
            """
        )
        assertTrue(shown, shown.contains("== com.tordavan.epsmobile.activities.WaterChartActivity_\n"))
        val url = shadowOf(resumedView<WebView>(R.id.webview)).lastLoadedUrl
        // The first point of the day's chart must be 300.0.
        assertTrue(url, Regex("javascript:updateData\\(\\[\\[\\d+,300\\.0\\].*", RegexOption.DOT_MATCHES_ALL).matches(url))
    }

    @Test
    fun waterChartPeriodChangedShowsTheMonthsConsumption() {
        // The printed output is not used; only the chart URL is checked once the script ends.
        playFromHome(
            """
            wait 1000
            tap module_water_mode_text
            tap water_conso_layout
            wait 1000
            tap bar_value
            wait 1000
            tap temp_period_spinner
            tap "Last month"
            wait 1000
            """
        )
        val url = shadowOf(resumedView<WebView>(R.id.webview)).lastLoadedUrl
        // Four points, 300, 420, 250 and 310, in that order, with nothing else inside the array.
        assertTrue(url, Regex("javascript:updateData\\(\\[\\[\\d+,300\\.0\\],\\[\\d+,420\\.0\\],\\[\\d+,250\\.0\\],\\[\\d+,310\\.0\\]\\].*", RegexOption.DOT_MATCHES_ALL).matches(url))
    }

    @Test
    fun closedValveOpenedAgainFromTheHomeTile() {
        val shown = playFromHome(
            """
            wait 1000
            tap module_water_mode_text
            tap config_water_valve_layout
            wait 1000
            back
            wait 1000
            print
            tap "Open the valve"
            wait 1000
            print
            quit
            """
        )
        // The script has a single back, so this slice is the home print with the valve closed,
        // taken before the open button is used.
        val closed = shown.substringAfter("> back").substringBefore("> tap \"Open the valve\"")
        assertTrue(shown, closed.contains("#module_state  MaterialTextView \"Valve closed\""))
        val opened = shown.substringAfter("> tap \"Open the valve\"")
        assertTrue(shown, opened.contains("#module_state  MaterialTextView \"Valve open\""))
        // Only the print after the open tap is searched: the open button must be gone once the
        // valve is open.
        assertFalse(shown, opened.substringAfter("> print").contains("#module_open_button"))
    }

    /**
     * Shared path to the journal and its Cellar entry; trimIndent drops the common indentation and
     * the blank first and last lines.
     */
    private val TO_CELLAR_CHART = """
        wait 1000
        tap drawer_toggle_view
        shot /dev/null
        wait 500
        tap nav_conf
        wait 1000
        tap toolbar_icon_journal
        wait 1000
        tap Cellar
        wait 1000
        """.trimIndent()

    /**
     * Needs exactly one resumed activity, since single throws if there are none or several;
     * findViewById then searches that activity's view tree for the id.
     */
    private fun <V : android.view.View> resumedView(id: Int): V =
        ActivityLifecycleMonitorRegistry.getInstance().getActivitiesInStage(Stage.RESUMED).single().findViewById(id)
}
