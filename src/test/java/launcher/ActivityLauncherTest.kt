/*
 * Checks that ActivityLauncher opens the what's-new screen once per user and feature. A fake
 * ActivityResultLauncher records each Intent instead of starting anything. logIn swaps the
 * process-wide EpsApplication.loginInfo to pick the current user. The test then compares the
 * recorded features and target class with the expected sequence. Because loginInfo is static,
 * logOut clears it after each test so later tests don't start logged in.
 */
package launcher

import android.content.Intent
import androidx.activity.ComponentActivity
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContract
import androidx.activity.result.contract.ActivityResultContracts
import androidx.core.app.ActivityOptionsCompat
import application.TestApplication
import com.tordavan.epsmobile.EpsApplication
import com.tordavan.epsmobile.core.model.WhatsNewFeature
import com.tordavan.epsmobile.features.login.domain.model.LoginInfo
import com.tordavan.epsmobile.features.whatsnew.views.WhatsNewActivity
import java.util.TimeZone
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

/** The home screen's what's-new screens: each feature's opens once per user. */
@RunWith(RobolectricTestRunner::class)
@Config(sdk = [35], application = TestApplication::class)
class ActivityLauncherTest {

    /**
     * Every Intent handed to launch lands here in call order, and the assertions read only this
     * list.
     */
    private val launched = mutableListOf<Intent>()
    /**
     * launch records the Intent and starts nothing, so no result callback ever runs; unregister
     * has nothing to release.
     */
    private val launcher = object : ActivityResultLauncher<Intent>() {
        override fun launch(input: Intent, options: ActivityOptionsCompat?) {
            launched += input
        }

        override fun unregister() {}

        override val contract: ActivityResultContract<Intent, *> = ActivityResultContracts.StartActivityForResult()
    }
    /**
     * get() returns the instance without driving its lifecycle; it is only passed through to
     * register.
     */
    private val activity = Robolectric.buildActivity(ComponentActivity::class.java).get()

    /**
     * Only the login string differs between calls, so it alone tells the two users apart below.
     */
    private fun logIn(login: String) {
        EpsApplication.loginInfo = LoginInfo(login, "session", false, emptySet(), emptyMap(),
            LoginInfo.ContractType.STANDARD, null, null, TimeZone.getDefault(), null, null, false, emptyList())
    }

    @After
    fun logOut() {
        EpsApplication.loginInfo = null
    }

    @Test
    fun opensEachFeatureOncePerUser() {
        logIn("alice")
        // Each call uses a fresh ActivityLauncher, so the repeat below can be skipped only if the
        // seen state outlives the instance.
        ActivityLauncher().register(launcher, activity, WhatsNewFeature.PUSH_NOTIFICATION)
        ActivityLauncher().register(launcher, activity, WhatsNewFeature.PUSH_NOTIFICATION)
        ActivityLauncher().register(launcher, activity, WhatsNewFeature.DISABLE_ALARM)
        logIn("bob")
        ActivityLauncher().register(launcher, activity, WhatsNewFeature.PUSH_NOTIFICATION)

        // Trace: alice/PUSH launches, alice/PUSH again is skipped, alice/DISABLE_ALARM launches as
        // a new feature, bob/PUSH launches as a new user, giving three intents.
        assertEquals(
            listOf(WhatsNewFeature.PUSH_NOTIFICATION, WhatsNewFeature.DISABLE_ALARM, WhatsNewFeature.PUSH_NOTIFICATION),
            launched.map { it.getSerializableExtra("EXTRA_FEATURE") },
        )
        assertEquals(WhatsNewActivity::class.java.name, launched.first().component?.className)
    }
}
