/*
 * Performs field injection for the app's fragments, one method per fragment type, once
 * ComponentHolder has built it. Each populated method reads the fragment's dependencies from the
 * AppComponent, namely repository factories, providers for the biometrics helper, network session
 * and remote config, and the session preferences source, and writes them into public fields or
 * setters of the target. The fragment component contributes only the view model factory and the
 * context for home fragments. HomeFragment goes through injectHomeBaseFragment, so both receive
 * the same wiring.
 */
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
import app.devicestest.HomeFragment;
import app.devicestest.TimelineFragment;
import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;
import updatedata.UpdateStateProviderImpl;

public final class FragmentInjector extends BaseFragmentInjector {
    /**
     * Supplies repositories, providers and preferences to the inject methods; being final, it is
     * never replaced after construction.
     */
    public final AppComponent appComponent;
    /**
     * Read only for the view model factory and for the home fragments' context.
     */
    public final FragmentComponent fragmentComponent;

    public FragmentInjector(final AppComponent appComponent,
                            final ViewModelComponent viewModelComponent,
                            final FragmentComponent fragmentComponent) {
        this.appComponent = appComponent;
        this.fragmentComponent = fragmentComponent;
    }

    @Override
    public final DefaultViewModelFactories.InternalFactoryFactory getHiltInternalFactoryFactory() {
        // View model factories therefore come from the fragment component, not from this
        // injector's app component.
        return this.fragmentComponent.getHiltInternalFactoryFactory();
    }

    @Override
    public final void injectKeyboardCodeEditFragment() {

    }

    @Override
    public final void injectKeyboardCodesAlarmEnabledFragment() {

    }

    @Override
    public final void injectBiometricValidationFragment() {

    }

    @Override
    public final void injectTimelineFragment(final TimelineFragment target) {

        // Only resolves the shared helper; nothing is stored on the fragment.
        appComponent.biometricsHelperProvider.get();
    }

    @Override
    public final void injectConfigurationFragment2(final ConfigurationFragment2 target) {

        target.homepageRepository = appComponent.createHomepageRepository();
        target.protectionRepository = appComponent.createProtectionRepository();
        // keyboardCodeRepository comes from a static factory that takes the component as an
        // argument, while the two repositories above come from instance methods; both read the
        // same AppComponent.
        target.keyboardCodeRepository = AppComponent.createKeyboardCodeRepository(appComponent);
        target.biometricsHelper = appComponent.biometricsHelperProvider.get();
    }

    @Override
    public final void injectConfigurationFragment(final ConfigurationFragment target) {

        // Same four assignments and sources as injectConfigurationFragment2, for the other
        // configuration fragment class.
        target.homepageRepository = appComponent.createHomepageRepository();
        target.protectionRepository = appComponent.createProtectionRepository();
        target.keyboardCodeRepository = AppComponent.createKeyboardCodeRepository(appComponent);
        target.biometricsHelper = appComponent.biometricsHelperProvider.get();
    }

