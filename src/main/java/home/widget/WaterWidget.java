/*
 * Fills a home-page module with water valve data: a leak detection badge with any planned next
 * action, the average consumption with a link to the water screen, issues, the last alert and a
 * cache date tooltip. bindWater is the entry point and accepts a null valve state or water block.
 * showUnavailable reuses bindWater with the last stored homepage response, so cached values can
 * still be shown instead of the generic unavailable state. Which parts appear also depends on the
 * login features, the connection type, the build flavor and the sale.
 */
package home.widget;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;

import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;

import com.tordavan.epsmobile.EpsApplication;
import com.tordavan.epsmobile.activities.WaterActivity_;
import com.tordavan.epsmobile.core.ui.NetworkSale;
import com.tordavan.epsmobile.features.home.data.HomepageRepositoryImpl;
import com.tordavan.epsmobile.features.home.data.model.HomepageResponse;
import com.tordavan.epsmobile.features.home.data.model.HomepageWater;
import com.tordavan.epsmobile.features.home.data.model.Service;
import com.tordavan.epsmobile.features.home.data.model.ValveStateResponse;
import com.tordavan.epsmobile.features.login.domain.model.Feature;
import com.tordavan.epsmobile.features.login.domain.model.LoginInfo;
import com.tordavan.epsmobile.features.login.domain.model.Param;
import com.tordavan.epsmobile.models.global.ServiceState;
import com.tordavan.epsmobile.models.home.Alert;
import com.tordavan.epsmobile.models.water.ValveMode;
import com.tordavan.epsmobile.models.water.ValveSensorState;
import com.tordavan.epsmobile.tools.Flavor;

import com.tordavan.protection24.R;
import com.tordavan.tools.extensions.StringExtensionsKt;

import home.HomeRefreshListener;

import java.util.Calendar;

public class WaterWidget extends HomeModuleView {

