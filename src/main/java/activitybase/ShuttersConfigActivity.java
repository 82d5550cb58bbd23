/*
 * Shows the shutter configuration screen. A global shutter state read from the home repository
 * fills the toolbar, counts, state text and planning rows, and every such refresh asks the network
 * client for the shutter list, whose arrival builds the label adapter and closes the progress
 * dialog. Bus events drive the rest: a global-state result refreshes or shows an unavailable
 * message, a label edit re-requests the list, and an allow-to-open result closes the dialog from
 * ShuttersOpenClickListener and offers a confirmation that updates the repository and closes the
 * screen.
 */
package activitybase;

import android.app.Dialog;
import android.app.ProgressDialog;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.actions.ShutterLabelAdapter;

import com.tordavan.epsmobile.EpsApplication;
import com.tordavan.epsmobile.features.home.data.HomepageRepositoryImpl;
import com.tordavan.epsmobile.features.home.data.model.ShuttersState;
import com.tordavan.epsmobile.features.login.domain.model.Feature;
import com.tordavan.epsmobile.features.login.domain.model.LoginInfo;
import com.tordavan.epsmobile.models.shutters.ShutterState;
import com.tordavan.protection24.R;
import com.google.android.material.button.MaterialButton;

import events.AllowShuttersEvent;
import events.GlobalStateEvent;
import events.ShutterLabelEditedEvent;
import events.ShutterListEvent;

import app.callbacks.ShutterCallback;

import repository.HomeRepository;

import com.squareup.otto.Subscribe;

import app.ui.DialogHelper;

public class ShuttersConfigActivity extends HiltShuttersBase implements ShutterCallback {
    /**
     * Set by ShuttersOpenClickListener and nulled after dismissal, so a second AllowShuttersEvent
     * does not dismiss it again.
     */
    public ProgressDialog openProgressDialog;

    /**
     * While true, back presses are taken by the list instead of leaving the screen.
     */
    public boolean adapterActive;
    public ShutterLabelAdapter shuttersAdapter;

    public View contentView;

    public View unavailableView;

    public TextView messageText;

    public RecyclerView shuttersList;

    public TextView shutterCountText;

    public TextView stateText;

    public MaterialButton openButton;

    public ViewGroup planningSection;

    public View planningEnabledView;

    public View planningSecondaryView;

    public Toolbar toolbar;

    public HomeRepository homepageRepository;

    /**
     * Must be non-null before onShuttersReceived and onAllowShuttersToOpenEvent run, since both
     * read it without a check.
     */
    public ShuttersState shuttersState;

    private void updateShutterViews() {
        // The total is the closed count plus the opened count, e.g. 2 closed and 3 open give 5;
        // the same plural string fills both the title and the count text.
        setupToolbarTitle(toolbar, getResources().getQuantityString(
                R.plurals.ihm_toul_etat_rideaux,
                shuttersState.getClosedShuttersCount() + shuttersState.getOpenedShuttersCount()));

        shutterCountText.setText(getResources().getQuantityString(
                R.plurals.ihm_toul_etat_rideaux,
                shuttersState.getClosedShuttersCount() + shuttersState.getOpenedShuttersCount()));

        // Only OPEN and CLOSE set the state text, each pluralised by its own count; any other
        // global state leaves the previous text.
        if (shuttersState.getGlobalShuttersState() == ShutterState.OPEN) {
            stateText.setText(getResources().getQuantityString(R.plurals.ihm_toul_etat_ouverts, shuttersState.getOpenedShuttersCount()));
        } else if (shuttersState.getGlobalShuttersState() == ShutterState.CLOSE) {
            stateText.setText(getResources().getQuantityString(R.plurals.ihm_toul_etat_fermes, shuttersState.getClosedShuttersCount()));
        }

        openButton.setVisibility(shuttersState.isTemporaryOpeningAllowed() ? View.VISIBLE : View.GONE);

        LoginInfo info = EpsApplication.loginInfo;
        // All three planning views follow the same hasFeature check, called with false as its
        // second argument.
        planningSection.setVisibility(EpsApplication.LoginInfoAccessor.hasFeature(Feature.ELIGIBILITE_PLANNING_OUV_AUTORISEE, false) ? View.VISIBLE : View.GONE);
        planningEnabledView.setVisibility(EpsApplication.LoginInfoAccessor.hasFeature(Feature.ELIGIBILITE_PLANNING_OUV_AUTORISEE, false) ? View.VISIBLE : View.GONE);
        planningSecondaryView.setVisibility(EpsApplication.LoginInfoAccessor.hasFeature(Feature.ELIGIBILITE_PLANNING_OUV_AUTORISEE, false) ? View.VISIBLE : View.GONE);

        // The list request is sent last, so the adapter built in onShuttersReceived reads the
        // properties of the state just stored.
        networkClient.requestShutterList();
    }

