/*
 * Inflates real layouts under Robolectric and checks that each binding exposes non-null views,
 * whether it is built through its constructor or through bind(). The data binding cases also check
 * pending bindings and that the binding is registered on its root view. The last case checks that
 * binding a layout without the views fails, with the missing id in the message.
 */
package app.databinding

import android.view.ContextThemeWrapper
import android.view.LayoutInflater
import android.widget.FrameLayout
import androidx.test.core.app.ApplicationProvider
import com.tordavan.epsmobile.databinding.LoginBiometricFragmentBinding
import com.tordavan.epsmobile.databinding.LoginHelpFragmentBinding
import com.tordavan.epsmobile.databinding.LoginNewUserFragmentBinding
import com.tordavan.epsmobile.databinding.LoginPasswordFragmentBinding
import com.tordavan.epsmobile.databinding.LoginRootFragmentBinding
import com.tordavan.protection24.R
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/** The binding classes find, in the layouts they bind, every view they cast to. */
@RunWith(RobolectricTestRunner::class)
class BindingLayoutsTest {

    /**
     * Material components throw on inflation unless the theme derives from a Material Components
     * theme, so the application context is wrapped in one.
     */
    private val context = ContextThemeWrapper(
        ApplicationProvider.getApplicationContext(),
        com.google.android.material.R.style.Theme_MaterialComponents_Light
    )

    /**
     * Passing a parent lets the layout params resolve, while false for attachToRoot returns the
     * inflated view itself rather than the parent.
     */
    private fun inflate(layout: Int) = LayoutInflater.from(context).inflate(layout, FrameLayout(context), false)

    @Test
    fun dataBindingsMapTheirLayoutsViews() {
        val changeProtection = LoadingErrorStateBinding(null, inflate(R.layout.fragment_change_protection))
        assertNotNull(changeProtection.actionButton)
        assertNotNull(changeProtection.animation)
        assertNotNull(changeProtection.container)
        // A new data binding starts with its bindings pending; executePendingBindings runs them
        // and clears the flag.
        assertTrue(changeProtection.hasPendingBindings())
        changeProtection.executePendingBindings()
        assertFalse(changeProtection.hasPendingBindings())

        val journalDetails = AppBarTabsBindingImpl(null, inflate(R.layout.fragment_journal_details))
        assertNotNull(journalDetails.viewPager)
        assertNotNull(journalDetails.tabLayout)
        // getBinding finds the binding stored on the root view, so equality shows the constructor
        // registered itself there.
        assertEquals(journalDetails, androidx.databinding.DataBindingUtil.getBinding<AppBarTabsBindingImpl>(journalDetails.root))
    }

    @Test
    fun loginViewBindingsFindTheirViews() {
        val password = LoginPasswordFragmentBinding.bind(inflate(R.layout.login_password_fragment))
        assertNotNull(password.passwordElement.passwordText)
        assertNotNull(LoginNewUserFragmentBinding.bind(inflate(R.layout.login_new_user_fragment)).passwordElement.forgottenPasswordButton)
        assertNotNull(LoginRootFragmentBinding.bind(inflate(R.layout.login_root_fragment)).versionName)
        assertNotNull(LoginBiometricFragmentBinding.bind(inflate(R.layout.login_biometric_fragment)).loginButton)
        assertNotNull(LoginHelpFragmentBinding.bind(inflate(R.layout.login_help_fragment)).forgottenLoginLayout)
    }

    @Test
    fun viewBindingNamesTheFirstMissingView() {
        // An empty FrameLayout holds none of the layout's views, so bind throws a
        // NullPointerException.
        val error = runCatching { ErrorStateBinding.bind(FrameLayout(context)) }.exceptionOrNull()
        assertTrue(error is NullPointerException)
        assertTrue(error!!.message!!.endsWith("id/anim_error"))
    }
}
