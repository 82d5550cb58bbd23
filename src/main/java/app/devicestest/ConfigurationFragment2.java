/*
 * Shows the configuration screen. It binds the status texts, icons and tile rows to fields, and
 * sends each tile tap to the screen that configures that setting. onCreate makes composeHolder the
 * current AndroidAnnotations notifier only long enough to register this fragment as its listener.
 * onCreateView keeps the inflated view in rootView, and onViewCreated then fires the notifier,
 * which calls onViewChanged; that method looks each view up through internalFindViewById inside
 * rootView. onDestroyView drops those references again, and the two bus handlers only pass their
 * events on to the parent.
 */
package app.devicestest;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;

import org.androidannotations.api.view.OnViewChangedNotifier;

import com.tordavan.epsmobile.activities.ConfigurationShuttersActivity_;
import com.tordavan.epsmobile.activities.ConfigurationTemperatureActivity_;
import com.tordavan.epsmobile.activities.ConfigurationWaterActivity_;
import com.tordavan.epsmobile.core.model.PeeringStatus;
import com.tordavan.epsmobile.features.cameraconfiguration.CameraGlobalConfigurationActivity;
import com.tordavan.epsmobile.features.changepassword.views.ChangePasswordActivity;
import com.tordavan.epsmobile.features.home.views.ConfigurationTileOrderActivity;
import com.tordavan.epsmobile.features.keyboardcodes.views.KeyboardCodeActivity;
import com.tordavan.epsmobile.features.peering.PeeringActivity_;
import com.tordavan.epsmobile.features.protection.view.ConfigurationProtectionActivity;
import com.tordavan.epsmobile.features.remotecontrols.views.RemoteControlsActivity;
import com.tordavan.epsmobile.features.security.DeviceSecurityRequirementsActivity;
import com.tordavan.epsmobile.features.securitycode.SecurityCodeActivity;
import com.tordavan.epsmobile.features.settings.biometric.views.ActivateBiometricActivity;
import com.tordavan.epsmobile.network.EpsApiClient;
import com.tordavan.protection24.R;

import activitybase.HomeActivity;
import com.squareup.otto.Subscribe;
import events.CamerasReceivedEvent;
import events.TempConfEvent;
import app.ui.AppPreferences;
import app.ui.PeeringHelper;
import helpers.ActivityHelper;
import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;

public final class ConfigurationFragment2 extends ReminderFragmentBase implements HasViews, OnViewChangedListener {
    /**
     * Set by onCreateView and cleared by onDestroyView. internalFindViewById searches only inside
     * it, so any lookup made outside that span returns null.
     */
    public View rootView;
    /**
     * Installed as the current notifier for the whole of onCreate and handed to e() once the view exists.
     */
    public final OnViewChangedNotifier composeHolder = new OnViewChangedNotifier();

    @Override
    public final <T extends View> T internalFindViewById(int id) {
        return rootView == null ? null : rootView.findViewById(id);
    }

