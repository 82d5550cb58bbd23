/*
 * Builds the navigation request to the settings screen, passing the exit button's label resource
 * and the destination to leave toward as integer arguments.
 */
package com.tordavan.epsmobile.features.cookies.views

import android.os.Bundle
import androidx.navigation.NavDirections
import com.tordavan.protection24.R

/**
 * By default, exit goes through the global login action.
 */
data class ActionToSettings(
    val exitButtonNameRes: Int = R.string.ihm_global_valider,
    val exitDestination: Int = R.id.action_global_to_login,
) : NavDirections {
    override val actionId get() = R.id.action_to_settings
    override val arguments
        get() = Bundle().also {
            it.putInt("exit_button_name_res", this.exitButtonNameRes)
            it.putInt("exit_destination", this.exitDestination)
        }
}
