package app.hilt;

import com.tordavan.epsmobile.features.keyboardcodes.views.KeyboardCodeListFragment;
import com.tordavan.epsmobile.features.login.LoginFragment;
import com.tordavan.epsmobile.features.login.BaseLoginFragment;
import com.tordavan.epsmobile.features.login.biometrics.BiometricEnrollmentSuccessFragment;
import com.tordavan.epsmobile.features.login.fragments.BiometricLoginFragment;
import com.tordavan.epsmobile.features.login.fragments.SwitchUserLoginFragment;
import com.tordavan.epsmobile.features.peering.PeeringCheckFragment;
import com.tordavan.epsmobile.features.peering.PeeringStepOneFragment;
import com.tordavan.epsmobile.features.peering.PeeringStepTwoFragment;
import com.tordavan.epsmobile.features.peering.PeeringWaitingFragment;
import com.tordavan.epsmobile.features.security.DeviceSecurityRequirementsFragment;
import com.tordavan.epsmobile.features.security.views.BiometricNotConfiguredFragment;

import app.devicestest.ConfigurationFragment;
import app.devicestest.ConfigurationFragment2;
import app.devicestest.DevicesTestFragment;
import app.devicestest.EventsFragment;
import app.devicestest.HomeBaseFragment;
import devicestest.HostActivity;
import app.devicestest.TimelineFragment;
import appupdate.UpdateState;

/**
 * Fills the fields of each target from the application component; only context and a() come from
 * the fragment component. Overrides without a parameter have no target, so they assign nothing.
 */
public final class FragmentInjector extends BaseFragmentInjector {
    public final AppComponent appComponent;
    public final FragmentComponent fragmentComponent;

    public FragmentInjector(final AppComponent appComponent,
                            final ViewModelComponent viewModelComponent,
                            final FragmentComponent fragmentComponent) {
        this.appComponent = appComponent;
        this.fragmentComponent = fragmentComponent;
    }

    @Override
    public final yd.a_2.c_2 a() {
        // Delegates to the fragment component, so each call returns whatever that component
        // returns.
        return this.fragmentComponent.a();
    }

    @Override
    public final void injectKeyboardCodeEditFragment() {

    }

    @Override
    public final void injectKeyboardCodesAlarmEnabledFragment() {

    }

    @Override
    public final void injectPinLoginFragment() {

    }

    @Override
    public final void injectTimelineFragment(final TimelineFragment target) {

        // Only resolves the shared helper; nothing is stored on the fragment.
        appComponent.biometricsHelperProvider.get();
    }

    @Override
    public final void injectConfigurationFragment2(final ConfigurationFragment2 target) {

        // ConfigurationFragment and ConfigurationFragment2 receive the same four fields from the
        // same sources; keep both methods in step when a dependency changes.
        target.homepageRepository = appComponent.createHomepageRepository();
        target.protectionRepository = appComponent.createProtectionRepository();
        // The keyboard code repository comes from a static factory that takes the component as an
        // argument, unlike the instance methods used above.
        target.keyboardCodeRepository = AppComponent.createKeyboardCodeRepository(appComponent);
        target.biometricsHelper = appComponent.biometricsHelperProvider.get();
    }

    @Override
    public final void injectConfigurationFragment(final ConfigurationFragment target) {

        target.homepageRepository = appComponent.createHomepageRepository();
        target.protectionRepository = appComponent.createProtectionRepository();
        target.keyboardCodeRepository = AppComponent.createKeyboardCodeRepository(appComponent);
        target.biometricsHelper = appComponent.biometricsHelperProvider.get();
    }