    /**
     * Runs once per created view, through composeHolder from onViewCreated. Any id missing from
     * the layout gives null, so each click listener is attached only behind a null check, and a
     * missing row simply gets no tap handling. The change-password row is kept only in a local, so
     * it is not among the fields cleared in onDestroyView.
     */
    @Override
    public final void onViewChanged(HasViews r) {
        this.alarmStatusText = (android.widget.TextView) r.internalFindViewById(R.id.config_protection_status);
        this.shuttersCountText = (android.widget.TextView) r.internalFindViewById(R.id.config_shutters_label);
        this.shuttersStatusText = (android.widget.TextView) r.internalFindViewById(R.id.config_shutters_status);
        this.shuttersImage = (ImageView) r.internalFindViewById(R.id.config_shutters_image);
        this.valveStatusText = (android.widget.TextView) r.internalFindViewById(R.id.config_conso_status);
        this.temperatureText = (android.widget.TextView) r.internalFindViewById(R.id.config_temp_status);
        this.biometricsStatusText = (android.widget.TextView) r.internalFindViewById(R.id.config_biometric_status);
        this.camerasText = (android.widget.TextView) r.internalFindViewById(R.id.config_video_status);
        this.deviceSecurityStatusText = (android.widget.TextView) r.internalFindViewById(R.id.config_device_security_status);
        this.keyboardCodesText = (android.widget.TextView) r.internalFindViewById(R.id.config_keyboard_codes_status);
        this.remotesText = (android.widget.TextView) r.internalFindViewById(R.id.config_remote_status);
        this.shuttersLayout = (android.view.View) r.internalFindViewById(R.id.config_shutters_layout);
        this.camerasLayout = (android.view.View) r.internalFindViewById(R.id.config_video_layout);
        this.temperatureLayout = (android.view.View) r.internalFindViewById(R.id.config_temp_layout);
        this.valveLayout = (android.view.View) r.internalFindViewById(R.id.config_conso_layout);
        this.alarmLayout = (android.view.View) r.internalFindViewById(R.id.config_protection_layout);
        this.biometricsLayout = (android.view.View) r.internalFindViewById(R.id.config_biometric_layout);
        this.orderLayout = (android.view.View) r.internalFindViewById(R.id.config_tile_order_layout);
        this.tileLayout = (android.view.View) r.internalFindViewById(R.id.config_security_code_layout);
        this.keyboardCodesLayout = (android.view.View) r.internalFindViewById(R.id.config_keyboard_codes_layout);
        this.remotesLayout = (android.view.View) r.internalFindViewById(R.id.config_remote_layout);
        this.featureLayout = (android.view.View) r.internalFindViewById(R.id.config_device_security_layout);
        this.biometricsIcon = (ImageView) r.internalFindViewById(R.id.config_biometric_image);
        this.protectionTypeText = (android.widget.TextView) r.internalFindViewById(R.id.config_protection_label);
        this.alarmIcon = (ImageView) r.internalFindViewById(R.id.config_protection_image);
        this.biometricsLabelText = (android.widget.TextView) r.internalFindViewById(R.id.config_biometric_label);
        android.view.View changePasswordLayout = (android.view.View) r.internalFindViewById(R.id.config_change_password_layout);
        // Protection settings open only while the API session is valid. With an expired session
        // the tap does nothing here.
        if (this.alarmLayout != null) {
            (this.alarmLayout).setOnClickListener(new android.view.View.OnClickListener() {

                @Override
                public final void onClick(android.view.View v) {
                    ConfigurationFragment2 fragment = ConfigurationFragment2.this;
                    if (!fragment.apiClient.isSessionExpired()) {
                        fragment.startActivity(new Intent(fragment.getContext(), ConfigurationProtectionActivity.class));
                    }
                }
            });
        }
        // Uses the same session check as the protection row before it opens the water screen.
        if (this.valveLayout != null) {
            (this.valveLayout).setOnClickListener(new android.view.View.OnClickListener() {

                @Override
                public final void onClick(android.view.View v) {
                    ConfigurationFragment2 fragment = ConfigurationFragment2.this;
                    if (!fragment.apiClient.isSessionExpired()) {
                        fragment.startActivityForResult(new Intent(fragment.getActivity(), ConfigurationWaterActivity_.class), -1);
                    }
                }
            });
        }
        // Unlike the protection and water rows, this one opens with no session check, and so does
        // the shutters row.
        if (this.temperatureLayout != null) {
            (this.temperatureLayout).setOnClickListener(new android.view.View.OnClickListener() {

                @Override
                public final void onClick(android.view.View v) {
                    ConfigurationFragment2 fragment = ConfigurationFragment2.this;
                    fragment.startActivityForResult(new Intent(fragment.getActivity(), ConfigurationTemperatureActivity_.class), -1);
                }
            });
        }
        // Camera configuration needs a peering status of AUTH. Any other status sends the user to
        // peering instead.
        if (this.camerasLayout != null) {
            (this.camerasLayout).setOnClickListener(new android.view.View.OnClickListener() {

                @Override
                public final void onClick(android.view.View v) {
                    ConfigurationFragment2 fragment = ConfigurationFragment2.this;
                    if (PeeringHelper.getPeeringStatus(fragment.appPreferences) == PeeringStatus.AUTH) {
                        fragment.startActivity(new Intent(fragment.requireContext(), CameraGlobalConfigurationActivity.class));
                    } else {
                        // Not paired yet: open the peering screen first
                        HomeActivity homeActivity = fragment.getHomeActivity();
                        // Peering is launched through the HomeActivity's result launcher, so when
                        // getHomeActivity gives null the tap does nothing.
                        if (homeActivity != null) {
                            Intent intent = new Intent(homeActivity, PeeringActivity_.class);
                            homeActivity.getResultLauncher().launch(intent, null);
                        }
                    }
                }
            });
        }
        if (this.biometricsLayout != null) {
            (this.biometricsLayout).setOnClickListener(new android.view.View.OnClickListener() {

                @Override
                public final void onClick(android.view.View v) {
                    ConfigurationFragment2 fragment = ConfigurationFragment2.this;
                    fragment.startActivity(new Intent(fragment.requireContext(), ActivateBiometricActivity.class));
                }
            });
        }
        if (changePasswordLayout != null) {
            changePasswordLayout.setOnClickListener(new android.view.View.OnClickListener() {

                @Override
                public final void onClick(android.view.View v) {
                    ConfigurationFragment2 fragment = ConfigurationFragment2.this;
                    fragment.startActivity(new Intent(fragment.getContext(), ChangePasswordActivity.class));
                }
            });
        }
        if (this.shuttersLayout != null) {
            (this.shuttersLayout).setOnClickListener(new android.view.View.OnClickListener() {

                @Override
                public final void onClick(android.view.View v) {
                    ConfigurationFragment2 fragment = ConfigurationFragment2.this;
                    fragment.startActivityForResult(new Intent(fragment.getActivity(), ConfigurationShuttersActivity_.class), -1);
                }
            });
        }
        if (this.orderLayout != null) {
            (this.orderLayout).setOnClickListener(new android.view.View.OnClickListener() {

                @Override
                public final void onClick(android.view.View v) {
                    ConfigurationFragment2 fragment = ConfigurationFragment2.this;
                    fragment.startActivity(new Intent(fragment.getContext(), ConfigurationTileOrderActivity.class));
                }
            });
        }
        // Started from the fragment's Context rather than from the fragment itself. getContext()
        // is null once the fragment is detached, and then the tap is skipped.
        if (this.featureLayout != null) {
            (this.featureLayout).setOnClickListener(new android.view.View.OnClickListener() {

                @Override
                public final void onClick(android.view.View v) {
                    ConfigurationFragment2 fragment = ConfigurationFragment2.this;
                    if (fragment.getContext() != null) {
                        Context context = fragment.getContext();
                        context.startActivity(DeviceSecurityRequirementsActivity.IntentFactory.INSTANCE.newIntent(fragment.getContext(), false, null));
                    }
                }
            });
        }
        // Reads the Context once and skips the tap when it is null, then opens the security code
        // screen.
        if (this.tileLayout != null) {
            (this.tileLayout).setOnClickListener(new android.view.View.OnClickListener() {

                @Override
                public final void onClick(android.view.View v) {
                    Context context = ConfigurationFragment2.this.getContext();
                    if (context != null) {
                        context.startActivity(new Intent(context, SecurityCodeActivity.class));
                    }
                }
            });
        }
        if (this.keyboardCodesLayout != null) {
            (this.keyboardCodesLayout).setOnClickListener(new android.view.View.OnClickListener() {

                @Override
                public final void onClick(android.view.View v) {
                    ConfigurationFragment2 fragment = ConfigurationFragment2.this;
                    fragment.startActivity(new Intent(fragment.getContext(), KeyboardCodeActivity.class));
                }
            });
        }
        if (this.remotesLayout != null) {
            (this.remotesLayout).setOnClickListener(new android.view.View.OnClickListener() {

                @Override
                public final void onClick(android.view.View v) {
                    ConfigurationFragment2 fragment = ConfigurationFragment2.this;
                    fragment.startActivity(new Intent(fragment.getContext(), RemoteControlsActivity.class));
                }
            });
        }
    }

