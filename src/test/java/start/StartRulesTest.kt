package start

import android.os.Looper
import androidx.compose.runtime.b2_2
import application.TestApplication
import com.tordavan.epsmobile.appavailability.AppAvailabilityViewModel
import com.tordavan.epsmobile.features.root.views.RootWarningViewModel
import data.RootWarningDependencies
import java.time.ZoneOffset
import java.time.ZonedDateTime
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import remoteconfig.RemoteConfigRepository

/**
 * The remote-config rules of the start that the stand-in's defaults never reach on the device: the
 * app-unavailable notice's date (job 13) and the rooted-device warning (job 19).
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = TestApplication::class)
class StartRulesTest {

    private fun config(availabilitySeconds: Long = 0, rootWarning: Boolean = true) = object : RemoteConfigRepository {
        override val availabilityDate = availabilitySeconds
        override val isP24AvailableAfterFetch = false
        override val isP24Available = false
        override val minForceUpdateVersion = ""
        override val minSoftUpdateVersion = ""
        override val minSoftUpdateIntervalMillis = 0L
        override val isInAppReviewEnabled = false
        override val isRootWarningDisplayed = rootWarning
    }

    /** Job 13: the configured availability date is in seconds; the notice shows that day. */
    @Test
    fun availabilityDateIsReadInSeconds() {
        val date = AppAvailabilityViewModel(b2_2(config(availabilitySeconds = 1_803_888_000L))).date

        assertEquals(ZonedDateTime.of(2027, 3, 1, 8, 0, 0, 0, ZoneOffset.UTC), date)
    }

    /** Job 19: a rooted device opens the warning when the config asks for it; a sound one, or the config off, does not. */
    @Test
    fun rootedDeviceEnablesTheWarningOnlyWhenConfigured() {
        val warned = RootWarningViewModel(RootWarningDependencies(config(rootWarning = true)))
        assertTrue(warned.isRooted)
        assertNull(warned.acceptEnabled.value)
        warned.onRootCheckResult(true)
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals(true, warned.acceptEnabled.value)

        val sound = RootWarningViewModel(RootWarningDependencies(config(rootWarning = true)))
        sound.onRootCheckResult(false)
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals(false, sound.acceptEnabled.value)

        assertFalse(RootWarningViewModel(RootWarningDependencies(config(rootWarning = false))).isRooted)
    }
}
