/*
 * Builds an AppUpdateManager over an anonymous UpdateStateProvider whose config returns fixed
 * version strings and a fixed prompt interval. It then checks version parsing, the mandatory and
 * optional update checks, and the snooze that follows a dismiss. As the first test shows,
 * toVersionInt packs major.minor.patch as major × 1,000,000 + minor × 1,000 + patch, so 4.18.6
 * becomes 4018006.
 */
package com.tordavan.epsmobile.features.appupdate

import app.update.AppUpdateDismissListener
import application.TestApplication
import appupdate.UpdateConfig
import appupdate.UpdateStateProvider
import com.tordavan.epsmobile.features.appupdate.AppUpdateManager.Companion.toVersionInt
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

/** The update prompt: which installed versions must or may update, and how often the optional prompt shows. */
@RunWith(RobolectricTestRunner::class)
@Config(application = TestApplication::class)
class AppUpdateManagerTest {

    /**
     * The default interval of 3 days is 259,200,000 ms.
     */
    private fun manager(installed: String, mandatory: String, optional: String, intervalMillis: Long = 3 * 86_400_000L) =
        AppUpdateManager(object : UpdateStateProvider {
            override val config = object : UpdateConfig {
                override fun mandatoryVersion() = mandatory
                override fun optionalVersion() = optional
                override fun dialogIntervalMillis() = intervalMillis
            }

            override fun installedVersion() = installed
        })

    @Test
    fun versionsCompareAsThreeParts() {
        assertEquals(4018006, "4.18.6".toVersionInt())
        // A missing patch counts as 0, so 4.18 becomes 4018000.
        assertEquals(4018000, "4.18".toVersionInt())
        // One part, four parts or a non-numeric part all yield null.
        assertNull("4".toVersionInt())
        assertNull("4.18.6.1".toVersionInt())
        assertNull("4.x.6".toVersionInt())
    }

    @Test
    fun onlyOlderInstalledVersionsAreAskedToUpdate() {
        // Installed 4.18.6 is below the mandatory 4.19, so an update is required. The next line
        // shows that an equal version requires none.
        assertTrue(manager("4.18.6", mandatory = "4.19", optional = "4.18.6").isMandatoryUpdateAvailable())
        assertFalse(manager("4.18.6", mandatory = "4.18.6", optional = "4.18.6").isMandatoryUpdateAvailable())
        // The optional check compares against optionalVersion: 4.18.6 is below 4.18.7, while
        // 4.18.7 itself is not asked to update.
        assertTrue(manager("4.18.6", mandatory = "4.0", optional = "4.18.7").isOptionalUpdateAvailable())
        assertFalse(manager("4.18.7", mandatory = "4.0", optional = "4.18.7").isOptionalUpdateAvailable())
    }

    @Test
    fun dismissingTheOptionalPromptSnoozesItForTheInterval() {
        val manager = manager("4.18.6", mandatory = "4.0", optional = "4.19")
        assertTrue(manager.shouldShowOptionalDialog())

        // Dismissing through the listener, with a null dialog, snoozes the optional prompt for the
        // 3-day interval.
        AppUpdateDismissListener(manager).onDismiss(null)

        assertFalse(manager.shouldShowOptionalDialog())
        // A negative interval lets the optional prompt show regardless of the dismissal.
        assertTrue(manager("4.18.6", mandatory = "4.0", optional = "4.19", intervalMillis = -1).shouldShowOptionalDialog())
    }
}
