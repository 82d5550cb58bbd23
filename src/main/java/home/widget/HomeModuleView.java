/*
 * Drives one home-page module card, a LinearLayout whose subclass names its Service through
 * getWidgetService, switching it between waiting, enabled, disabled, unavailable, issue and alert
 * looks. Each look is made by toggling the visibility, text colours and backgrounds of the public
 * view fields and by installing click listeners on actionArea, deviceArea, issueArea, solvedArea
 * or the card itself. hideAll clears the optional areas; showService, showUnavailable and
 * resetState start from it, while showIssue, showDevices and showAlert add to whatever an earlier
 * call left visible. The flags waiting and alertActive carry the current mode between calls. The
 * view fields must be bound before any of these methods run, because every one of them
 * dereferences them.
 */
package home.widget;

import static com.tordavan.epsmobile.core.utils.extensions.ContextExtensionsKt.resolveAttributeData;
import static com.tordavan.tools.extensions.StringExtensionsKt.getString2;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.DimenRes;
import androidx.annotation.IdRes;
import androidx.annotation.NonNull;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;
import androidx.core.graphics.drawable.DrawableCompat;
import androidx.core.view.ViewCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.airbnb.lottie.LottieAnimationView;
import com.tordavan.epsmobile.EpsApplication;
import com.tordavan.epsmobile.activities.SimpleFragmentActivity_;
import com.tordavan.epsmobile.core.ui.NetworkSale;
import com.tordavan.epsmobile.features.common.data.model.DeviceType;
import com.tordavan.epsmobile.features.home.data.model.HomepageDefectiveDevice;
import com.tordavan.epsmobile.features.home.data.model.HomepageDevice;
import com.tordavan.epsmobile.features.home.data.model.HomepageWater;
import com.tordavan.epsmobile.features.home.data.model.Service;
import com.tordavan.epsmobile.features.login.domain.model.Feature;
import com.tordavan.epsmobile.features.login.domain.model.Param;
import com.tordavan.epsmobile.features.webcallback.views.WebCallBackFragment;
import com.tordavan.epsmobile.models.global.ServiceState;
import com.tordavan.epsmobile.models.home.Alert;
import com.tordavan.epsmobile.models.home.AlertStatus;
import com.tordavan.epsmobile.models.home.Issue;
import com.tordavan.epsmobile.network.EpsApiClient;
import com.tordavan.epsmobile.tools.Flavor;
import com.tordavan.protection24.R;

import app.actions.FragmentActionClickListener;
import app.actions.FragmentClickListener;
import app.actions.MainClickListener;
import alerts.AlertClickListener;
import app.devicestest.BasePagerFragment;
import app.devicestest.HomeBaseFragment;
import di.HomeRepositoryEntryPoint;
import home.HomeRefreshListener;
import pickers.TimePickerCallback;
import repository.HomeRepository;
import app.ui.AppPreferences;
import dagger.hilt.android.EntryPointAccessors;
import app.theme.DateUtils2;
import androidx.appcompat.app.AppCompatActivity;
import app.theme.FeatureFlags;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;
import java.util.Locale;

/**
 * Base class for the home page modules.
 * Each module has a state (see {@link ServiceState}).
 * This state affects its visual appearance.
 */
public abstract class HomeModuleView extends LinearLayout {