    @Override
    public final void injectLoginFragment(final LoginFragment target) {

        target.database = appComponent.databaseProvider.get();
        target.sessionDataStore = appComponent.getUserSessionPreferencesDataSource();
        target.networkConfig = appComponent.networkSessionProvider.get();
        target.appCoroutineScope = appComponent.lockProvider.get();
        // A new UpdateState is built on every injection. The remote config provider is queried
        // twice, so appUpdateRepo and firebaseRemoteConfigRepository share one instance only if
        // the provider returns the same object each time.
        target.appUpdateRepo = new UpdateState(appComponent.firebaseRemoteConfigRepositoryProvider.get());
        target.firebaseRemoteConfigRepository = appComponent.firebaseRemoteConfigRepositoryProvider.get();
    }

    @Override
    public final void injectCommonFragment() {

    }

    @Override
    public final void injectMessageListFragment() {

    }

    @Override
    public final void injectAppointmentListFragment() {

    }

    @Override
    public final void injectEnableBiometricsFragment() {

    }

    @Override
    public final void injectEmailBottomSheet() {

    }

    @Override
    public final void injectProtectionZonesFragment() {

    }

    @Override
    public final void injectRootFragment() {

    }

    @Override
    public final void injectProtectionScheduleFragment() {

    }

    @Override
    public final void injectRemoteControlDetailFragment() {

    }

    @Override
    public final void injectTemperatureFragment() {

    }

    @Override
    public final void injectSignoFragment() {

    }

    @Override
    public final void injectAppointmentDetailFragment() {

    }

    @Override
    public final void injectDeviceSecurityRequirementsFragment(final DeviceSecurityRequirementsFragment target) {

        // These three biometric screens take only the shared helper from the provider.
        target.biometricsHelper = appComponent.biometricsHelperProvider.get();
    }

    @Override
    public final void injectBiometricEnrollmentSuccessFragment(final BiometricEnrollmentSuccessFragment target) {

        target.biometricsHelper = appComponent.biometricsHelperProvider.get();
    }

    @Override
    public final void injectBiometricNotConfiguredFragment(final BiometricNotConfiguredFragment target) {

        target.biometricsHelper = appComponent.biometricsHelperProvider.get();
    }

    @Override
    public final void injectRemoteControlListFragment() {

    }

    @Override
    public final void injectPeeringCheckFragment(final PeeringCheckFragment target) {

        // The peering check and waiting screens take only the protection repository; steps one and
        // two also take utils.
        target.protectionRepository = appComponent.createProtectionRepository();
    }

    @Override
    public final void injectSettingsFragment() {

    }

    @Override
    public final void injectWaterFragment() {

    }

    @Override
    public final void injectAppointmentSlotFragment() {

    }

    @Override
    public final void injectSmartphoneBottomSheet() {

    }

    @Override
    public final void injectPasswordLoginFragment() {

    }

    @Override
    public final void injectDeviceBottomSheet() {

    }

    @Override
    public final void injectProtectionSettingsFragment() {

    }

    @Override
    public final void injectSponsorshipFragment() {

    }

    @Override
    public final void injectEventsFragment(final EventsFragment target) {

        // Only resolves the shared helper; nothing is stored on the fragment.
        appComponent.biometricsHelperProvider.get();
    }

    @Override
    public final void injectResidenceFragment() {

    }

    @Override
    public final void injectContactFragment() {

    }

    @Override
    public final void injectPushNotificationBottomSheet() {

    }

    @Override
    public final void injectSignoNotificationsFragment() {

    }

    @Override
    public final void injectProtectionHistoryFragment() {

    }

    @Override
    public final void injectChangePasswordFragment() {

    }

    @Override
    public final void injectDevicesTestFragment(final DevicesTestFragment target) {

        target.protectionRepository = appComponent.createProtectionRepository();
    }

    @Override
    public final void injectAppointmentSummaryFragment() {

    }

    @Override
    public final void injectProtectionFragment() {

    }

    @Override
    public final void injectBillsFragment() {

    }

    @Override
    public final void injectJournalFilterFragment() {

    }

    @Override
    public final void injectKeyboardCodeListFragment(final KeyboardCodeListFragment target) {

        // Uses the same getter that fills LoginFragment.sessionDataStore.
        target.userSessionPreferences = appComponent.getUserSessionPreferencesDataSource();
    }

