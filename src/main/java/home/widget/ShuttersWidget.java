/*
 * Drives the shutters module. bindShutters stores the ShuttersState and shows ON when a state is
 * present with RequestState.OK, OFF otherwise. It also shows closed-of-total counts and, from the
 * homepage model, the issue and alert. The stored state and total then drive the overrides.
 * updateState restyles from the global shutter state. setTitleAndIcon picks the plural title by
 * total. showTemporaryOpeningButton reveals a temporary-opening toggle styled by flavor and sale.
 */
package home.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

import androidx.core.content.ContextCompat;
import com.tordavan.epsmobile.core.ui.NetworkSale;
import com.tordavan.epsmobile.features.home.data.model.HomepageShutters;
import com.tordavan.epsmobile.features.home.data.model.Service;
import com.tordavan.epsmobile.features.home.data.model.ShuttersState;
import com.tordavan.epsmobile.models.RequestState;
import com.tordavan.epsmobile.models.global.ServiceState;
import com.tordavan.epsmobile.models.home.Alert;
import com.tordavan.epsmobile.models.shutters.ShutterState;
import com.tordavan.epsmobile.tools.Flavor;
import com.tordavan.protection24.R;

import home.HomeRefreshListener;

public class ShuttersWidget extends HomeModuleView {

    /**
     * Sum of closed and opened shutters from the last bind. It is 0 at first and keeps its
     * previous value when a bind has a null state.
     */
    public int shuttersCount;
    /**
     * Null until a bind supplies a state. A bind with null resets it, which sends updateState back
     * to the base behaviour.
     */
    public ShuttersState shuttersState;

    private void setAlert(HomepageShutters homepageShutters) {
        if (homepageShutters.getLastAlert() != null) {
            Alert alert = new Alert(homepageShutters.getLastAlert());
            // Tagged SHUTTERS so showAlert shows the alert under this module's service.
            alert.setService(Service.SHUTTERS);
            showAlert(alert, true);
        }
    }

    public ShuttersWidget(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public final void bindShutters(HomeRefreshListener listener, ShuttersState shutters, HomepageShutters homepageShutters, NetworkSale networkSale) {
        this.shuttersState = shutters;

        // Example: a present state with RequestState.OK gives ON; a null state or any other
        // request state gives OFF.
        showService(listener, this.shuttersState != null && shutters.getRequestState() == RequestState.OK ? ServiceState.ON : ServiceState.OFF, networkSale);

        if (shuttersState != null) {
            // Example: 2 closed plus 3 opened gives a total of 5.
            shuttersCount = this.shuttersState.getClosedShuttersCount() + this.shuttersState.getOpenedShuttersCount();

            if (this.shuttersState != null) {
                // INVISIBLE keeps the icon's space in the layout, unlike GONE.
                deviceIcon.setVisibility(View.INVISIBLE);
                deviceArea.setVisibility(View.VISIBLE);
                // The closed count chooses the plural form, and the format arguments are closed
                // then total, for example 2 and 5.
                deviceText.setText(getContext().getResources()
                        .getQuantityString(R.plurals.ihm_toul_etat_recap_total, this.shuttersState.getClosedShuttersCount(),
                                this.shuttersState.getClosedShuttersCount(), shuttersCount));
            }
        }

        // The issue and alert depend only on the homepage model, whether or not a shutters state
        // was given.
        if (homepageShutters != null) {
            showIssue(homepageShutters.getIssue(), homepageShutters.getDefectiveDevices(), false, true, true);
            setAlert(homepageShutters);
        }
    }

    @Override
    public Service getWidgetService() {
        return Service.SHUTTERS;
    }

    @Override
    public final void updateState(Service service, ServiceState serviceState) {
        // With a shutters state, the global shutter state decides the style, text and icon, and the
        // module shows again as the base's does (a refresh hides it while in progress). Any other
        // global value changes only the visibilities. Without a state, the base behaviour applies.
        if (shuttersState != null) {
            setVisibility(View.VISIBLE);
            stateText.setVisibility(View.VISIBLE);
            if (shuttersState.getGlobalShuttersState() == ShutterState.OPEN) {
                showEnabledStyle();
                // No format arguments are passed; the opened count only chooses the plural form,
                // for example 1 picks the singular.
                stateText.setText(getResources().getQuantityString(R.plurals.ihm_toul_etat_ouverts, shuttersState.getOpenedShuttersCount()));
                icon.setImageResource(R.drawable.rideaux_ouverts);
            } else if (shuttersState.getGlobalShuttersState() == ShutterState.CLOSE) {
                // CLOSE and PARTIALLY_CLOSE both use the disabled style and may offer temporary
                // opening. Closed shows the closed count and partial shows the opened count.
                setStateDisable(getWidgetService());
                stateText.setText(getResources().getQuantityString(R.plurals.ihm_toul_etat_fermes, shuttersState.getClosedShuttersCount()));
                icon.setImageResource(R.drawable.rideaux_fermes);
                showTemporaryOpeningButton();
            } else if (shuttersState.getGlobalShuttersState() == ShutterState.PARTIALLY_CLOSE) {
                setStateDisable(getWidgetService());
                stateText.setText(getResources().getQuantityString(R.plurals.ihm_toul_etat_ouverts, shuttersState.getOpenedShuttersCount()));
                icon.setImageResource(R.drawable.rideaux_partiel);
                showTemporaryOpeningButton();
            }
        } else {
            super.updateState(service, serviceState);
        }
    }

    @Override
    public void setTitleAndIcon(Service service) {
        // The total from the last bind chooses the plural title, for example 1 gives the singular
        // form.
        titleText.setText(getResources().getQuantityString(R.plurals.ihm_toul_etat_rideaux, shuttersCount));
        // Always the closed icon here; updateState replaces it based on the global state.
        icon.setImageResource(R.drawable.rideaux_fermes);
    }

    /**
     * Needs a non-null shuttersState; the only shown callers are in updateState's non-null branch.
     * When opening is not allowed, the toggle is left as it was.
     */
    public final void showTemporaryOpeningButton() {
        if (shuttersState.isTemporaryOpeningAllowed()) {
            protectionToggle.setText(R.string.ihm_toul_allow_open);
            protectionToggle.setVisibility(View.VISIBLE);
            protectionToggle.setBackgroundResource(R.drawable.coloraccent_ripple_white_background);
            // EPS flavor with the BEO sale gives grey text and the indicator. Any other flavor
            // except SEPSAD gives blue text and the indicator. SEPSAD changes neither.
            if (Flavor.EPS.isCurrent() && sale == NetworkSale.BEO) {
                protectionToggle.setTextColor(ContextCompat.getColor(getContext(), R.color.theme_grey_beobank));
                indicator.setVisibility(View.VISIBLE);
            } else if (!Flavor.SEPSAD.isCurrent()) {
                protectionToggle.setTextColor(ContextCompat.getColor(getContext(), R.color.homiris_blue));
                indicator.setVisibility(View.VISIBLE);
            }
        }
    }
}