    /**
     * LoginFragment receives six fields and is the only target here given the database and the
     * lockProvider value.
     */
    @Override
    public final void injectLoginFragment(final LoginFragment target) {

        // Database and network session come from providers, the session data store from a
        // component accessor.
        target.database = appComponent.databaseProvider.get();
        target.sessionDataStore = appComponent.getUserSessionPreferencesDataSource();
        target.networkConfig = appComponent.networkSessionProvider.get();
        target.appCoroutineScope = appComponent.lockProvider.get();
        // A new UpdateStateProviderImpl is built on each injection around one remote config
        // repository; the next line calls the provider again, so whether both fields share one
        // repository depends on that provider's scope.
        target.appUpdateRepo = new UpdateStateProviderImpl(appComponent.firebaseRemoteConfigRepositoryProvider.get());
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
    public final void onConfigurationProtectionFragmentReady() {

    }

    @Override
    public final void injectRootFragment() {

    }

    @Override
    public final void onEnableOptionReady() {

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
    public final void injectAppointmentCancelFragment() {

    }

    @Override
    public final void injectDeviceSecurityRequirementsFragment(final DeviceSecurityRequirementsFragment target) {

        // This fragment, BiometricEnrollmentSuccessFragment and BiometricNotConfiguredFragment
        // need only the helper, each from the same provider.
        target.biometricsHelper = appComponent.biometricsHelperProvider.get();
    }

    @Override
    public final void injectBiometricEnrollmentSuccessFragment(final BiometricEnrollmentSuccessFragment target) {

        target.biometricsHelper = appComponent.biometricsHelperProvider.get();
    }

    @Override
    public final void inject(final BiometricNotConfiguredFragment target) {

        target.biometricsHelper = appComponent.biometricsHelperProvider.get();
    }

    @Override
    public final void injectRemoteControlListFragment() {

    }

    @Override
    public final void injectPeeringCheckFragment(final PeeringCheckFragment target) {

        // Peering check, peering waiting and devices test fragments each take only the protection
        // repository.
        target.protectionRepository = appComponent.createProtectionRepository();
    }

    @Override
    public final void injectConfigurationTileOrderFragment() {

    }

    @Override
    public final void injectWaterFragment() {

    }

    @Override
    public final void injectAppointmentConfirmFragment() {

    }

    @Override
    public final void injectSmartphoneBottomSheet() {

    }

    @Override
    public final void injectLoginBlockerFragment() {

    }

    @Override
    public final void injectDeviceBottomSheet() {

    }

    @Override
    public final void onDisableOptionReady() {

    }

    @Override
    public final void injectSponsorshipFormFragment() {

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
    public final void onDisableBiometryReady() {

    }

    @Override
    public final void injectChangePasswordFragment() {

    }

    @Override
    public final void injectDevicesTestFragment(final DevicesTestFragment target) {

        target.protectionRepository = appComponent.createProtectionRepository();
    }

    @Override
    public final void injectAppointmentConfirmSuccessFragment() {

    }

    @Override
    public final void onChangeProtectionFragmentReady() {

    }

    @Override
    public final void injectBillsFragment() {

    }

    @Override
    public final void injectAlertsProceduresFragment() {

    }

    @Override
    public final void injectKeyboardCodeListFragment(final KeyboardCodeListFragment target) {

        // Uses the same accessor that fills LoginFragment's sessionDataStore.
        target.userSessionPreferencesDataSource = appComponent.getUserSessionPreferencesDataSource();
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

        // The login blocker repository comes from a static AppComponent factory that takes the
        // component, as in injectBaseLoginFragment.
        target.loginBlockerRepo = AppComponent.createLoginBlockerRepository(appComponent);
        target.biometricsHelper = appComponent.biometricsHelperProvider.get();
        // networkConfig goes through a setter here rather than a field write, so anything
        // setNetworkConfig does runs at injection time.
        target.setNetworkConfig(appComponent.networkSessionProvider.get());
        // A new update-state provider per injection; unlike LoginFragment, no separate remote
        // config field is set.
        target.appUpdateRepo = new UpdateStateProviderImpl(appComponent.firebaseRemoteConfigRepositoryProvider.get());
    }

    @Override
    public final void injectForgottenLoginFragment() {

    }

    @Override
    public final void injectInOutFragment() {

    }

    @Override
    public final void onProtectionChangePending() {

    }

    @Override
    public final void injectSwitchUserLoginFragment(final SwitchUserLoginFragment target) {

        // networkConfig is written as a field here, whereas the biometric and base login fragments
        // go through setNetworkConfig.
        target.biometricsHelper = appComponent.biometricsHelperProvider.get();
        target.networkConfig = appComponent.networkSessionProvider.get();
    }

    @Override
    public final void injectBaseLoginFragment(final BaseLoginFragment target) {

        // Same three steps as injectBiometricLoginFragment, without the update-state provider.
        target.loginBlockerRepo = AppComponent.createLoginBlockerRepository(appComponent);
        target.biometricsHelper = appComponent.biometricsHelperProvider.get();
        target.setNetworkConfig(appComponent.networkSessionProvider.get());
    }

    @Override
    public final void injectJournalDetailsFragment() {

    }

    @Override
    public final void injectCookiesFragment() {

    }

    @Override
    public final void injectPeeringStepOneFragment(final PeeringStepOneFragment target) {

        // Both peering step fragments get the protection repository and, as sessionFeatureHelper,
        // the utilsProvider value.
        target.protectionRepository = appComponent.createProtectionRepository();
        target.sessionFeatureHelper = appComponent.utilsProvider.get();
    }

    @Override
    public final void injectKeyboardCodeSuccessFragment() {

    }

    @Override
    public final void injectPeeringStepTwoFragment(final PeeringStepTwoFragment target) {

        // Same fields and sources as injectPeeringStepOneFragment.
        target.protectionRepository = appComponent.createProtectionRepository();
        target.sessionFeatureHelper = appComponent.utilsProvider.get();
    }

    @Override
    public final void injectHomeBaseFragment(final HomeBaseFragment target) {

        // Sets the homepage and protection repositories plus the app context; HomeFragment's
        // injection reuses this method unchanged.
        target.homepageRepository = appComponent.createHomepageRepository();
        target.protectionRepository = appComponent.createProtectionRepository();
        // The fragment component's context is the only fragment-level value set on a fragment
        // here, and only through setAppContext.
        target.setAppContext(fragmentComponent.context);
    }

    @Override
    public final void injectAlertsPhotosVideosFragment() {

    }

    @Override
    public final void injectHomeFragment(final HomeFragment target) {
        // The home fragment's own injection replaces its base's: it sets the fields the base injects.
        injectHomeBaseFragment(target);
    }

    @Override
    public final void injectCookiesSettingsFragment() {

    }

    @Override
    public final void injectCookiesPolicyFragment() {

    }

    @Override
    public final void onProtectionChangedSuccessReady() {

    }

    @Override
    public final void injectPhoneBottomSheet() {

    }

    @Override
    public final void injectWebcallbackFragment() {

    }

    @Override
    public final void injectAppointmentCancelSuccessFragment() {

    }

    @Override
    public final void injectAppointmentErrorFragment() {

    }

    @Override
    public final void injectAvatarBottomSheet() {

    }

    @Override
    public final void injectFrostFragment() {

    }
}
