/*
 * Drives the protection module. It adds an in-progress look that shows a disabled arming or
 * disarming toggle. It adds a camera area whose texts follow the camera count, peering status,
 * private mode, alert state and a public-film check for professionals. It also overrides
 * showUnavailable to rebuild the module from the repository's cached homepage response when that
 * holds a known security mode. refreshCameras and showUnavailable both call setCameras only when
 * the camera-count preference is above -2 and live is enabled. securityState, set from outside,
 * chooses the toggle label in showInProgress.
 */
package home.widget;

import android.content.Context;
import android.graphics.ColorFilter;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.View;

import com.airbnb.lottie.LottieProperty;
import com.airbnb.lottie.model.KeyPath;
import com.airbnb.lottie.value.LottieValueCallback;
import androidx.core.content.ContextCompat;

import com.tordavan.epsmobile.EpsApplication;
import com.tordavan.epsmobile.core.model.PeeringStatus;
import com.tordavan.epsmobile.core.ui.NetworkSale;
import com.tordavan.epsmobile.core.utils.extensions.ContextExtensionsKt;
import com.tordavan.epsmobile.features.common.views.ClickDispatcher;
import com.tordavan.epsmobile.features.home.data.HomepageRepositoryImpl;
import com.tordavan.epsmobile.features.home.data.model.HomepageResponse;
import com.tordavan.epsmobile.features.home.data.model.HomepageSecurity;
import com.tordavan.epsmobile.features.home.data.model.Service;
import com.tordavan.epsmobile.features.login.biometrics.BiometricsHelper;
import com.tordavan.epsmobile.features.login.domain.model.Feature;
import com.tordavan.epsmobile.features.protection.data.model.entities.SecuritySystem;
import com.tordavan.epsmobile.models.global.ServiceState;
import com.tordavan.epsmobile.models.home.Alert;
import com.tordavan.epsmobile.models.home.AlertStatus;
import com.tordavan.epsmobile.models.video.PublicFilmStatus;
import com.tordavan.protection24.R;

import app.ui.PeeringHelper;
import app.actions.DialogClickListener;
import app.theme.FeatureFlags;

public class ProtectionWidget extends InjectableWidget {

    /**
     * Camera-count threshold: a count above 0 counts toward an active alert in hasActiveAlert.
     */
    public static final int defaultLevel = 0;
    public BiometricsHelper biometricsHelper;
    /**
     * Null until assigned. In showInProgress, any value other than ON_IN_PROGRESS, null included,
     * picks the disable label.
     */
    public SecuritySystem.State securityState = null;

