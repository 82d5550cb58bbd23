/*
 * Defines the activity-level component type: one abstract class combining Hilt's ActivityComponent
 * with the injector, listener, callback and entry point interfaces that activities and their
 * helpers look up. Anything holding the activity component can cast it to the interface it needs
 * and call the matching inject or callback method. The trailing Hilt interfaces let the activity
 * reach default view model factories and obtain builders for fragment and view components, so
 * fragment and view injection starts from this object. A concrete subclass must supply every
 * method these interfaces declare, because this class declares no members of its own.
 */
package app.hilt;

import activitybase.ConfigWaterInjector;
import activitybase.ConsumptionInjector;
import activitybase.DataRefreshable;
import activitybase.HomeActivityInjector;
import activitybase.MainMenuInjector;
import activitybase.ResettableView;
import activitybase.ShuttersActivityInjector;
import activitybase.ShuttersConfigInjector;
import activitybase.TemperatureActivityInjector;
import activitybase.TemperatureConfigInjector;
import activitybase.WaterInjector;
import activitybase.WaterValveInjector;
import dagger.hilt.android.components.ActivityComponent;
import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;
import dagger.hilt.android.internal.lifecycle.HiltWrapper_HiltViewModelFactory_ActivityCreatorEntryPoint;
import dagger.hilt.android.internal.managers.FragmentComponentManager;
import dagger.hilt.android.internal.managers.ViewComponentManager;
import dagger.hilt.internal.GeneratedComponent;

/**
 * The interfaces fall into three groups: the activitybase injectors and listeners, the per-feature
 * activity injectors, entry points and callbacks under the features packages, and Hilt's view
 * model and builder entry points. A new activity injector interface has to be added here and
 * implemented in any concrete subclass; casting the component to an interface it does not
 * implement throws ClassCastException at runtime.
 */
public abstract class BaseComponent implements ActivityComponent, ShuttersConfigInjector,
        ShuttersActivityInjector, TemperatureActivityInjector, TemperatureConfigInjector, WaterValveInjector,
        ConfigWaterInjector, MainMenuInjector, HomeActivityInjector, DataRefreshable, ResettableView,
        ConsumptionInjector, WaterInjector,
        activitybase.RefreshListener, activitybase.StateListener, activitybase.WaterFollowupListener,
        activitybase.WaterChartActivityListener,
        com.tordavan.epsmobile.features.appointment.views.AppointmentActivityInjector,
        com.tordavan.epsmobile.features.cameralive.views.CameraLiveActivityInjector,
        com.tordavan.epsmobile.features.changepassword.views.ChangePasswordActivityInjector,
        com.tordavan.epsmobile.features.common.views.EpsActivityInjector,
        com.tordavan.epsmobile.features.common.views.EpsComponentActivityInjector,
        com.tordavan.epsmobile.features.home.views.ConfigurationTileOrderActivityEntryPoint,
        com.tordavan.epsmobile.features.journal.views.JournalAlertDetailActivityEntryPoint,
        com.tordavan.epsmobile.features.journal.views.JournalDetailActivityEntryPoint,
        com.tordavan.epsmobile.features.keyboardcodes.views.KeyboardCodesActivityInjector,
        com.tordavan.epsmobile.features.login.biometrics.BiometricsActivityEntryPoint,
        com.tordavan.epsmobile.features.messages.views.detail.MessageDetailActivityInjector,
        com.tordavan.epsmobile.features.peering.PeeringActivityComponent,
        com.tordavan.epsmobile.features.peering.PeeringActivityInjectedComponent,
        com.tordavan.epsmobile.features.protection.view.ChangeProtectionCallback,
        com.tordavan.epsmobile.features.protection.view.ConfigurationProtectionCallback,
        com.tordavan.epsmobile.features.remotecontrols.views.RemoteControlsActivityInjector,
        com.tordavan.epsmobile.features.security.SecurityActivityInjector,
        com.tordavan.epsmobile.features.securitycode.SecurityCodeActivityInjector,
        com.tordavan.epsmobile.features.settings.biometric.views.BiometricSettingsActivityInjector,
        com.tordavan.epsmobile.features.settings.enablebiometrics.views.EnableBiometricsActivityInjector,
        com.tordavan.epsmobile.features.signo.views.SignoRuleEditActivityInjector,
        com.tordavan.epsmobile.features.signo.views.SignoPushMigrationActivityInjector,
        com.tordavan.epsmobile.features.sponsorship.views.SponsorshipFormActivityInjector,
        com.tordavan.epsmobile.features.startup.StartupActivityInjector,
        com.tordavan.epsmobile.features.startup.StartupChildActivityInjector,
        com.tordavan.epsmobile.features.temporaryabsence.TemporaryAbsenceActivityInjector,
        com.tordavan.epsmobile.features.uploadphoto.UploadPhotoActivityInjector,
        com.tordavan.epsmobile.features.uploadposition.UploadPositionActivityInjector,
        com.tordavan.epsmobile.features.whatsnew.views.WhatsNewActivityInjector, DefaultViewModelFactories.ActivityEntryPoint,
        HiltWrapper_HiltViewModelFactory_ActivityCreatorEntryPoint, FragmentComponentManager.FragmentComponentBuilderEntryPoint,
        ViewComponentManager.ViewComponentBuilderEntryPoint, GeneratedComponent {
}
