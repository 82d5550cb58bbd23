/*
 * Reads session feature flags and parameters through LoginInfoAccessor. Each function supplies its
 * own default for when the session lacks the entry, so most flags default to off. TOPALARME
 * defaults to on, and CALLBACK defaults to on except when the device locale's country is BE.
 */
package app.theme

import com.tordavan.epsmobile.EpsApplication.LoginInfoAccessor as EpsApplication
import com.tordavan.epsmobile.core.utils.WelcomePackStatus
import com.tordavan.epsmobile.features.login.domain.model.Feature
import com.tordavan.epsmobile.features.login.domain.model.Param
import java.util.Locale

object FeatureFlags {

@JvmStatic
fun isTopAlarmEnabled() = EpsApplication.hasFeature(Feature.TOPALARME, default = true)

@JvmStatic
fun getWelcomePackStatus(): WelcomePackStatus? =
    EpsApplication.getParamOrDefault(Param.WELCOME_PACK, null)?.let {
        // Case-insensitive match against enum names; an unknown or missing value gives null.
        WelcomePackStatus.values().find { status -> status.name.equals(it, ignoreCase = true) }
    }

@JvmStatic
fun isCallbackEnabled() = EpsApplication.hasFeature(Feature.CALLBACK, default = Locale.getDefault().country != "BE")

@JvmStatic
fun isLiveEnabled() = EpsApplication.hasFeature(Feature.LIVE, default = false)

@JvmStatic
fun isTelesurveillanceEnabled() = EpsApplication.hasFeature(Feature.TELESURVEILLANCE, default = false)

@JvmStatic
fun isSouscriptionRideauEnabled() = EpsApplication.hasFeature(Feature.SOUSCRIPTION_RIDEAU, default = false)

@JvmStatic
fun isTemperatureActivated() =
    EpsApplication.getParamOrDefault(Param.ETATTEMPERATURE, null) == "ACTIVATED"

@JvmStatic
fun isGestionEauEnabled() = EpsApplication.hasFeature(Feature.GESTION_EAU, default = false)
}