    public ProtectionWidget(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * True when at least one camera is set and live is enabled, or when the last alert is in state
     * SOLDE. A null alert leaves only the camera part. Example: count 0, live on, alert SOLDE
     * gives true through the second part.
     */
    public final boolean hasActiveAlert(final HomepageSecurity.Alert lastAlert) {
        return (featureStatus.getCameraNbPref().get() > defaultLevel &&
                FeatureFlags.isLiveEnabled()) ||
                (
                        (lastAlert != null && lastAlert.getState() == AlertStatus.SOLDE)
                );
    }

    @Override
    public Service getWidgetService() {
        return Service.PROTECTION;
    }

    @Override
    public final void showInProgress() {
        waiting = false;
        // Hides every other state view so only the text and toggle show; animationView is shown
        // again further down.
        icon.setVisibility(View.GONE);
        loadingView.setVisibility(View.GONE);
        progressBar.setVisibility(View.GONE);
        animationView.setVisibility(View.GONE);
        stateText.setVisibility(View.VISIBLE);
        stateText.setText(getContext().getString(R.string.in_progress));
        stateText.setTextColor(ContextExtensionsKt.resolveAttributeData(getContext(), R.attr.colorHomeModuleTitleInProgress, new TypedValue(), true));
        // The module's action area is disabled so tapping it does nothing while the change is
        // pending.
        actionArea.setEnabled(false);

        backgroundView.setBackgroundResource(R.drawable.background_home_module_in_progress_rounded);
        titleText.setTextColor(ContextExtensionsKt.resolveAttributeData(getContext(), R.attr.colorHomeModuleTitleInProgress, new TypedValue(), true));

        // The toggle stays visible but disabled and labels which change is pending.
        protectionToggle.setEnabled(false);
        protectionToggle.setVisibility(View.VISIBLE);
        if (securityState == SecuritySystem.State.ON_IN_PROGRESS) {
            protectionToggle.setText(R.string.enable_protection_in_progress);
        } else {
            protectionToggle.setText(R.string.disable_protection_in_progress);
        }
        protectionToggle.setTextColor(ContextExtensionsKt.resolveAttributeData(getContext(), R.attr.colorHomeModuleTextInProgress, new TypedValue(), true));
        protectionToggle.setBackground(ContextCompat.getDrawable(getContext(), R.drawable.home_widget_main_button_background));

        // Made visible again after the GONE above, before the color-filter callback is attached.
        animationView.setVisibility(View.VISIBLE);
        // Color filter callback on every layer of the animation
        animationView.addValueCallback(new KeyPath("**"), LottieProperty.COLOR_FILTER, new LottieValueCallback<ColorFilter>());
    }

    /**
     * A negative count shows the unavailable-camera text and the KO icon and stops there. Zero or
     * more shows the plural count, the sensor and water groups, and the live texts. Example: 3
     * gives the plural form for 3 with 3 as its argument.
     */
    public void setCameras(int cameraCount) {
        deviceArea.setVisibility(View.VISIBLE);
        deviceIcon.setVisibility(View.VISIBLE);

        if (cameraCount < 0) {
            deviceText.setText(R.string.ihm_config_indisponible_camera);
            deviceIcon.setImageResource(R.drawable.ico_ko);
        } else {
            sensorGroup.setVisibility(View.VISIBLE);
            // The count is passed twice, once to choose the plural form and once as the format
            // argument.
            deviceText.setText(getContext().getResources().getQuantityString(R.plurals.ihm_homepage_vid_cams, cameraCount, cameraCount));
            deviceIcon.setImageResource(R.drawable.control_camera);
            sensorArea.setVisibility(View.VISIBLE);
            waterGroup.setVisibility(View.VISIBLE);
            // The SD recordings button appears only with its feature. The nested eligibility check
            // either sets the recordings icon on waterText or clears it.
            if (EpsApplication.Companion.hasFeature(Feature.BOUTON_ENREGISTREMENTS_SD, false)) {
                shutterGroup.setVisibility(View.VISIBLE);
                sensorBadge.setVisibility(View.VISIBLE);
                shutterGroup.setOnClickListener(new DialogClickListener(16, this));
                if (EpsApplication.Companion.hasFeature(Feature.ELIGIBILITE_SD_CARD, false)) {
                    waterText.setCompoundDrawablesWithIntrinsicBounds(R.drawable.recordings_sd, 0, 0, 0);
                } else {
                    // All zeros remove any compound drawable left on waterText.
                    waterText.setCompoundDrawablesWithIntrinsicBounds(0, 0, 0, 0);
                }
            }

            waterGroup.setOnClickListener(new ClickDispatcher(9, this));
            final PeeringStatus peeringStatus = PeeringHelper.getPeeringStatus(featureStatus);
            // Sets the default live text when paired and no alert is active; the chain below can
            // overwrite it.
            if (peeringStatus == PeeringStatus.AUTH && !alertActive) {
                sensorText.setCompoundDrawablesWithIntrinsicBounds(R.drawable.live, 0, 0, 0);
                sensorText.setText(R.string.ihm_direct_tls);
            }
            // Paired, with public film or private mode, and no alert gives the private-live text.
            // Paired with either of those but an alert active gives the plain live text. Not
            // paired, with private mode off or no alert, gives the activate or missing-pairing
            // text depending on the SD feature. Example: not paired, private mode on, alert active
            // matches no branch and leaves the text unchanged.
            if (peeringStatus == PeeringStatus.AUTH
                    && (isPublicFilmAvailable() ||(Boolean) featureStatus.getPrivateModePref().get())
                    && !alertActive) {
                sensorText.setCompoundDrawablesWithIntrinsicBounds(R.drawable.live_private, 0, 0, 0);
                sensorText.setText(R.string.ihm_private_mode_acces_live);
            } else if (peeringStatus == PeeringStatus.AUTH
                    && ((Boolean) featureStatus.getPrivateModePref().get() || isPublicFilmAvailable())) {
                sensorText.setCompoundDrawablesWithIntrinsicBounds(R.drawable.live, 0, 0, 0);
                sensorText.setText(R.string.ihm_direct_tls);
            } else if (peeringStatus != PeeringStatus.AUTH && (!(boolean) featureStatus.getPrivateModePref().get() || !alertActive)) {
                sensorText.setText(EpsApplication.Companion.hasFeature(Feature.BOUTON_ENREGISTREMENTS_SD, false) ? R.string.ihm_activate : R.string.ihm_homepage_appairage_manquant);
            }
        }

    }

    @Override
    public final void showUnavailable() {
        // The injected appComponent must be a HomepageRepositoryImpl; its last homepage response
        // is the source for the rebuild.
        HomepageResponse homepageResponse = ((HomepageRepositoryImpl) appComponent).getHomepageResponse();
        // Only a cached response with a security mode other than UNKNOWN is rebuilt into a working
        // module; any other case falls back to the base unavailable display.
        if (homepageResponse != null && homepageResponse.getSystemLastState() != null && homepageResponse.getSystemLastState().getSecurityMode() != null && homepageResponse.getSystemLastState().getSecurityMode() != ServiceState.UNKNOWN) {
            NetworkSale sale = this.sale;
            ServiceState moduleState;
            if (homepageResponse.getSystemLastState() != null && homepageResponse.getSystemLastState().getSecurityMode() != null) {
                moduleState = homepageResponse.getSystemLastState().getSecurityMode();
            } else {
                moduleState = ServiceState.OFF;
            }
            if (moduleState == ServiceState.UNKNOWN) {
                showUnavailable();
                listener = null;
            } else {
                // Passes a null listener, so the rebuilt module has no refresh listener; the sale
                // is the one already stored on this view.
                showService(null, moduleState, sale);
                if (homepageResponse.getSecurity() != null) {
                    // hasActiveAlert supplies the third flag, and the last two are false, where
                    // the other widgets pass true, true.
                    showIssue(homepageResponse.getSecurity().getIssue(), homepageResponse.getSecurity().getDefectiveDevices(), hasActiveAlert(homepageResponse.getSecurity().getLastAlert()), false, false);
                    setSecurityAlert(homepageResponse.getSecurity());
                }
                refreshCameras();
            }
        } else {
            super.showUnavailable();
        }
        // Runs after either branch, so the known-state path reaches setCameras twice; only this
        // call also shows deviceDetailArea. A count of -1 still passes and shows the unavailable-camera
        // text, while -2 or less skips the camera area.
        if (featureStatus.getCameraNbPref().get() > -2 && FeatureFlags.isLiveEnabled()) {
            setCameras(featureStatus.getCameraNbPref().get());
            deviceDetailArea.setVisibility(View.VISIBLE);
        }
    }

    /**
     * True only for a logged-in professional whose stored declaration status is YES and whose
     * stored declaration date is -1. A missing status defaults to UNDEFINED. A stored string that
     * matches no PublicFilmStatus constant makes valueOf throw IllegalArgumentException.
     */
    public final boolean isPublicFilmAvailable() {
        return (EpsApplication.loginInfo != null
                && EpsApplication.loginInfo.isProfessional()
                && PublicFilmStatus.valueOf(featureStatus.getCerfaDeclarationStatusPref().getOr(PublicFilmStatus.UNDEFINED.toString()))
                == PublicFilmStatus.YES && featureStatus.getCerfaDeclarationDatePref().get() == -1);
    }

    /**
     * Reads the count once. -1 still reaches setCameras and shows the unavailable-camera text,
     * while -2 or less leaves the camera area unchanged.
     */
    public final void refreshCameras() {
        int cameraCount = featureStatus.getCameraNbPref().get();
        if (cameraCount > -2 && FeatureFlags.isLiveEnabled()) {
            setCameras(cameraCount);
        }
    }

    /**
     * A null last alert shows nothing. Otherwise the alert is shown with false as its second flag,
     * where the other widgets pass true.
     */
    public final void setSecurityAlert(HomepageSecurity homepageSecurity) {
        if (homepageSecurity.getLastAlert() != null) {
            Alert alert = new Alert(homepageSecurity.getLastAlert());
            showAlert(alert, false);
        }
    }

}
