/*
 * Hosts the rule edit screens. From the launching intent it takes either a rule type to create or
 * an existing rule to edit, picks the matching start fragment and arguments, and builds the
 * navigation graph around them. Creation passes no arguments, editing passes the rule or its id,
 * and an unsupported case closes the activity at once.
 */
package com.tordavan.epsmobile.features.signo.views

import android.os.Build
import android.os.Bundle
import androidx.core.os.bundleOf
import androidx.navigation.findNavController
import androidx.navigation.ui.setupActionBarWithNavController
import com.tordavan.epsmobile.core.network.model.signo.common.SignoWaterTypeDto
import com.tordavan.epsmobile.features.signo.data.model.entities.InOutRule
import com.tordavan.epsmobile.features.signo.data.model.entities.IpLinkRule
import com.tordavan.epsmobile.features.signo.data.model.entities.SecurityAlertRuleEntity
import com.tordavan.epsmobile.features.signo.data.model.entities.ShutterLinkRule
import com.tordavan.epsmobile.features.signo.data.model.entities.SignoRule
import com.tordavan.epsmobile.features.signo.data.model.entities.TechnicalDefectRule
import com.tordavan.epsmobile.features.signo.data.model.entities.TemperatureRule
import com.tordavan.epsmobile.features.signo.data.model.entities.WaterRule
import com.tordavan.epsmobile.features.signo.views.notifications.SignoRuleNotificationEditFragmentArgs
import com.tordavan.protection24.R

class SignoRuleEditActivity : SignoRuleEditBaseActivity(0) {

    companion object {
        /**
         * Sentinel for no start destination; generated resource ids are never 0, so it cannot
         * match a real fragment.
         */
        private const val CODE_NONE = 0
    }

    /**
     * Set when the activity is opened to create a rule and read once. API 33+ uses the typed
     * getSerializable; older versions cast safely, so a value of another type yields null.
     */
    private val createRuleTypeExtra: SignoRule.Type? by lazy {
        intent?.extras?.let { extras ->
            if (Build.VERSION.SDK_INT >= 33) {
                extras.getSerializable("EXTRA_CREATE_RULE_TYPE", SignoRule.Type::class.java)
            } else {
                extras.getSerializable("EXTRA_CREATE_RULE_TYPE") as? SignoRule.Type
            }
        }
    }

    /**
     * Rule to edit, read the same way; only consulted when no create type is present.
     */
    private val editingRuleExtra: SignoRule? by lazy {
        intent?.extras?.let { extras ->
            if (Build.VERSION.SDK_INT >= 33) {
                extras.getSerializable("EXTRA_EDITING_RULE", SignoRule::class.java)
            } else {
                extras.getSerializable("EXTRA_EDITING_RULE") as? SignoRule
            }
        }
    }

    override fun onSupportNavigateUp(): Boolean {
        finish()
        return true
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setSupportActionBar(findViewById(R.id.toolbar))

        val navController = findNavController(R.id.nav_host_fragment)
        // The create type wins over the rule to edit. Example: create type WATER starts the water
        // fragment with null arguments; IP_LINK, SHUTTER_LINK and TECHNICAL_DEFECT cannot be
        // created here and finish the activity.
        val (navId, navArgs) = when (createRuleTypeExtra) {
            SignoRule.Type.IN_OUT -> R.id.signoRuleInOutEditFragment to null
            SignoRule.Type.SECURITY_ALERT -> R.id.signoRuleSecurityAlertEditFragment to null
            SignoRule.Type.TEMPERATURE -> R.id.signoRuleTemperatureEditFragment to null
            SignoRule.Type.WATER -> R.id.signoRuleWaterEditFragment to null
            SignoRule.Type.IP_LINK,
            SignoRule.Type.SHUTTER_LINK,
            SignoRule.Type.TECHNICAL_DEFECT -> Pair(CODE_NONE, null)

            null -> {
                val ruleToEdit = editingRuleExtra
                // With neither extra, ruleToEdit is null, its type falls to else and the activity
                // finishes.
                when (ruleToEdit?.type) {
                    SignoRule.Type.IN_OUT -> {
                        val ruleId = (ruleToEdit as? InOutRule)?.id ?: 0L
                        R.id.signoRuleInOutEditFragment to bundleOf("ruleId" to ruleId)
                    }
                    SignoRule.Type.SECURITY_ALERT -> {
                        val rule = ruleToEdit as? SecurityAlertRuleEntity
                        R.id.signoRuleSecurityAlertEditFragment to bundleOf("rule" to rule)
                    }
                    SignoRule.Type.TEMPERATURE -> {
                        val rule = ruleToEdit as? TemperatureRule
                        R.id.signoRuleTemperatureEditFragment to bundleOf("rule" to rule)
                    }
                    SignoRule.Type.WATER -> {
                        val rule = ruleToEdit as? WaterRule
                        // Water rules of the frost risk subtype open their own fragment; others,
                        // including a failed cast, use the general water fragment.
                        if (rule?.waterType == SignoWaterTypeDto.FROST_RISK) {
                            val rule = ruleToEdit as? WaterRule
                            R.id.signoRuleWaterFrostEditFragment to bundleOf("rule" to rule)
                        } else {
                            val rule = ruleToEdit as? WaterRule
                            R.id.signoRuleWaterEditFragment to bundleOf("rule" to rule)
                        }
                    }
                    SignoRule.Type.IP_LINK -> {
                        val ruleId = (ruleToEdit as? IpLinkRule)?.id ?: 0L
                        // The IP link, shutter link and technical defect types share one
                        // notification edit fragment, told apart by the type in its generated
                        // args.
                        val navArgs = SignoRuleNotificationEditFragmentArgs(ruleId, SignoRule.Type.IP_LINK)
                        R.id.signoRuleNotificationEditFragment to navArgs.toBundle()
                    }
                    SignoRule.Type.SHUTTER_LINK -> {
                        val ruleId = (ruleToEdit as? ShutterLinkRule)?.id ?: 0L
                        val navArgs = SignoRuleNotificationEditFragmentArgs(ruleId, SignoRule.Type.SHUTTER_LINK)
                        R.id.signoRuleNotificationEditFragment to navArgs.toBundle()
                    }
                    SignoRule.Type.TECHNICAL_DEFECT -> {
                        val ruleId = (ruleToEdit as? TechnicalDefectRule)?.id ?: 0L
                        val navArgs = SignoRuleNotificationEditFragmentArgs(ruleId, SignoRule.Type.TECHNICAL_DEFECT)
                        R.id.signoRuleNotificationEditFragment to navArgs.toBundle()
                    }
                    else -> Pair(CODE_NONE, null)
                }
            }
        }
        if (navId == CODE_NONE) {
            finish()
            return
        }

        // Null arguments mean creation, which shows one title; any edit bundle shows the other.
        setTitle(if (navArgs == null) R.string.ihm_signo_regle else R.string.ihm_global_modification)

        // The start destination is chosen at run time, so the graph is inflated here and its start
        // set before setGraph, whose arguments reach that start fragment.
        val navGraph = navController.navInflater.inflate(R.navigation.signo_rule_edit_navigation)
        navGraph.setStartDestination(navId)
        navController.setGraph(navGraph, navArgs)

        setupActionBarWithNavController(navController)

        // It swaps the up indicator for a close icon on each destination and finishes the activity
        // once the success screen is left.
        navController.addOnDestinationChangedListener(SignoRuleEditNavListener(this))
    }
}