    public final void reloadShutters() {
        shuttersState = ((HomepageRepositoryImpl) homepageRepository).getShuttersState();

        // Nothing is shown or requested when the repository has no state yet or statusRequested is
        // already set on the network client.
        if (shuttersState != null && !networkClient.statusRequested) {
            // onShuttersReceived, or the error path of onGlobalStateReceived, dismisses this
            // dialog.
            showProgressDialog(null ,null);
            updateShutterViews();
        }
    }

    @Subscribe
    public void onAllowShuttersToOpenEvent(final AllowShuttersEvent allowShuttersEvent) {
        Dialog dialog = openProgressDialog;
        if (dialog != null) {
            dialog.dismiss();
            openProgressDialog = null;
        }

        // The allowance dialog gets the total shutter count; confirming it updates the
        // repository's shutter state and finishes the screen.
        DialogHelper.showShutterAllowanceDialog(this, shuttersState.getClosedShuttersCount() + shuttersState.getOpenedShuttersCount(), (dialogInterface, which) -> {
            ((HomepageRepositoryImpl) homepageRepository).updateShuttersStateAllowOpenTemporarily();
            finish();
        });
    }

    @Override
    public final void onBackPressed() {
        // The first back press with the adapter active switches it off and redraws the list; only
        // the next one leaves the screen.
        if (adapterActive && shuttersAdapter != null) {
            adapterActive = false;
            shuttersAdapter.notifyDataSetChanged();
        } else {
            super.onBackPressed();
        }
    }

    @Subscribe
    public void onGlobalStateReceived(final GlobalStateEvent globalStateEvent) {
        // On success the screen is refreshed only if the repository has a state; on error the
        // content and open button give way to the unavailable view.
        if (!globalStateEvent.error){
            shuttersState = ((HomepageRepositoryImpl) homepageRepository).getShuttersState();

            if (shuttersState != null) {
                updateShutterViews();
            }
        } else {
            contentView.setVisibility(View.GONE);
            openButton.setVisibility(View.GONE);
            unavailableView.setVisibility(View.VISIBLE);
            messageText.setText(R.string.ihm_config_protection_indisponible1);
            dismissProgress();
        }
    }

    @Subscribe
    public void onShutterLabelEdited(final ShutterLabelEditedEvent shutterLabelEditedEvent){
        if (!shutterLabelEditedEvent.error){
            // A successful edit re-fetches the list; onShuttersReceived then closes the progress
            // dialog.
            networkClient.requestShutterList();
        } else {
            // On failure the list is redrawn from the adapter's current data.
            shuttersList.getAdapter().notifyDataSetChanged();
            dismissProgress();
        }
    }

    @Subscribe
    public void onShuttersReceived(final ShutterListEvent shutterListEvent){
        if (!shutterListEvent.error){
            // Orientation 1 is LinearLayoutManager.VERTICAL; a new layout manager and a new
            // adapter replace the old ones on every successful list.
            shuttersList.setLayoutManager(new LinearLayoutManager(this, 1, false));
            shuttersAdapter = new ShutterLabelAdapter(shutterListEvent.shutters, shuttersState.getShuttersProperties(), this);
            shuttersList.setAdapter(shuttersAdapter);
        }

        // The dialog is dismissed whether or not the list arrived.
        dismissProgress();
    }
}
