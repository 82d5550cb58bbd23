package app.theme

import com.tordavan.epsmobile.EpsApplication
import com.tordavan.epsmobile.core.utils.SessionFeatureHelper
import com.tordavan.epsmobile.features.login.LoginRepository
import com.tordavan.epsmobile.features.login.domain.model.Feature
import com.tordavan.epsmobile.features.login.domain.model.Param
import java.util.Locale

/**
 * Each property reads the current login data, features or params on every access; nothing is
 * cached.
 */
class AppSettings : SessionFeatureHelper {

    override val repositoryEnabled: Boolean get() {
        val repo = LoginRepository
        return repo.isFrance()
    }
    override val repositoryString: String
        get() {
            val repo = LoginRepository
            return repo.getContactPhoneNumber()
        }
    override val keyboardReferenceList: String?
        get() = EpsApplication.getParamOrDefault(Param.REFERENCE_CLAVIER_LIST, null)

    override val repositoryFlagSet: Boolean
        get() = LoginRepository.isBelgium()

    override val geolocationEnabled: Boolean
        get() = EpsApplication.hasFeature(Feature.GEOLOCALISATION, true)
    override val plannedAbsenceCount: Int
        get() = EpsApplication.getParamOrDefault(Param.NB_ABSENCES_PLANIFIEES, null)?.toIntOrNull() ?: 0
    override val absenceInProgress: Boolean
        get() = EpsApplication.hasFeature(Feature.ABSENCE_EN_COURS, false)
    override val callbackEnabled: Boolean
        get() = EpsApplication.hasFeature(Feature.CALLBACK, Locale.getDefault().country != "BE")
    override val invoiceDownloadEnabled: Boolean
        get() = EpsApplication.hasFeature(Feature.DL_FACTURE, false)

    override val materialRange: String?
        get() = EpsApplication.getParamOrDefault(Param.GAMME_MATERIEL, null)

    override val isVideoSdCardDownloadEnabled: Boolean
        get() = EpsApplication.hasFeature(Feature.DOWNLOAD_VIDEO_SD_CARD, default = false)

    override val protectedPlacePhotosEnabled: Boolean
        get() = EpsApplication.hasFeature(Feature.PHOTOS_LIEU_PROTEGE, default = true)
    override val microEligible: Boolean
        get() = EpsApplication.hasFeature(Feature.ELIGIBILITE_MICRO, default = false)
    override val sdCardEligible: Boolean
        get() = EpsApplication.hasFeature(Feature.ELIGIBILITE_SD_CARD, default = false)
    override val saSchedule: String
        get() = EpsApplication.getParamOrDefault(Param.HORAIRES_SA, null).orEmpty()
    override val hlcSchedule: String
        get() = EpsApplication.getParamOrDefault(Param.HORAIRES_HLC, null).orEmpty()
    override val isSessionActive: Boolean
        get() = EpsApplication.loginInfo?.isProfessional ?: false
}
