/*
 * Hosts the startup flow: onCreate installs the splash screen, sets the layout, runs a root check
 * once per RootWarningViewModel, then builds the startup navigation graph. The graph's start
 * destination comes from StartupViewModel and its arguments carry logoutFromUser. The toolbar is
 * then wired to the nav controller, and a StartupDestinationListener receives every destination
 * change. Because logoutFromUser is copied into the graph during onCreate, callers must set it
 * before onCreate runs.
 */
package com.tordavan.epsmobile.features.startup

import android.animation.LayoutTransition
import android.app.ActionBar
import android.content.Context
import android.os.Bundle
import android.view.ViewGroup
import android.widget.TextView
import androidx.activity.viewModels
import androidx.appcompat.widget.Toolbar
import androidx.core.splashscreen.SplashScreen.Companion.installSplashScreen
import androidx.navigation.fragment.NavHostFragment
import androidx.navigation.ui.AppBarConfiguration
import androidx.navigation.ui.setupWithNavController
import application.ApplicationBase as AppComponent
import com.tordavan.epsmobile.features.root.views.RootWarningViewModel
import com.tordavan.protection24.R
import com.guardsquare.dexguard.runtime.detection.RootDetector

open class StartupActivity : StartupComponentActivityBase() {

    companion object {
        /**
         * Kept in the companion so other code can read these destination ids without an activity
         * instance.
         */
        val noToolbarDestinationIds = listOf(
            R.id.loginFragment,
            R.id.changePasswordFragment,

            R.id.rootWarningDialogFragment,

            R.id.webCallbackBottomSheet,
            R.id.installedNotFromPlayStoreFragment,
            R.id.blockerFragment
        )
    }

    /**
     * Copied into the graph arguments as "logout_from_user" during onCreate; later changes do not
     * reach destinations that already exist.
     */
    @JvmField
    var logoutFromUser = false

    /** Bound by StartupActivity_ once the content view is set. */
    @JvmField
    var toolbarTitle: TextView? = null
    private val startupViewModel: StartupViewModel by viewModels()
    /**
     * Activity-scoped, so it outlives configuration changes and keeps riskAccepted across
     * recreations.
     */
    private val rootWarningViewModel: RootWarningViewModel by viewModels()
    /**
     * Lazy because findViewById only works after setContentView; it is first used for the layout
     * transition.
     */
    private val rootView: ViewGroup by lazy { findViewById(R.id.root) }
    val toolbar: Toolbar by lazy { findViewById(R.id.toolbar) }
    /**
     * Resolved on first use, after setContentView has created the nav host; the cast fails if that
     * id holds another fragment type.
     */
    private val navController by lazy {
        (supportFragmentManager.findFragmentById(R.id.nav_host_fragment) as NavHostFragment).navController
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        // Handle the splash screen transition.
        installSplashScreen()
        // installSplashScreen runs before super.onCreate and setContentView, as the splash screen
        // library requires.
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_startup)
        // This is the framework action bar, not the appcompat toolbar below; it is hidden only
        // when one exists.
        val actionBar: ActionBar? = this.actionBar
        if (actionBar != null) {
            actionBar.hide()
        }
        // Animate layout changes of the root view
        rootView.layoutTransition.enableTransitionType(LayoutTransition.CHANGING)

        // Start the root detection only once per view model.
        synchronized(rootWarningViewModel) {
            if (!rootWarningViewModel.riskAccepted) {
                // Set before the check starts, so a recreated activity sharing this view model
                // skips the check.
                rootWarningViewModel.riskAccepted = true

                val appContext: Context = AppComponent.get().applicationContext
                // The bound reference lets the check deliver its result straight to the view
                // model.
                val onRootCheckResult = rootWarningViewModel::onRootCheckResult
                // The parity of the detector's counters selects the check flags
                val first = RootDetector.l + 103
                RootDetector.m = first % 128
                if (first % 2 == 0) {
                    val second = RootDetector.l + 101
                    RootDetector.m = second % 128
                    if (second % 2 == 0) {
                        RootDetector.d(appContext, 1, 1, onRootCheckResult)
                    } else {
                        RootDetector.d(appContext, 1, 0, onRootCheckResult)
                    }
                } else {
                    val second = RootDetector.l + 101
                    RootDetector.m = second % 128
                    if (second % 2 == 0) {
                        RootDetector.d(appContext, 0, 1, onRootCheckResult)
                    } else {
                        RootDetector.d(appContext, 0, 0, onRootCheckResult)
                    }
                }
                val last = RootDetector.l + 121
                RootDetector.m = last % 128
                if (last % 2 == 0) {
                    // Throws when the counter is even
                    val trap = 86 / 0
                }
            }
        }

        val navGraph = navController.navInflater.inflate(R.navigation.startup)
        // Must be set before setGraph, because the start destination picks the first screen shown.
        navGraph.setStartDestination(startupViewModel.startDestination)

        val args = Bundle().apply {
            putBoolean("logout_from_user", logoutFromUser)
        }
        // These arguments are passed to the start destination.
        navController.setGraph(navGraph, args)

        // Destinations in this set are treated as top level and get no Up arrow; when the nav
        // controller cannot go up, the activity's onSupportNavigateUp is called instead.
        val appBarConfiguration = AppBarConfiguration(
            setOf(
                R.id.loginFragment,
                R.id.cookiesStartupFragment,
                R.id.changePasswordFragment,
                R.id.changePasswordSuccessFragment,
                R.id.forgottenLoginSuccessFragment
            ),
            fallbackOnNavigateUpListener = ::onSupportNavigateUp
        )
        toolbar.setupWithNavController(
            navController,
            appBarConfiguration
        )

        // Added after setGraph, so the listener is also called at once for the current
        // destination.
        navController.addOnDestinationChangedListener(StartupDestinationListener(this))
    }
}