    @Override
    @Subscribe
    public void onCamerasReceived(CamerasReceivedEvent ev) {
        super.onCamerasReceived(ev);
    }

    /**
     * replaceNotifier returns the notifier that was current before, and the last line restores it.
     * registerOnViewChangedListener adds this fragment to whichever notifier is current, so it
     * must run between the two swaps; otherwise the fragment lands on the wrong notifier and
     * onViewChanged never fires. The preferences, the API client and the event bus helper are all
     * assigned before super.onCreate runs.
     */
    @Override
    public final void onCreate(android.os.Bundle savedInstanceState) {
        // Make this fragment's notifier the current one while it is being set up
        OnViewChangedNotifier saved = OnViewChangedNotifier.replaceNotifier(this.composeHolder);
        
        appPreferences = new AppPreferences(getActivity());
        OnViewChangedNotifier.registerOnViewChangedListener(this);
        apiClient = EpsApiClient.getInstance(getActivity());
        activityHelper = ActivityHelper.getEventBus(getActivity());
        super.onCreate(savedInstanceState);
        OnViewChangedNotifier.replaceNotifier(saved);
    }

    /**
     * Keeps any view the parent returns. fragment_configuration is inflated only when that view is
     * null, and it is not attached because the fragment manager adds it to the container.
     */
    @Override
    public final android.view.View onCreateView(final android.view.LayoutInflater inflater, final android.view.ViewGroup container, final android.os.Bundle savedInstanceState) {
        rootView = super.onCreateView(inflater, container, savedInstanceState);
        if (rootView == null) {
            rootView = inflater.inflate(R.layout.fragment_configuration, container, false);
        }
        return rootView;
    }