    /**
     * Only loads labels and the repository through setup; the view fields are not bound here, so
     * no display method may run until they are.
     */
    public HomeModuleView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setup(context);
    }

    /**
     * Sentinel for setIconPadding meaning zero padding; Android resource ids are never 0, so it
     * cannot clash with a real dimension resource.
     */
    @DimenRes
    public static final int NO_PADDING = 0;

    // region Views
    public TextView unavailableText;
    /**
     * Made visible by setInfoTooltip and hidden again by hideAll and showUnavailable.
     */
    public ImageView infoIcon;

    public TextView stateText;
    public ImageView icon;
    public TextView titleText;
    public TextView loadingView;
    public ProgressBar progressBar;

    /**
     * Shown only in PROTECTION paths where protectionToggle is also visible, and only when the
     * camera-count preference and live flag allow it.
     */
    public View indicator;
    public LottieAnimationView animationView;

    public View enableArea;
    /**
     * Its text flips between the turn-on and turn-off strings depending on whether updateState
     * chose the disabled or the enabled branch.
     */
    public TextView protectionToggle;
    public TextView technicalBadge;
    public View technicalArea;
    public TextView closedBadge;
    public View closedArea;
    public TextView testBadge;
    public View extraArea;

    public View deviceArea;
    public View deviceBadge;
    public View deviceDetailArea;

    public View backgroundView;
    public View statusArea;

    public View alertContainer;
    public TextView alertText;
    public ImageView issueIcon;
    public View solvedArea;
    public View defectArea;

    /**
     * Main click target of the card: setClickListener, setUnavailableClickListener and, for
     * TEMPERATURE alerts, setAlertClickListener each replace its listener.
     */
    public View actionArea;
    public View detailArea;
    public TextView detailText;
    public TextView detailLabel;
    public TextView detailSubtext;
    public TextView subtitleText;

    public RecyclerView deviceList;
    public TextView deviceText;
    public TextView deviceCount;
    public ImageView deviceIcon;

    public View sensorArea;
    public View sensorBadge;
    public TextView sensorText;

    public ViewGroup sensorGroup;

    public View waterArea;
    public TextView waterBadge;
    public TextView waterText;
    public ViewGroup waterGroup;

    public View shutterArea;
    public ImageView shutterIcon;
    public TextView shutterText;
    public TextView shutterBadge;
    public ViewGroup shutterGroup;

    public View issueArea;
    public TextView issueText;

    public TextView temperatureValue;
    public TextView temperatureUnit;
    // endregion

    public AppPreferences featureStatus;
    /**
     * Read only for statusRequested in setClickListener; while it is set, a PROTECTION card gets
     * no click listener.
     */
    public EpsApiClient networkState;

    /**
     * Both formatters use the default locale and have their time zone reset from the login info in
     * applySettings, so a time-zone change only shows after applySettings runs again.
     */
    public final SimpleDateFormat dateFormat = new SimpleDateFormat("dd/MM/yyyy", Locale.getDefault());
    public final SimpleDateFormat timeFormat = new SimpleDateFormat("HH:mm", Locale.getDefault());
    /**
     * Defaults to HOM; replaced by applySettings from the login parameter and by each showService
     * call, then read by showIssue to pick the indicator and the test icon.
     */
    public NetworkSale sale = NetworkSale.HOM;

    public HomeRepository appComponent;
    /**
     * Stored by showService and later cast to HomeBaseFragment in openWebCallBack.
     */
    public HomeRefreshListener listener;
    /**
     * Filled once in setup; disabledLabel is also rewritten by updateState for CLOSE, so later
     * disabled states keep showing the closed-valve text.
     */
    public String activeLabel, disabledLabel;
    /**
     * Set by showAlert for an unsolved alert and cleared only by hideAll; while true,
     * showUnavailable returns at once so an alert is not overwritten.
     */
    public boolean alertActive = false;
    /**
     * True only between showWaiting and the next setStateDisable, showUnavailable, unsolved
     * showAlert or resetState call.
     */
    public boolean waiting = false;

    /**
     * Runs from the constructor, so the labels and repository exist before any subclass code uses
     * them.
     */
    private void setup(Context context) {
        activeLabel = context.getString(R.string.ihm_homepage_activee);
        disabledLabel = context.getString(R.string.ihm_homepage_desactivee);

        // Pulls the HomeRepository through a Hilt entry point on the application, because a view
        // cannot receive constructor injection.
        appComponent = EntryPointAccessors.fromApplication(
                context,
                HomeRepositoryEntryPoint.class
        ).getHomeRepository();
    }

    /**
     * Refreshes settings that can change between logins (elevation, title and icon, time zones,
     * sale) and always ends in the waiting look.
     */
    public final void applySettings() {
        // Elevation of 1dp is converted to pixels with the current display density, and only for
        // the flavour that bySlub returns for this key when it equals SEPSAD.
        if (Flavor.bySlub("p24") == Flavor.SEPSAD)
            ViewCompat.setElevation(backgroundView,
                    TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 1, getResources().getDisplayMetrics()));

        // Title and icon are set before showWaiting so that the waiting tint is applied to the new
        // icon drawable.
        setTitleAndIcon(getWidgetService());

        // Reload timeZone
        dateFormat.setTimeZone(EpsApplication.LoginInfoAccessor.getTimeZone());
        timeFormat.setTimeZone(EpsApplication.LoginInfoAccessor.getTimeZone());

        // Reload sale
        String strSale = EpsApplication.LoginInfoAccessor.getParamOrDefault(Param.NETWORK_SALE, "");

        try {
            // An empty parameter gives HOM and a known name such as "BEO" gives that constant; an
            // unknown name makes valueOf throw IllegalArgumentException, caught below, and sale
            // keeps its previous value.
            sale = !TextUtils.isEmpty(strSale) ? NetworkSale.valueOf(strSale) : NetworkSale.HOM;
        } catch (IllegalArgumentException e) {
            // Keep the previous value
        }

        // Start with loading!
        showWaiting();
    }

    /**
     * Switched on in several methods, so returning null would make those switches throw
     * NullPointerException.
     */
    @NonNull
    public abstract Service getWidgetService();

    /**
     * The return type is inferred from the assignment target, so a wrong type surfaces as
     * ClassCastException where the result is assigned.
     */
    public <T extends View> T findView(@IdRes int resId) {
        return findViewById(resId);
    }


    /**
     * Resets all views.
     * Useful before showing a specific state of the view.
     */
    public final void hideAll() {
        // Does not touch loadingView, progressBar, issueIcon, the temperature views or the card's
        // own visibility; showWaiting relies on the loading views surviving this call.
        alertActive = false;
        stateText.setVisibility(GONE);

        // ALARM
        enableArea.setVisibility(GONE);
        indicator.setVisibility(GONE);
        protectionToggle.setVisibility(GONE);
        closedBadge.setVisibility(GONE);
        technicalArea.setVisibility(GONE);
        extraArea.setVisibility(GONE);
        closedArea.setVisibility(GONE);
        testBadge.setVisibility(GONE);
        technicalBadge.setVisibility(GONE);

        // ALERT
        issueArea.setVisibility(GONE);
        detailArea.setVisibility(GONE);
        alertContainer.setVisibility(GONE);
        solvedArea.setVisibility(GONE);
        deviceList.setVisibility(GONE);

        deviceArea.setVisibility(GONE);
        deviceBadge.setVisibility(GONE);
        deviceCount.setVisibility(GONE);
        deviceDetailArea.setVisibility(GONE);

        sensorBadge.setVisibility(GONE);
        sensorArea.setVisibility(GONE);
        sensorGroup.setVisibility(GONE);
        waterGroup.setVisibility(GONE);
        shutterGroup.setVisibility(GONE);
        defectArea.setVisibility(GONE);
        waterArea.setVisibility(GONE);
        shutterArea.setVisibility(GONE);

        // Miscellaneous
        statusArea.setVisibility(GONE);
        infoIcon.setVisibility(GONE);
        animationView.setVisibility(GONE);
    }


    /**
     * Full redraw for a fresh service state: stores listener and sale, clears everything, restores
     * default backgrounds, then lets updateState pick the look.
     */
    public final void showService(HomeRefreshListener listener, ServiceState state, NetworkSale sale) {
        this.listener = listener;
        this.sale = sale;
        hideAll();

        // Restores the default backgrounds of these three areas before the new state is drawn.
        alertContainer.setBackgroundResource(R.drawable.background_red_light_rounded_bottom);
        detailArea.setBackgroundResource(R.drawable.module_detail_background_semi_rounded);
        shutterArea.setBackgroundResource(R.drawable.module_detail_background_semi_rounded);

        // Title and icon must be set before updateState, because the style methods tint whatever
        // drawable the icon currently holds.
        setTitleAndIcon(getWidgetService());
        // Runs before the loading views are hidden, so a subclass that overrides updateState still
        // sees them visible.
        updateState(getWidgetService(), state);

        loadingView.setVisibility(GONE);
        progressBar.setVisibility(GONE);

        // Any state other than OFF gets listeners, including NONE; PROTECTION and TEMPERATURE get
        // them even when OFF, so their cards remain clickable while switched off.
        if (state != ServiceState.OFF || getWidgetService() == Service.PROTECTION || getWidgetService() == Service.TEMPERATURE) {
            setClickListener(getWidgetService());
        }

        statusArea.setVisibility(GONE);
    }

    /**
     * Sets a module state. This is the main method that changes the module appearance.
     * @param service  Widget service type - protection, fire, etc.
     * @param state Service state - on, off, etc. to set its appearance like color.
     */
    public void updateState(Service service, ServiceState state) {
        // Updates service state
        stateText.setVisibility(VISIBLE);
        icon.setVisibility(VISIBLE);
        actionArea.setEnabled(true);
        protectionToggle.setEnabled(true);

        // Every branch that breaks ends with the card made VISIBLE below; only the default branch
        // hides the whole card and returns early.
        switch (state) {
            case ON:
                // TEMPERATURE always reads the string resource, while other services use
                // activeLabel, a public field that may hold other text.
                if (service == Service.TEMPERATURE) {
                    stateText.setText(R.string.ihm_homepage_activee);
                } else {
                    stateText.setText(activeLabel);
                }
                showEnabledStyle();
                break;

            case OFF:
            case NONE:
                // OFF and NONE share the disabled look, which for PROTECTION also offers the
                // turn-on toggle.
                setStateDisable(service);
                break;

            case IN_PROGRESS:
                // showInProgress is not final, so subclasses may replace what this state does.
                showInProgress();
                break;

            // TOTAL and PARTIAL differ only in their state text; both use the enabled style and
            // offer the turn-off toggle.
            case TOTAL:
                showEnabledStyle();
                stateText.setText(R.string.ihm_homepage_totale);
                protectionToggle.setText(R.string.home_widget_protection_turn_off);
                break;

            case PARTIAL:
                showEnabledStyle();
                stateText.setText(R.string.ihm_homepage_partielle);
                protectionToggle.setText(R.string.home_widget_protection_turn_off);
                break;

            case OPEN:
            // Both open valve states look enabled and hide the closed badge that a previous CLOSE
            // may have shown.
            case FORCED_OPEN:
                showEnabledStyle();
                stateText.setText(R.string.ihm_homepage_eau_vanne_o);
                closedBadge.setVisibility(GONE);
                break;

            case CLOSE:
                // disabledLabel is written before setStateDisable because that method copies
                // disabledLabel into stateText.
                disabledLabel = getString2(R.string.ihm_homepage_eau_vanne_f);
                setStateDisable(service);
                closedBadge.setVisibility(VISIBLE);
                closedArea.setVisibility(VISIBLE);
                break;

            // setStateDisable first writes disabledLabel, then this text overrides it, so a forced
            // close shows the leak text without changing disabledLabel.
            case FORCED_CLOSE:
                setStateDisable(service);
                stateText.setText(R.string.ihm_homepage_eau_vanne_f_fuite);
                closedBadge.setVisibility(VISIBLE);
                closedArea.setVisibility(VISIBLE);
                break;

            default:
                // States with no case here hide the whole card and skip the VISIBLE below.
                setVisibility(GONE);
                return;
        }

        setVisibility(VISIBLE);
    }

    /**
     * Sets the "Enabled" appearance to the module background, title and icon.
     */
    public final void showEnabledStyle() {
        // Colours come from theme attributes resolved through the context, so the enabled look
        // follows the current theme.
        backgroundView.setBackgroundResource(R.drawable.background_home_module_enabled_rounded);

        titleText.setTextColor(resolveAttributeData(getContext(), R.attr.colorHomeModuleTitleEnabled, new TypedValue(), true));
        stateText.setTextColor(resolveAttributeData(getContext(), R.attr.colorHomeModuleStateEnabled, new TypedValue(), true));
        if (icon.getDrawable() != null)
            DrawableCompat.setTint(icon.getDrawable(), resolveAttributeData(getContext(), R.attr.colorHomeModuleTitleEnabled, new TypedValue(), true));

        // The turn-off toggle appears only for PROTECTION, with the top-alarm flag on and the
        // DESACTIVERSYSTEME feature granted.
        if (getWidgetService() == Service.PROTECTION && FeatureFlags.isTopAlarmEnabled()
                && EpsApplication.LoginInfoAccessor.hasFeature(Feature.DESACTIVERSYSTEME, false)) {
            protectionToggle.setVisibility(VISIBLE);
            protectionToggle.setTextColor(ContextCompat.getColor(getContext(), R.color.protection_widget_turn_off_color));
            // The preference value is cast to Integer; the indicator shows only when it is above
            // -2 and the live flag is on.
            if ((Integer) featureStatus.getCameraNbPref().get() > -2 && FeatureFlags.isLiveEnabled()) {
                indicator.setVisibility(VISIBLE);
            }
        }
    }

    public void showInProgress() {
        setVisibility(GONE);
    }

    public void setStateDisable(Service service) {
        // Leaving the waiting mode here means the loading views must be hidden too, which the next
        // two lines do.
        waiting = false;
        loadingView.setVisibility(GONE);
        progressBar.setVisibility(GONE);
        // Uses disabledLabel, so after a CLOSE state the closed-valve text appears for OFF and
        // NONE as well.
        stateText.setText(disabledLabel);
        backgroundView.setBackgroundResource(R.drawable.background_home_module_disabled_rounded);

        titleText.setTextColor(resolveAttributeData(getContext(), R.attr.colorHomeModuleTitleDisabled, new TypedValue(), true));
        stateText.setTextColor(resolveAttributeData(getContext(), R.attr.colorHomeModuleStateDisabled, new TypedValue(), true));
        if (icon.getDrawable() != null)
            DrawableCompat.setTint(icon.getDrawable(), resolveAttributeData(getContext(), R.attr.colorHomeModuleTitleDisabled, new TypedValue(), true));

        // Mirrors showEnabledStyle, but checks ACTIVERSYSTEME and shows the turn-on text with the
        // theme's protection colour plus enableArea.
        if (service == Service.PROTECTION && FeatureFlags.isTopAlarmEnabled()
                && EpsApplication.LoginInfoAccessor.hasFeature(Feature.ACTIVERSYSTEME, true)) {
            enableArea.setVisibility(VISIBLE);

            protectionToggle.setVisibility(VISIBLE);
            protectionToggle.setText(R.string.home_widget_protection_turn_on);
            protectionToggle.setTextColor(resolveAttributeData(getContext(), R.attr.colorHomeModuleProtectionText, new TypedValue(), true));

            if ((Integer) featureStatus.getCameraNbPref().get() > -2 && FeatureFlags.isLiveEnabled()) {
                indicator.setVisibility(VISIBLE);
            }
        }
    }

    /**
     * Sets title, icon and click listener as unavailable
     * @param message Explanatory text.
     */
    public void setStateUnavailableWithMessage(String message) {
        // The message is written after showUnavailable, which returns early while an alert is
        // active; in that case the text still changes although the card does not.
        showUnavailable();
        unavailableText.setText(message);
    }

    /**
     * The timestamp is read as epoch milliseconds by Date and formatted with the time zones set in
     * applySettings.
     */
    public void setInfoTooltip(long timestamp) {
        this.infoIcon.setVisibility(VISIBLE);

        // The tint is skipped when the image view holds no drawable, because setTint needs a
        // non-null drawable.
        if (Flavor.bySlub("p24") == Flavor.SEPSAD && this.infoIcon.getDrawable() != null) {
            DrawableCompat.setTint(this.infoIcon.getDrawable(), getResources().getColor(R.color.sepsad_primary));
        }

        // Date and time are formatted separately and passed as two arguments of the tooltip string
        // resource.
        final String text = getContext().getString(R.string.ihm_homepage_tooltip_etatsite, dateFormat.format(new Date(timestamp)), timeFormat.format(new Date(timestamp)));
        infoIcon.setOnClickListener(new TimePickerCallback(this, 2, text));
    }

    /**
     * Sets a title and icon for a ServiceModule according to its service type instance.
     * @param service Module instance.
     */
    public void setTitleAndIcon(Service service) {
        // Services with no case here, SHUTTERS among them, fall to the default branch and get an
        // empty title and no icon.
        switch (service) {
            case FIRE:
                titleText.setText(R.string.ihm_homepage_incendie);
                icon.setImageResource(R.drawable.ic_fire);
                break;

            case DAACO:
                titleText.setText(R.string.ihm_homepage_carbon);
                icon.setImageResource(R.drawable.ic_carbon_monoxyde);
                break;

            case TEMPERATURE:
                titleText.setText(R.string.ihm_homepage_temp_releve);
                icon.setImageResource(2131231350);
                break;

            case WATER:
                titleText.setText(R.string.ihm_homepage_eau_gestion);
                icon.setImageResource(R.drawable.ic_water_open);
                break;

            case PROTECTION:
                // A null loginInfo counts as not professional, so the standard protection title is
                // used.
                boolean professional = EpsApplication.loginInfo != null && EpsApplication.loginInfo.isProfessional();
                titleText.setText(professional ? R.string.ihm_homepage_protection_pro : R.string.ihm_homepage_protection);
                icon.setImageResource(2131231347);
                break;

            default:
                titleText.setText("");
                icon.setImageDrawable(null);
        }
    }

    /**
     * Sets background, icon color, state text etc. as unavailable
     * Also, invokes {@link #setUnavailableClickListener(Service)} to set unique click listener for unavailable state
     */
    public void showUnavailable() {
        // An active alert takes priority, so the unavailable look is never drawn over it.
        if (alertActive) return;

        // hideAll clears alertActive, which is already false at this point because of the guard
        // above.
        hideAll();
        waiting = false;
        showErrorStyle();
        stateText.setVisibility(VISIBLE);
        statusArea.setVisibility(VISIBLE);
        stateText.setText(R.string.ihm_homepage_indisponible);
        progressBar.setVisibility(GONE);
        loadingView.setVisibility(GONE);

        // Disable unnecessary views
        enableArea.setVisibility(GONE);
        indicator.setVisibility(GONE);
        protectionToggle.setVisibility(GONE);
        closedBadge.setVisibility(GONE);
        technicalArea.setVisibility(GONE);
        waterArea.setVisibility(GONE);
        detailArea.setVisibility(GONE);
        technicalBadge.setVisibility(GONE);

        // Reset additional views
        infoIcon.setVisibility(GONE);

        // For WATER this also leaves the MainClickListener on waterArea; the actionArea listener
        // set here is then replaced below.
        if (getWidgetService() == Service.PROTECTION || getWidgetService() == Service.WATER) {
            setClickListener(getWidgetService());
        }

        // Runs last, so for PROTECTION, FIRE, DAACO, TEMPERATURE and WATER the actionArea listener
        // ends up showing the unavailable message.
        setUnavailableClickListener(getWidgetService());
    }

    private void setClickListener(Service service) {
        // Stays null for any service or condition without a case below, and passing null to
        // actionArea then removes its earlier listener.
        View.OnClickListener listener = null;

        switch (service) {
            case PROTECTION:
                if (FeatureFlags.isTopAlarmEnabled()) {
                    // PROTECTION needs the top-alarm flag, the ACTIVERSYSTEME feature and no
                    // status request pending on networkState.
                    if (EpsApplication.LoginInfoAccessor.hasFeature(Feature.ACTIVERSYSTEME, true) && !networkState.statusRequested) {
                        listener = new FragmentClickListener(10, this);
                    }
                }
                break;

            case WATER:
                // WATER shares one listener between waterArea and actionArea; FIRE, SHUTTERS and
                // TEMPERATURE share theirs between deviceArea and actionArea.
                listener = new MainClickListener(14, this);
                waterArea.setOnClickListener(listener);
                break;

            case FIRE:
                if (EpsApplication.LoginInfoAccessor.hasFeature(Feature.TEST_PERIPHERIQUES, true)) {
                    listener = new FragmentActionClickListener(8, this);
                    deviceArea.setOnClickListener(listener);
                }
                break;

            case SHUTTERS:
                listener = new ShuttersConfigClickListener(this, 1);
                deviceArea.setOnClickListener(listener);
                break;

            case TEMPERATURE:
                if (FeatureFlags.isTemperatureActivated() && EpsApplication.LoginInfoAccessor.hasFeature(Feature.TEMPERATURE, false)) {
                    listener = new TemperatureConfigClickListener(this, 1);
                    deviceArea.setOnClickListener(listener);
                }
                break;
        }

        // Always runs, so every call overwrites the actionArea listener, even when it sets null.
        actionArea.setOnClickListener(listener);
    }

    /**
     * Sets a click listener that displays message taken from resources, intended for unavailable service.
     * @param service The service associated with module.
     */
    private void setUnavailableClickListener(Service service) {
        // Only the five services with a case get a message; for any other service the existing
        // actionArea listener is left untouched.
        String unavailableMessage = null;
        String title = null;

        switch (service) {
            case PROTECTION:
                boolean forSkipAlarm = EpsApplication.loginInfo != null && EpsApplication.loginInfo.isProfessional();
                unavailableMessage = getString2(EpsApplication.LoginInfoAccessor.isVideoOnly() ? R.string.ihm_config_protection_indisponible1_vds : R.string.ihm_config_protection_indisponible1);
                title = getString2(forSkipAlarm ? R.string.ihm_homepage_protection_pro : R.string.ihm_homepage_protection);
                break;

            case FIRE:
                unavailableMessage = getString2(R.string.ihm_config_indisponible_fumee);
                title = getString2(R.string.ihm_homepage_incendie);
                break;

            case DAACO:
                unavailableMessage = getString2(R.string.ihm_config_indisponible_carbon);
                title = getString2(R.string.ihm_homepage_carbon);
                break;

            case TEMPERATURE:
                unavailableMessage = getString2(R.string.ihm_config_indisponible_temp);
                title = getString2(R.string.ihm_homepage_temp_releve);
                break;

            case WATER:
                unavailableMessage = getString2(R.string.ihm_config_eau_indisponible1);
                title = getString2(R.string.ihm_homepage_eau_gestion);
                break;
        }

        // The title may be null only when the message is null too, so the listener never gets a
        // message without a title.
        if (unavailableMessage != null) {
            actionArea.setOnClickListener(new UnavailableModuleClickListener(this, unavailableMessage, title));
        }
    }

    /**
     * Shows the current issue, or else the first relevant defective device.
     * @param issue The current issue, if any.
     * @param list Defective devices.
     * @param showDefects Whether to show the defect area.
     * @param showCamera Whether to hide the device area.
     * @param singleCamera Whether to hide the detail area.
     */
    public final void showIssue(Issue issue, List<HomepageDefectiveDevice> list, boolean showDefects, boolean showCamera, boolean singleCamera) {
        // Since && binds tighter than ||, the areas open when there is a real issue (not null and
        // not NONE) or at least one defective device.
        if (issue != null && issue != Issue.NONE || list != null && !list.isEmpty()) {
            // The camera flags act as hide switches: singleCamera hides the detail area and
            // showCamera hides the device area.
            if (singleCamera) detailArea.setVisibility(GONE);
            if (showCamera) deviceArea.setVisibility(GONE);

            issueArea.setVisibility(VISIBLE);
            defectArea.setVisibility(showDefects ? VISIBLE : GONE);

            // For EPS with BEO sale, and for every flavour except SEPSAD, the indicator follows
            // the protection toggle; SEPSAD never shows it from here.
            if (Flavor.EPS.isCurrent() && sale == NetworkSale.BEO) {
                if (protectionToggle.getVisibility() == VISIBLE) {
                    indicator.setVisibility(VISIBLE);
                }
            } else if (!Flavor.SEPSAD.isCurrent() && protectionToggle.getVisibility() == VISIBLE) {
                indicator.setVisibility(VISIBLE);
            }
        }

        // An issue wins over the device list; the devices are described only when there is no
        // issue.
        if (issue != null && issue != Issue.NONE) {
            issueText.setText(issue.toLabel());

            switch (issue) {
                case ELECTRICAL:
                case TRANSMISSION:
                    issueIcon.setImageResource(2131231310);
                    setIconPadding(issueIcon, R.dimen.margin_small);
                    break;

                case TECHNICAL:
                    if (FeatureFlags.isCallbackEnabled()) {
                        technicalBadge.setVisibility(VISIBLE);
                        technicalArea.setVisibility(VISIBLE);
                    }

                    setIconPadding(issueIcon, NO_PADDING);
                    issueIcon.setImageResource(R.drawable.ic_alert_filled);
                    break;

                default:
                    setIconPadding(issueIcon, NO_PADDING);
                    issueIcon.setImageResource(R.drawable.ic_alert_filled);
                    break;
            }
        } else if (list != null && !list.isEmpty()) {
            // The list is non-empty here, so findTestDevice returns either the first TEST device
            // or the first entry.
            final HomepageDefectiveDevice testDevice = findTestDevice(list);

            // A null failure type gives an empty message; BATTERY and LIFETIME append the device
            // label on a new line.
            String message = testDevice.getFailureType() != null ? testDevice.getFailureType().toLabel() : "";

            if (testDevice.getFailureType() == HomepageDefectiveDevice.FailureType.BATTERY) {
                setIconPadding(issueIcon, R.dimen.margin_xsmall);
                issueIcon.setImageResource(2131231334);
                message += "\n" + testDevice.getLabel();

                technicalBadge.setVisibility(GONE);
            } else if (testDevice.getFailureType() == HomepageDefectiveDevice.FailureType.LIFETIME) {
                setIconPadding(issueIcon, NO_PADDING);
                issueIcon.setImageResource(2131231353);

                message += "\n" + testDevice.getLabel();
            } else if (testDevice.getFailureType() == HomepageDefectiveDevice.FailureType.TEST && ((getWidgetService() != Service.FIRE) || "IP".equals(EpsApplication.LoginInfoAccessor.getParam(Param.TYPE_CONNEXION))) ) {
                issueIcon.setImageResource(Flavor.EPS.isCurrent() && sale == NetworkSale.BEO ? 2131231322 : 2131231321);

                if (EpsApplication.LoginInfoAccessor.hasFeature(Feature.TEST_PERIPHERIQUES, true)) {
                    setIconPadding(issueIcon, R.dimen.margin_small);
                    testBadge.setVisibility(VISIBLE);
                    technicalArea.setVisibility(VISIBLE);
                }
            }

            issueText.setText(message);
        }

        // A TECHNICAL issue takes the issue area click only with the callback flag on; otherwise a
        // TEST device with the device-test feature gets the other listener, and for anything else
        // the issueArea listener is left as it was.
        if (issue == Issue.TECHNICAL) {
            if (FeatureFlags.isCallbackEnabled()) {
                issueArea.setOnClickListener(new TemperatureConfigClickListener(this, 0));
            }
        } else if (list != null && !list.isEmpty() && findTestDevice(list).getFailureType() == HomepageDefectiveDevice.FailureType.TEST && EpsApplication.LoginInfoAccessor.hasFeature(Feature.TEST_PERIPHERIQUES, true)) {
            issueArea.setOnClickListener(new ShuttersConfigClickListener(this, 0));
        }
    }

    /**
     * Finds the first defective device which represents a test issue.
     * @param devices List of defective devices.
     * @return The test device, or the first device if there is none.
     */
    public static HomepageDefectiveDevice findTestDevice(List<HomepageDefectiveDevice> devices) {
        // Returns the first TEST device in list order; with two TEST devices the earlier one wins.
        for (HomepageDefectiveDevice defectiveDevice : devices) {
            HomepageDefectiveDevice.FailureType failureType = defectiveDevice.getFailureType();

            if (failureType == HomepageDefectiveDevice.FailureType.TEST) {
                return defectiveDevice;
            }
        }

        // Reached when no device has a TEST failure; an empty list makes get(0) throw
        // IndexOutOfBoundsException, so callers check for emptiness first.
        return devices.get(0);
    }

    /**
     * Wraps text in [b] and [/b] markers; "x" becomes "[b]x[/b]".
     */
    public static String wrapBold(String text) {
        return "[b]" + text + "[/b]";
    }

    /**
     * Appends the alert zone, if any, and the photo count to the given text.
     */
    public final String appendZoneAndPhotos(String text, Alert alert) {
        // With text T, zone Z and 2 photos the result is T, then Z, then the bold photo-count
        // line, each on its own line; an empty zone drops the Z line.
        String result = !TextUtils.isEmpty(alert.getZone()) ? text + "\n" + alert.getZone() : text;
        // The photo line is always added, even for a count of 0, using the plural form chosen by
        // the count.
        return result + "\n" + wrapBold(getContext().getResources().getQuantityString(R.plurals.ihm_homepage_alerte_photos, alert.getPhotosNb(), alert.getPhotosNb()));
    }

    /**
     * Displays an alert. A solved protection alert only shows the solved area;
     * otherwise the module gets the alert style and shows the alert date and details.
     * A click listener is set in both cases.
     * @param alert An alert entry.
     * @param hideDevices Whether to hide the device area.
     */
    public final void showAlert(Alert alert, boolean hideDevices) {
        // A solved PROTECTION alert only opens the solved area and toggle and does not set
        // alertActive, so a later showUnavailable can still replace it.
        if (alert.getService() == Service.PROTECTION && alert.getState() == AlertStatus.SOLDE) {
            solvedArea.setVisibility(VISIBLE);
            protectionToggle.setVisibility(VISIBLE);
        } else {
            waiting = false;
            // Blocks showUnavailable until the next hideAll, so a failed refresh cannot hide the
            // alert.
            alertActive = true;

            alertContainer.setVisibility(VISIBLE);
            showErrorStyle();

            // WATER keeps its detail area, so valve details remain next to the alert.
            if (alert.getService() != Service.WATER) {
                detailArea.setVisibility(GONE);
                detailSubtext.setVisibility(GONE);
                detailText.setVisibility(GONE);
            }

            loadingView.setVisibility(GONE);
            progressBar.setVisibility(GONE);
            statusArea.setVisibility(GONE);

            issueIcon.setVisibility(GONE);

            issueArea.setVisibility(GONE);

            technicalBadge.setVisibility(GONE);
            closedBadge.setVisibility(GONE);
            technicalArea.setVisibility(GONE);
            testBadge.setVisibility(GONE);
            waterArea.setVisibility(GONE);
            enableArea.setVisibility(GONE);
            indicator.setVisibility(GONE);

            // INVISIBLE rather than GONE keeps the space they take in the layout; the TEMPERATURE
            // single-sensor case shows them again.
            temperatureValue.setVisibility(INVISIBLE);
            temperatureUnit.setVisibility(INVISIBLE);

            if (hideDevices)
                deviceArea.setVisibility(GONE);

            // Only PROTECTION alerts keep the toggle, letting the user act on the alarm from the
            // alert look.
            protectionToggle.setVisibility(alert.getService() == Service.PROTECTION ? VISIBLE : GONE);

            stateText.setVisibility(VISIBLE);
            stateText.setText(R.string.ihm_homepage_alerte);

            titleText.setTextColor(ContextCompat.getColor(getContext(), R.color.white));
            stateText.setTextColor(ContextCompat.getColor(getContext(), R.color.white));

            if (icon.getDrawable() != null)
                DrawableCompat.setTint(icon.getDrawable(), ContextCompat.getColor(getContext(), R.color.white));

            // Every variant starts from the formatted alert time and adds lines with "\n".
            String details = DateUtils2.formatDateTime(alert.getTimestamp());

            switch (alert.getService()) {
                case FIRE:
                    issueArea.setVisibility(GONE);

                    details = appendZoneAndPhotos(details, alert);
                    break;

                case DAACO:
                    issueArea.setVisibility(GONE);

                    details = appendZoneAndPhotos(details, alert) + "\n" + getContext().getString(R.string.ihm_journal_carbon_rate, alert.getCarbonRate());
                    break;

                case TEMPERATURE:
                    // Several alerting sensors give a count line; one sensor gives its zone and
                    // the temperature shown beside the text.
                    if (alert.getTempAlertCount() > 1) {
                        details += "\n" + getContext().getString(R.string.ihm_homepage_alerte_detecteurs, alert.getTempAlertCount());
                    } else {
                        if (!TextUtils.isEmpty(alert.getZone())) {
                            details += "\n" + alert.getZone();
                        }

                        temperatureValue.setVisibility(VISIBLE);
                        // The (int) cast truncates toward zero, so 21.7 shows as 21 and -3.5 as
                        // -3.
                        temperatureValue.setText(String.valueOf((int) alert.getTemperature()));

                        temperatureUnit.setVisibility(VISIBLE);
                        temperatureUnit.setText(R.string.temperatures_unit);
                    }
                    break;

                case PROTECTION:
                    if (!TextUtils.isEmpty(alert.getZone())) {
                        details += "\n" + alert.getZone();
                    }

                    if (alert.getPhotosNb() > 0) {
                        details += "\n" + wrapBold(getContext().getResources().getQuantityString(R.plurals.ihm_homepage_alerte_photos, alert.getPhotosNb(), alert.getPhotosNb()));
                    }

                    if (alert.getVideosNb() > 0) {
                        // A video count with 2 photos gives the photo line followed by ", " and
                        // the bold video count; the newline separator is used only if details
                        // already ends with a newline.
                        details += (!details.endsWith("\n") ? ", " : "\n") + wrapBold(getContext().getResources().getQuantityString(R.plurals.ihm_homepage_alerte_videos, alert.getVideosNb(), alert.getVideosNb()));
                    }
                    break;

                case SHUTTERS:
                    details = appendZoneAndPhotos(details, alert);
                    break;

                case WATER:
                    if (alert.getReason() != null) {
                        details += "\n" + alert.getReason().toLabel();
                    }

                    // Only these three reasons add the bold line about the water supply; other
                    // reasons show just their label.
                    if (alert.getReason() != null && (alert.getReason() == HomepageWater.Alert.Reason.LEAK
                            || alert.getReason() == HomepageWater.Alert.Reason.EXCESS_CONSUMPTION
                            || alert.getReason() == HomepageWater.Alert.Reason.FLOOD)) {

                        details += "\n" + wrapBold(getContext().getString(R.string.ihm_homepage_eau_coupee));
                    }
                    break;

                default:
                    if (!TextUtils.isEmpty(alert.getZone())) {
                        details += "\n" + alert.getZone();
                    }
                    break;
            }

            alertText.setText(details);
        }

        setAlertClickListener(alert);
    }

    private void setAlertClickListener(Alert alert) {
        // One listener object serves every target chosen below.
        final View.OnClickListener showAlertClickListener = new AlertClickListener(this, 4, alert);

        if (alert.getService() == Service.PROTECTION && alert.getState() == AlertStatus.SOLDE) {
            solvedArea.setOnClickListener(showAlertClickListener);
        } else {
            // Set on the card itself because an unsolved alert covers the whole module.
            setOnClickListener(showAlertClickListener);

            // actionArea and alertText have their own listeners for TEMPERATURE, and a child view
            // with a click listener handles the click itself, so they also get the alert listener.
            if (alert.getService() == Service.TEMPERATURE) {
                actionArea.setOnClickListener(showAlertClickListener);
                alertText.setOnClickListener(showAlertClickListener);
            }
        }
    }

    /**
     * Backgrounds always change; text colours change only for SEPSAD, and showAlert then sets the
     * title and state text to white anyway.
     */
    public final void showErrorStyle() {
        backgroundView.setBackgroundResource(R.drawable.background_button_red_rounded);
        alertContainer.setBackgroundResource(R.drawable.background_red_light_rounded_bottom);

        // Other flavours keep whatever text colours and tint were set before.
        if (Flavor.SEPSAD.isCurrent()) {
            titleText.setTextColor(getResources().getColor(R.color.text_secondary));
            stateText.setTextColor(getResources().getColor(R.color.text_primary));

            if (icon.getDrawable() != null)
                DrawableCompat.setTint(icon.getDrawable(), getResources().getColor(R.color.white));
        }
    }

    public final void openWebCallBack() {
        if (listener != null) {
            // Assumes the stored listener is a HomeBaseFragment hosted in an AppCompatActivity;
            // any other type makes these casts throw ClassCastException.
            HomeBaseFragment fragment = (HomeBaseFragment) listener;
            WebCallBackFragment.Companion.newInstance("QU-ACB-004").show(((AppCompatActivity) fragment.getContext()).getSupportFragmentManager(),
                    "WebCallBackFragment");
        }
    }

    /**
     * Opens the pager fragment at item 1 inside SimpleFragmentActivity_.
     */
    public final void openDetailScreen() {
        Context cx = getContext();

        Intent i = new Intent(cx, SimpleFragmentActivity_.class);
        i.putExtra("EXTRA_FRAGMENT_CLASS", BasePagerFragment.class);
        // The fragment class and starting page travel as extras read by the host activity.
        i.putExtra("ARG_STARTING_ITEM", 1);

        if (cx instanceof Activity) {
            // A negative request code means no result is delivered, so this behaves like
            // startActivity from the activity.
            ActivityCompat.startActivityForResult((Activity) cx, i, -1, null);
        } else {
            cx.startActivity(i);
        }
    }

    /**
     * Updates devices info (list).
     */
    public final void showDevices(List<HomepageDevice> devices, boolean showDefect) {
        int active = 0;
        DeviceType type = null;
        for (HomepageDevice device : devices) {
            // A device with no status counts as active; only ACTIVATED or null-status devices are
            // counted and listed.
            if (device.getStatus() == null || device.getStatus() == HomepageDevice.Status.ACTIVATED) active++;
            // The type is taken from the last device in the list, whatever its status, and only
            // picks the count text.
            type = device.getType();
        }

        // With no active device the method changes nothing, leaving deviceArea as an earlier call
        // set it.
        if (active == 0)
            return;

        deviceArea.setVisibility(VISIBLE);
        deviceBadge.setVisibility(showDefect ? VISIBLE : GONE);
        deviceIcon.setVisibility(INVISIBLE);

        // With more than 3 active devices a count line replaces the list; 5 active CARBON devices
        // give the carbon text with 5, any other type the smoke text.
        if (active > 3 && type != null) {
            // Display device count only
            switch (type) {
                case CARBON:
                    deviceText.setText(getContext().getString(R.string.ihm_homepage_carbon_detecteurs, active));
                    break;

                default:
                    deviceText.setText(getContext().getString(R.string.ihm_homepage_fumee_detecteurs, active));
                    break;
            }
        } else {
            // Display device list
            StringBuilder builder = new StringBuilder();
            for (HomepageDevice device : devices) {
                if (device.getStatus() == null || device.getStatus() == HomepageDevice.Status.ACTIVATED) {
                    builder.append(device.getLabel());
                    builder.append("\n");
                }
            }

            // Drops the newline after the last label, so labels "A" and "B" give "A\nB"; a builder
            // of two characters or fewer is left as it is.
            if (builder.length() > 2) {
                builder.replace(builder.length() - 1, builder.length(), "");
            }

            deviceText.setText(builder);
        }
    }

    /**
     * Shows the waiting state.
     */
    public final void showWaiting() {
        // The loading views are made visible before hideAll, which leaves them alone, so they stay
        // on screen.
        waiting = true;
        backgroundView.setBackgroundResource(R.drawable.background_home_module_waiting_rounded);

        titleText.setTextColor(resolveAttributeData(getContext(), R.attr.colorHomeModuleTitleWaiting, new TypedValue(), true));
        stateText.setTextColor(resolveAttributeData(getContext(), R.attr.colorHomeModuleStateWaiting, new TypedValue(), true));
        if (icon.getDrawable() != null)
            DrawableCompat.setTint(icon.getDrawable(), resolveAttributeData(getContext(), R.attr.colorHomeModuleTitleWaiting, new TypedValue(), true));

        loadingView.setVisibility(VISIBLE);
        progressBar.setVisibility(VISIBLE);
        // Clears every optional area after the waiting colours are applied, so only the card,
        // title, icon and loading views remain.
        hideAll();
    }

    /**
     * Resets the module to make it appear as a default module without any visual changes.
     */
    public final void resetState() {
        // Same reset as showService but without a state, listeners or the final VISIBLE, so click
        // listeners set earlier stay in place.
        hideAll();

        alertContainer.setBackgroundResource(R.drawable.background_red_light_rounded_bottom);
        detailArea.setBackgroundResource(R.drawable.module_detail_background_semi_rounded);
        shutterArea.setBackgroundResource(R.drawable.module_detail_background_semi_rounded);

        setTitleAndIcon(getWidgetService());

        loadingView.setVisibility(GONE);
        progressBar.setVisibility(GONE);

        // Cleared last, after the loading views are hidden, so the card leaves the waiting mode in
        // step with what is shown.
        waiting = false;
    }

    public final void setIconPadding(ImageView paddingView, @DimenRes int sizeResId) {
        // NO_PADDING gives 0; any other id is read as a dimension in pixels and applied equally on
        // all four sides.
        final int padding = sizeResId == NO_PADDING ? 0 : getContext().getResources().getDimensionPixelSize(sizeResId);
        paddingView.setPadding(padding, padding, padding, padding);
    }
}
