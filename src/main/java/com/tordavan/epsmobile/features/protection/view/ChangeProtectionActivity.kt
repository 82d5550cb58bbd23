/*
 * Hosts the enable or disable protection flow and chooses where its navigation graph starts. The
 * requested Mode is carried in an intent extra written by IntentFactory and read lazily,
 * defaulting to ENABLE. On creation, a coroutine checks login features, the login procedure and
 * the view model's canEnableIntervention flow to decide whether the option and biometry screens
 * are offered. Otherwise the flow starts on the plain change screen, with a title and a target
 * State passed as arguments. The action bar and the destination listener are attached only after
 * the graph is set.
 */
package com.tordavan.epsmobile.features.protection.view

import android.content.Context
import android.content.Intent
import android.os.Build
import android.os.Bundle
import androidx.activity.viewModels
import androidx.appcompat.widget.Toolbar
import androidx.lifecycle.lifecycleScope
import androidx.navigation.ui.NavigationUI
import com.tordavan.epsmobile.EpsApplication
import com.tordavan.epsmobile.features.login.domain.model.Feature
import com.tordavan.epsmobile.features.protection.data.model.entities.Procedure
import com.tordavan.epsmobile.features.protection.data.model.entities.SecuritySystem
import com.tordavan.protection24.R
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.launch
import app.hilt.ActionGlobalChangeProtectionFragment
import navhelpers.NavControllerLookup

class ChangeProtectionActivity : ChangeProtectionActivityBase(0) {

    enum class Mode {
        ENABLE,
        DISABLE
    }

    object IntentFactory {

        /**
         * The mode is stored as a Serializable extra under the same key that mode reads, so both
         * strings must match.
         */
        fun newIntent(context: Context, mode: Mode): Intent =
                Intent(context, ChangeProtectionActivity::class.java)
                        .putExtra("CHANGE_PROTECTION_MODE", mode)
    }

    private val viewModel: ChangeProtectionStartupOptionViewModel by viewModels()

    /**
     * A missing bundle, a missing key or a value of another type all fall back to ENABLE.
     */
    private val mode by lazy {
        intent.extras?.let { extras ->
            // The typed getSerializable overload only exists from API 33
            if (Build.VERSION.SDK_INT >= 33) {
                extras.getSerializable("CHANGE_PROTECTION_MODE", Mode::class.java)
            } else {
                @Suppress("DEPRECATION")
                extras.getSerializable("CHANGE_PROTECTION_MODE") as? Mode
            }
        } ?: Mode.ENABLE
    }

    /**
     * Up navigation goes through the back dispatcher, so it behaves like the back button.
     */
    override fun onSupportNavigateUp(): Boolean {
        onBackPressedDispatcher.onBackPressed()
        return true
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setSupportActionBar(findViewById<Toolbar>(R.id.toolbar))

        val navController = NavControllerLookup.findNavController(this)
        // A coroutine is needed because first() suspends, and lifecycleScope cancels it when the
        // activity is destroyed.
        lifecycleScope.launch {
            val canEnableBiometry = when (mode) {
                Mode.ENABLE -> {
                    // For ENABLE, either feature flag is enough. Without either flag, the
                    // procedure must be BOTH and the first value from canEnableIntervention must
                    // be true. For example, no flags, BOTH and a first value of false gives false,
                    // which leads to the plain screen.
                    val eligibiliteMesmhsSilencieuseAndEnMarchePartielle =
                        EpsApplication.LoginInfoAccessor.hasFeature(Feature.ELIGIBILITE_MESMHS_SILENCIEUSE, false)
                                || EpsApplication.LoginInfoAccessor.hasFeature(Feature.ELIGIBILITE_MISE_EN_MARCHE_PARTIELLE, false)
                    eligibiliteMesmhsSilencieuseAndEnMarchePartielle
                            || (EpsApplication.loginInfo?.procedure == Procedure.BOTH && viewModel.canEnableIntervention.first())
                }
                // For DISABLE, only the silent-eligibility flag counts, and the procedure is not
                // checked.
                Mode.DISABLE -> EpsApplication.LoginInfoAccessor.hasFeature(Feature.ELIGIBILITE_MESMHS_SILENCIEUSE, false)
            }
            // Video-only accounts always take the plain path, even when they are eligible.
            if (canEnableBiometry && !EpsApplication.LoginInfoAccessor.isVideoOnly()) {
                val navGraph = navController.navInflater.inflate(R.navigation.change_protection).apply {
                    setStartDestination(when (mode) {
                        Mode.ENABLE -> R.id.enableProtectionOptionFragment
                        Mode.DISABLE -> if (EpsApplication.LoginInfoAccessor.hasFeature(Feature.ELIGIBILITE_MESMHS_SILENCIEUSE, false)) R.id.disableProtectionOptionFragment else R.id.disableProtectionBiometryFragment
                    })
                }

                // The graph is set without start arguments, unlike the plain path.
                navController.graph = navGraph
            } else {
                val navGraph = navController.navInflater.inflate(R.navigation.change_protection)
                navGraph.setStartDestination(R.id.changeProtectionFragment)
                // ENABLE targets TOTAL and DISABLE targets OFF. The target is handed to
                // changeProtectionFragment as an argument.
                val serviceState = when (mode) {
                    Mode.ENABLE -> SecuritySystem.State.TOTAL
                    Mode.DISABLE -> SecuritySystem.State.OFF
                }
                val title = getString(if (mode == Mode.ENABLE) R.string.enable_protection_title else R.string.disable_protection_title)
                // The arguments of the generated global action are reused as arguments for the
                // start destination.
                val args = ActionGlobalChangeProtectionFragment(title, serviceState).arguments
                navController.setGraph(navGraph, args)
            }
            // This runs after the graph is assigned, because the action bar setup reads the
            // controller's graph.
            NavigationUI.setupActionBarWithNavController(this@ChangeProtectionActivity, navController)
            navController.addOnDestinationChangedListener(ChangeProtectionNavListener(this@ChangeProtectionActivity))
        }
    }
}