    /**
     * After super runs, clears rootView and every bound view field. internalFindViewById then
     * returns null, and the fragment holds no view from the old layout while it lives without one;
     * the next onViewCreated binds them again.
     */
    @Override
    public final void onDestroyView() {
        super.onDestroyView();
        this.rootView = null;
        this.alarmStatusText = null;
        this.shuttersCountText = null;
        this.shuttersStatusText = null;
        this.shuttersImage = null;
        this.valveStatusText = null;
        this.temperatureText = null;
        this.biometricsStatusText = null;
        this.camerasText = null;
        this.deviceSecurityStatusText = null;
        this.keyboardCodesText = null;
        this.remotesText = null;
        this.shuttersLayout = null;
        this.camerasLayout = null;
        this.temperatureLayout = null;
        this.valveLayout = null;
        this.alarmLayout = null;
        this.biometricsLayout = null;
        this.orderLayout = null;
        this.tileLayout = null;
        this.keyboardCodesLayout = null;
        this.remotesLayout = null;
        this.featureLayout = null;
        this.biometricsIcon = null;
        this.protectionTypeText = null;
        this.alarmIcon = null;
        this.biometricsLabelText = null;
    }

    @Override
    @Subscribe
    public void onTempConfReceived(TempConfEvent ev) {
        // Same pattern as onCamerasReceived: the parent handler with @Subscribe declared here.
        super.onTempConfReceived(ev);
    }

    /**
     * rootView is already set by onCreateView at this point, so firing the notifier here lets
     * onViewChanged find the views. Fired any earlier, every lookup would return null.
     */
    @Override
    public final void onViewCreated(android.view.View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        this.composeHolder.notifyViewChanged(this);
    }
}
