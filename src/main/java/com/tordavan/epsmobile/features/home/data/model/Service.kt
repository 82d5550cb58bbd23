/*
 * Lists the services with a wire name string, a string resource title and a drawable icon for
 * each, and decides per entry whether it is enabled. isEnabled is worked out again on every read
 * from the login info accessor or the feature flags, so it always reflects what those return at
 * that moment.
 */
package com.tordavan.epsmobile.features.home.data.model

import androidx.annotation.DrawableRes
import androidx.annotation.StringRes
import com.tordavan.epsmobile.EpsApplication.LoginInfoAccessor as EpsApplication
import com.tordavan.epsmobile.features.login.domain.model.Feature
import com.tordavan.epsmobile.features.login.domain.model.Param
import com.tordavan.protection24.R
import app.theme.FeatureFlags

enum class Service(val wsName: String, @StringRes val title: Int, @DrawableRes val icon: Int) {
    PROTECTION("PROTECTION", R.string.ihm_homepage_protection, R.drawable.ic_alarm_black),
    FIRE("FIRE", R.string.ihm_homepage_incendie, R.drawable.ic_fire),
    /**
     * The wire name "CARBON" differs from the entry name DAACO, so code that matched wire data
     * against name instead of wsName would miss this entry.
     */
    DAACO("CARBON", R.string.ihm_homepage_carbon, R.drawable.ic_carbon_monoxyde),
    WATER("WATER", R.string.ihm_homepage_eau_gestion, R.drawable.ic_water),
    TEMPERATURE("TEMPERATURE", R.string.ihm_homepage_temp_releve, R.drawable.ic_temperature),
    SHUTTERS("SHUTTER", R.string.ihm_toul_etat_rideau, R.drawable.rideaux_fermes);

    /**
     * The when has no else branch, so a new entry will not compile until it gets its own case
     * here.
     */
    val isEnabled: Boolean
        get() = when (this) {
            PROTECTION -> true
            DAACO -> EpsApplication.hasFeature(Feature.SOUSCRIPTION_DAACO, false)

            // Only the exact string "1" enables FIRE; a missing parameter (null default), "0",
            // "true" or any other value leaves it disabled.
            FIRE -> EpsApplication.getParamOrDefault(Param.SOUSCRIPTION_INCENDIE, null) == "1"

            WATER -> FeatureFlags.isGestionEauEnabled()
            TEMPERATURE -> FeatureFlags.isTemperatureActivated()
            SHUTTERS -> FeatureFlags.isSouscriptionRideauEnabled()
        }
}
