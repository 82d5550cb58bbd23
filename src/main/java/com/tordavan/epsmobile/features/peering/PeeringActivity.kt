/*
 * Runs the peering flow in a nav host and picks its first screen from the server reply. onResume
 * shows a progress dialog and sends the device id. The reply arrives as a bus event, which hides
 * the progress and, on the first reply only, picks a start destination from stored peering data
 * and the alarm mode. It then sets the graph and links the action bar. Up navigation always closes
 * the activity.
 */
package com.tordavan.epsmobile.features.peering

import android.os.Bundle
import androidx.appcompat.widget.Toolbar
import androidx.navigation.NavController
import events.CheckMaxPeeringEvent as CheckMaxPeeringResponse
import com.tordavan.epsmobile.core.model.PeeringStatus
import com.tordavan.epsmobile.features.appointment.views.DestinationChangedListener
import com.tordavan.epsmobile.features.protection.data.ProtectionRepositoryImpl
import com.tordavan.epsmobile.features.protection.data.model.entities.SecuritySystem
import com.tordavan.epsmobile.helpers.EBeanHelper
import com.tordavan.protection24.R
import com.google.firebase.crashlytics.FirebaseCrashlytics as CrashReporter
import com.squareup.otto.Subscribe as ObservesEvent
import androidx.navigation.fragment.NavHostFragment
import androidx.navigation.ui.NavigationUI
import app.ui.PeeringHelper
import protection.ProtectionRepository

open class PeeringActivity : PeeringActivityBase() {

    companion object {
        const val DEFAULT_FLAG = 0
    }

    lateinit var protectionRepository: ProtectionRepository

    val prefs = EBeanHelper.getPreferences()
    /**
     * Resolved on first use, so it needs setContentView to have run, since the nav host fragment
     * is found by id in the activity layout.
     */
    private val navControllerLazy = lazy { (supportFragmentManager.findFragmentById(R.id.main_nav_host_fragment) as NavHostFragment).navController }
    val navController: NavController by navControllerLazy

    /**
     * Up never pops the back stack: it finishes the activity, and on step two it first cancels the
     * pending demand.
     */
    override fun onSupportNavigateUp(): Boolean {
        when (navController.currentDestination?.id) {
            R.id.peeringStepTwoFragment -> networkClient.cancelDemand()
        }

        finish()
        return true
    }

    @ObservesEvent
    open fun onCheckMaxPeeringReceived(response: CheckMaxPeeringResponse) {
        dismissProgress()

        // A graph is set only while none is, so replies to later onResume calls only dismiss the
        // progress dialog.
        if (navController.currentDestination == null) {
            val peering = PeeringHelper.getPeeringStatus(prefs)
            val sharedPreferences = prefs.sharedPreferences
            val isMax = sharedPreferences.getBoolean("isMaxPeeredDeviceReached", false)
            // Defaults to -1 when the key is missing, so only a stored zero selects the
            // too-many-attempts screen.
            val remainingTries =
                sharedPreferences.getInt("remainingPeeringTries", -1)
            // A null system or mode matches neither in-progress state and falls through to step
            // one.
            val mode = (protectionRepository as ProtectionRepositoryImpl).getSecuritySystemLegacy()?.mode

            // The start screen depends on the stored peering state and the alarm state
            val startDestination: Int = when {
                // First match wins: with zero tries left and status WAITING, the too-many-attempts
                // screen is shown, not the check screen.
                remainingTries == 0 -> R.id.peeringTooManyAttemptsFragment
                peering == PeeringStatus.WAITING -> R.id.peeringCheckFragment
                peering == PeeringStatus.IN_PROGRESS -> R.id.peeringStepTwoFragment
                isMax -> R.id.peeringTooManyDevicesFragment
                mode == SecuritySystem.State.ON_IN_PROGRESS || mode == SecuritySystem.State.OFF_IN_PROGRESS -> R.id.peeringProtectionChangeInProgressFragment
                else -> R.id.peeringStepOneFragment
            }

            val navGraph =
                navController.navInflater.inflate(R.navigation.peering_navigation)
                    .also { it.setStartDestination(startDestination) }

            navController.setGraph(navGraph, null)

            // An already authorised status still gets a graph, then a non-fatal exception is
            // logged and the activity closes.
            if (peering == PeeringStatus.AUTH) {
                CrashReporter.getInstance().recordException(RuntimeException(getString(R.string.firebase_silent_peering_already_paired)))
                finish()
            }

            NavigationUI.setupActionBarWithNavController(this, navController)
            navController.addOnDestinationChangedListener(DestinationChangedListener(this, 2))
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_peering)

        if (PeeringHelper.getPeeringStatus(prefs) == PeeringStatus.AUTH) {
            finish()
        }

        setSupportActionBar(findViewById<Toolbar>(R.id.toolbar))
        setTitle(R.string.security_requirements_title)
    }

    override fun onResume() {
        super.onResume()
        showProgressDialog(null, null)
        networkClient.sendDeviceId()
    }
}