    public WaterWidget(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public final void bindWater(HomeRefreshListener listener,
                          ValveStateResponse valveState,
                          HomepageWater water, long cacheDate,
                          NetworkSale sale) {
        // Reinitialise
        ServiceState serviceState = ServiceState.OFF;
        // Without a valve state, the service shows as OFF and neither the mode nor the consumption
        // areas are bound.
        if (valveState != null) serviceState = valveState.getValveState();
        showService(listener, serviceState, sale);

        // Bind values
        if (valveState != null) {
            setWaterMode(valveState);
            setWaterConsumption(valveState);
        }

        if (water != null) {
            // The third argument is true when the valve state is unknown or its state is OPEN.
            showIssue(water.getIssue(), water.getDefectiveDevices(), valveState == null || valveState.getValveState() == ServiceState.OPEN, true, false);
            if (water.getLastAlert() != null) {
                // The listener is stored only in this branch, so a bind without an alert leaves
                // any earlier value in place.
                this.listener = listener;
                showAlert(new Alert(water.getLastAlert()), true);
            }
        }
        // The update date is not shown for IP connections
        LoginInfo loginInfo = EpsApplication.loginInfo;
        String param = EpsApplication.LoginInfoAccessor.getParamOrDefault(Param.TYPE_CONNEXION, "");

        // A cache date of -1 means no date. The tooltip also needs a non-empty connection type
        // other than IP, so a missing type, which yields "", suppresses it too.
        if (cacheDate != -1 && (!TextUtils.isEmpty(param) && !"IP".equals(param))) {
            setInfoTooltip(cacheDate);
        }
    }

    private void setWaterConsumption(ValveStateResponse valveState) {
        // A null average counts as 0, which keeps the consumption block hidden.
        float mean = valveState.getAverageConsumption() != null ? valveState.getAverageConsumption() : 0.0f;

        LoginInfo loginInfo = EpsApplication.loginInfo;
        // Needs the CONSO_EAU feature (treated as absent by default) and a positive mean. The mean
        // is truncated, so 12.9 shows as 12.
        if (EpsApplication.LoginInfoAccessor.hasFeature(Feature.CONSO_EAU, false) && mean > 0.0f) {
            detailArea.setVisibility(View.VISIBLE);

            detailText.setText(String.valueOf((int) mean));
            subtitleText.setText(StringExtensionsKt.getString2(R.string.ihm_enum_unite_litre));
            detailSubtext.setText(StringExtensionsKt.getString2(R.string.ihm_homepage_eau_consommation_moyenne));

            detailArea.setOnClickListener(new View.OnClickListener() {
                @Override
                public final void onClick(View v) {
                    Context context = getContext();
                    Intent intent = new Intent(context, WaterActivity_.class);
                    // From an Activity, the water screen starts through startActivityForResult
                    // with request code -1, which asks for no result. Any other context calls
                    // startActivity directly.
                    if (context instanceof Activity) {
                        ActivityCompat.startActivityForResult((Activity) context, intent, -1, null);
                    } else {
                        context.startActivity(intent);
                    }
                }
            });
        }
    }

    private void setWaterMode(ValveStateResponse valveState) {
        waterArea.setVisibility(View.VISIBLE);

        // Sale-specific colour override
        if (!Flavor.SEPSAD.isCurrent() && !Flavor.EPS.isCurrent() && sale == NetworkSale.BEO) {
            waterBadge.setTextColor(ContextCompat.getColor(getContext(), R.color.homiris_blue));
        }

        String waterBadgeText;
        // Only INHIBIT selects the disabled text, and every other sensor state selects the enabled
        // text.
        if (valveState.getValveSensorState() == ValveSensorState.INHIBIT) {
            waterBadgeText = StringExtensionsKt.getString2(R.string.ihm_journal_fuites_desactiv);
        } else {
            waterBadgeText = StringExtensionsKt.getString2(R.string.ihm_journal_fuites_activ);
        }

        // A second line describing the next planned action is added only in PLANNING mode, and
        // only when both its type and its date are present.
        if (valveState.getNextActionType() != null && valveState.getNextActionDate() != null
                && valveState.getValveMode() == ValveMode.PLANNING) {
            waterBadgeText += "\n";
            int messageRes;
            switch (valveState.getNextActionType()) {
                case OPEN:
                    messageRes = R.string.ihm_homepage_eau_ouverture;
                    break;
                case CLOSE:
                    messageRes = R.string.ihm_homepage_eau_fermeture;
                    break;
                case INHIBIT:
                    messageRes = R.string.ihm_homepage_eau_desactivation;
                    break;
                case DISINHIBIT:
                    messageRes = R.string.ihm_homepage_eau_activation;
                    break;
                default:
                    issueArea.setVisibility(View.GONE);
                    return;
            }
            Calendar calendar = Calendar.getInstance();
            calendar.setTimeInMillis(valveState.getNextActionDate() != null ? valveState.getNextActionDate() : 0);
            Calendar tomorrow = Calendar.getInstance();
            tomorrow.add(Calendar.DAY_OF_YEAR, 1);

            // The chosen string receives the action time formatted twice, first by the inherited
            // dateFormat and then by timeFormat. It is appended after the line break added above.
            waterBadgeText += getContext().getString(messageRes, dateFormat.format(calendar.getTime()), timeFormat.format(calendar.getTime()));
        }
        waterBadge.setText(waterBadgeText);
    }

    @Override
    public Service getWidgetService() {
        return Service.WATER;
    }

    @Override
    public final void showUnavailable() {
        HomepageResponse homepageResponseStorage = ((HomepageRepositoryImpl)appComponent).getHomepageResponse();
        if (homepageResponseStorage != null && homepageResponseStorage.getSystemLastState() != null) {
            bindWater(null, homepageResponseStorage.getSystemLastState().getValveState(),
                homepageResponseStorage.getWater(), homepageResponseStorage.getSystemLastState().getLastUpdate(),
                sale);
            // Runs without the connection type check in bindWater, so the tooltip also appears for
            // IP connections.
            setInfoTooltip(homepageResponseStorage.getSystemLastState().getLastUpdate());
        } else {
            super.showUnavailable();
        }
    }

}
