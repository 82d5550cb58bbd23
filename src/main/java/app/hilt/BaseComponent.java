package app.hilt;

import activitybase.ConfigWaterInjector;
import activitybase.ConsumptionInjector;
import activitybase.DataRefreshable;
import activities.DeviceActivityInjector;
import activities.DeviceConfigInjector;
import activitybase.HomeActivityInjector;
import activities.MainActivityInjector;
import activities.MainConfigInjector;
import activitybase.MainMenuInjector;
import activitybase.ResettableView;
import activitybase.ShuttersActivityInjector;
import activitybase.ShuttersConfigInjector;
import activitybase.TemperatureActivityInjector;
import activitybase.TemperatureConfigInjector;
import activitybase.WaterInjector;
import activitybase.WaterValveInjector;

/**
 * Gathers the activity injector interfaces into one abstract type, so any concrete subclass can be
 * cast to each of them. It declares no members, so every method must come from that subclass. A
 * new activity injector has to be listed here, or be implemented directly by the subclass, before
 * a cast to it can succeed. The list also includes DataRefreshable and ResettableView, so the
 * subclass has to fulfil those contracts too.
 */
public abstract class BaseComponent implements MainActivityInjector, MainConfigInjector, ShuttersConfigInjector,
        ShuttersActivityInjector, TemperatureActivityInjector, TemperatureConfigInjector, WaterValveInjector,
        ConfigWaterInjector, MainMenuInjector, HomeActivityInjector, DataRefreshable, ResettableView,
        ConsumptionInjector, WaterInjector, DeviceActivityInjector, DeviceConfigInjector,
        com.tordavan.epsmobile.features.appointment.views.AppointmentActivityInjector,
        com.tordavan.epsmobile.features.cameralive.views.CameraLiveActivityInjector,
        com.tordavan.epsmobile.features.changepassword.views.ChangePasswordActivityInjector,
        com.tordavan.epsmobile.features.common.views.ContainerActivityInjector,
        com.tordavan.epsmobile.features.common.views.WebActivityInjector,
        com.tordavan.epsmobile.features.home.views.HomeScreenActivityInjector,
        com.tordavan.epsmobile.features.journal.views.JournalActivityInjector,
        com.tordavan.epsmobile.features.journal.views.JournalDetailActivityInjector,
        com.tordavan.epsmobile.features.keyboardcodes.views.KeyboardCodesActivityInjector,
        com.tordavan.epsmobile.features.login.biometrics.BiometricsActivityEntryPoint,
        com.tordavan.epsmobile.features.messages.views.detail.MessageDetailActivityInjector,
        com.tordavan.epsmobile.features.peering.PeeringActivityInjector,
        com.tordavan.epsmobile.features.peering.PeeringResultActivityInjector,
        com.tordavan.epsmobile.features.protection.view.ProtectionActivityInjector,
        com.tordavan.epsmobile.features.protection.view.ProtectionDetailActivityInjector,
        com.tordavan.epsmobile.features.remotecontrols.views.RemoteControlsActivityInjector,
        com.tordavan.epsmobile.features.security.SecurityActivityInjector,
        com.tordavan.epsmobile.features.securitycode.SecurityCodeActivityInjector,
        com.tordavan.epsmobile.features.settings.biometric.views.BiometricSettingsActivityInjector,
        com.tordavan.epsmobile.features.settings.enablebiometrics.views.EnableBiometricsActivityInjector,
        com.tordavan.epsmobile.features.signo.views.SignoRuleEditActivityInjector,
        com.tordavan.epsmobile.features.signo.views.SignoPushMigrationActivityInjector,
        com.tordavan.epsmobile.features.sponsorship.views.SponsorshipActivityInjector,
        com.tordavan.epsmobile.features.startup.StartupActivityInjector,
        com.tordavan.epsmobile.features.startup.SplashActivityInjector,
        com.tordavan.epsmobile.features.temporaryabsence.TemporaryAbsenceActivityInjector,
        com.tordavan.epsmobile.features.uploadphoto.UploadPhotoActivityInjector,
        com.tordavan.epsmobile.features.uploadposition.UploadPositionActivityInjector,
        com.tordavan.epsmobile.features.whatsnew.views.WhatsNewActivityInjector, yd.a_2.a_3,
        yd.d_2, zd.f_2.a_2, zd.h_2.b_2, ce.a_2 {
}
