/*
 * Answers SessionFeatureHelper queries from the current login session. Country checks and the
 * contact phone come from LoginRepository. Flags and parameters come from LoginInfoAccessor's
 * hasFeature and getParamOrDefault, and each call passes its own fallback default for when the
 * session carries no value. Every getter reads again on each call with no caching, so its answer
 * follows whatever session is current at that moment.
 */
package app.theme

import com.tordavan.epsmobile.EpsApplication.LoginInfoAccessor as EpsApplication
import com.tordavan.epsmobile.core.utils.SessionFeatureHelper
import com.tordavan.epsmobile.features.login.LoginRepository
import com.tordavan.epsmobile.features.login.domain.model.Feature
import com.tordavan.epsmobile.features.login.domain.model.Param
import java.util.Locale

class AppSettings : SessionFeatureHelper {

    override fun isFrance(): Boolean {
        val repo = LoginRepository
        return repo.isFrance()
    }
    override fun getPhoneNumber(): String {
            val repo = LoginRepository
            // A missing contact number becomes an empty string rather than null.
            return repo.getContactPhoneNumber().orEmpty()
        }
    override fun keyboardModel(): String? =
        EpsApplication.getParamOrDefault(Param.REFERENCE_CLAVIER_LIST, null)

    override fun isBelgium(): Boolean =
        LoginRepository.isBelgium()

    override fun isGpsUploadEnabled(): Boolean =
        EpsApplication.hasFeature(Feature.GEOLOCALISATION, true)
    override val plannedAbsenceCount: Int
        get() = EpsApplication.getParamOrDefault(Param.NB_ABSENCES_PLANIFIEES, null)?.toIntOrNull() ?: 0
    override val absenceInProgress: Boolean
        get() = EpsApplication.hasFeature(Feature.ABSENCE_EN_COURS, false)
    /**
     * Without an explicit CALLBACK feature, support is on unless the device locale's country is
     * BE.
     */
    override fun isSupportEnabled(): Boolean =
        EpsApplication.hasFeature(Feature.CALLBACK, Locale.getDefault().country != "BE")
    override fun hasDetailedBills(): Boolean =
        EpsApplication.hasFeature(Feature.DL_FACTURE, false)

    override fun equipmentBrandCode(): String? =
        EpsApplication.getParamOrDefault(Param.GAMME_MATERIEL, null)

    override fun isDownloadAllowed(): Boolean =
        EpsApplication.hasFeature(Feature.DOWNLOAD_VIDEO_SD_CARD, default = false)

    override fun isPhotoUploadEnabled(): Boolean =
        EpsApplication.hasFeature(Feature.PHOTOS_LIEU_PROTEGE, default = true)
    override fun isFeatureEnabled(): Boolean =
        EpsApplication.hasFeature(Feature.ELIGIBILITE_MICRO, default = false)
    override fun isEnabled(): Boolean =
        EpsApplication.hasFeature(Feature.ELIGIBILITE_SD_CARD, default = false)
    /**
     * Empty when the HORAIRES_SA parameter is absent, and likewise for HORAIRES_HLC below.
     */
    val saSchedule: String
        get() = EpsApplication.getParamOrDefault(Param.HORAIRES_SA, null).orEmpty()
    val hlcSchedule: String
        get() = EpsApplication.getParamOrDefault(Param.HORAIRES_HLC, null).orEmpty()
    override fun isRecordingEnabled(): Boolean =
        com.tordavan.epsmobile.EpsApplication.loginInfo?.isProfessional ?: false

    override fun isSessionActive(): Boolean = EpsApplication.isLoggedIn()

    // The login brings no contact address, site, cookie, address or privacy setting: the contact
    // screen shows none, consent is always asked, and the residence address stays editable.
    override fun getEmail(): String = ""

    override fun getWebsite(): String = ""

    override fun isPerformanceCookiesNeeded(): Boolean = true

    override fun isFunctionalCookiesNeeded(): Boolean = true

    override fun isAddressNonEditable(): Boolean = false

    override fun dataPrivacyFlag(): Boolean = false
}