    @Override
    public final void injectPeeringWaitingFragment(final PeeringWaitingFragment target) {

        target.protectionRepository = appComponent.createProtectionRepository();
    }

    @Override
    public final void injectSecurityAlertFragment() {

    }

    @Override
    public final void injectBiometricLoginFragment(final BiometricLoginFragment target) {

        // Differs from BaseLoginFragment only by appUpdateRepo, which wraps the remote config
        // repository in a new UpdateState per injection.
        target.loginBlockerRepo = AppComponent.createLoginBlockerRepository(appComponent);
        target.biometricsHelper = appComponent.biometricsHelperProvider.get();
        target.networkConfig = appComponent.networkSessionProvider.get();
        target.appUpdateRepo = new UpdateState(appComponent.firebaseRemoteConfigRepositoryProvider.get());
    }

    @Override
    public final void injectForgottenLoginFragment() {

    }

    @Override
    public final void injectInOutFragment() {

    }

    @Override
    public final void injectProtectionModeFragment() {

    }

    @Override
    public final void injectSwitchUserLoginFragment(final SwitchUserLoginFragment target) {

        target.biometricsHelper = appComponent.biometricsHelperProvider.get();
        target.networkConfig = appComponent.networkSessionProvider.get();
    }

    @Override
    public final void injectBaseLoginFragment(final BaseLoginFragment target) {

        // Same three fields and sources as BiometricLoginFragment, without appUpdateRepo;
        // SwitchUserLoginFragment drops loginBlockerRepo as well.
        target.loginBlockerRepo = AppComponent.createLoginBlockerRepository(appComponent);
        target.biometricsHelper = appComponent.biometricsHelperProvider.get();
        target.networkConfig = appComponent.networkSessionProvider.get();
    }

    @Override
    public final void injectJournalFragment() {

    }

    @Override
    public final void injectCookiesFragment() {

    }

    @Override
    public final void injectPeeringStepOneFragment(final PeeringStepOneFragment target) {

        target.protectionRepository = appComponent.createProtectionRepository();
        target.utils = appComponent.utilsProvider.get();
    }

    @Override
    public final void injectKeyboardCodeSuccessFragment() {

    }

    @Override
    public final void injectPeeringStepTwoFragment(final PeeringStepTwoFragment target) {

        target.protectionRepository = appComponent.createProtectionRepository();
        target.utils = appComponent.utilsProvider.get();
    }

    @Override
    public final void injectHomeBaseFragment(final HomeBaseFragment target) {

        target.homepageRepository = appComponent.createHomepageRepository();
        target.protectionRepository = appComponent.createProtectionRepository();
        // Context comes from the fragment component, not the application one; only this method and
        // injectHostActivity read it.
        target.context = fragmentComponent.context;
    }

    @Override
    public final void injectJournalListFragment() {

    }

    @Override
    public final void injectHomeFragment() {

    }

    @Override
    public final void injectCookiesSettingsFragment() {

    }

    @Override
    public final void injectCookiesPolicyFragment() {

    }

    @Override
    public final void injectProtectionStatusFragment() {

    }

    @Override
    public final void injectPhoneBottomSheet() {

    }

    @Override
    public final void injectWebCallbackFragment() {

    }

    @Override
    public final void injectHostActivity(final HostActivity target) {

        // An activity injected through the fragment injector; it takes exactly the fields
        // HomeBaseFragment takes, from the same sources, so its context is the fragment
        // component's.
        target.homepageRepository = appComponent.createHomepageRepository();
        target.protectionRepository = appComponent.createProtectionRepository();
        target.context = fragmentComponent.context;
    }

    @Override
    public final void injectAppointmentDateFragment() {

    }

    @Override
    public final void injectAppointmentConfirmationFragment() {

    }

    @Override
    public final void injectAvatarBottomSheet() {

    }

    @Override
    public final void injectFrostFragment() {

    }
}
