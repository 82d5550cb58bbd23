/*
 * Fills the fields of activities and a few fragments with objects from the application component,
 * from the EBeanHelper preferences or from the activity itself. ViewModelComponentBuilder.build
 * creates this component with the application component, the activity-retained component and the
 * activity. From these it builds the child fragment, view and view-model components, each sharing
 * the same application and retained components. Methods for the underscore-named activities hand
 * their target on to another injection method, so both variants get the same fields. View models
 * are reached through getHiltInternalFactoryFactory, which pairs the set of known view-model
 * classes with a builder for their component.
 */
package app.hilt;

import android.app.Activity;
import android.view.View;

import androidx.lifecycle.SavedStateHandle;

import com.google.common.collect.Maps;
import com.tordavan.epsmobile.activities.ConfigurationShuttersActivity_;
import com.tordavan.epsmobile.activities.ConfigurationTemperatureActivity_;
import com.tordavan.epsmobile.activities.ConfigurationWaterActivity_;
import com.tordavan.epsmobile.activities.HomeActivity_;
import com.tordavan.epsmobile.activities.WaterActivity_;
import com.tordavan.epsmobile.activities.WaterChartActivity_;
import com.tordavan.epsmobile.features.login.biometrics.BiometricEnrollmentActivity;
import com.tordavan.epsmobile.features.peering.PeeringActivity;
import com.tordavan.epsmobile.features.peering.PeeringActivity_;
import com.tordavan.epsmobile.features.security.DeviceSecurityRequirementsActivity;
import com.tordavan.epsmobile.features.securitycode.SecurityCodeActivity;
import com.tordavan.epsmobile.helpers.EBeanHelper;

import java.util.Map;

import activitybase.CameraLabelFragment;
import activitybase.HomeActivity;
import activitybase.ShuttersConfigActivity;
import activitybase.TemperatureActivity;
import activitybase.WaterConsumptionActivity;
import activitybase.WaterFollowupFragment;
import activitybase.WaterValveActivity;
import dagger.hilt.android.internal.builders.FragmentComponentBuilder;
import dagger.hilt.android.internal.builders.ViewComponentBuilder;
import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;
import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories_InternalFactoryFactory_Factory;
import dagger.internal.LazyClassKeyMap;
import dagger.internal.Preconditions;

/**
 * The activity component: one per activity, under that activity's ViewModelComponent. It fills
 * the fields of each activity from the application component, builds the fragment and view
 * components of its screens, and hands HiltViewModelFactory the view models it can build.
 * Injections without a parameter have no target, so they assign nothing.
 */
public final class FragmentComponent extends BaseComponent {
    public final AppComponent appComponent;
    public final ViewModelComponent viewModelComponent;
    /**
     * The activity this component was built for; onRefresh casts it to CameraLabelFragment.
     */
    public final Activity context;

    public FragmentComponent(final AppComponent appComponent,
                             final ViewModelComponent viewModelComponent,
                             final Activity context) {
        this.appComponent = appComponent;
        this.viewModelComponent = viewModelComponent;
        this.context = context;
    }

    @Override
    public final DefaultViewModelFactories.InternalFactoryFactory getHiltInternalFactoryFactory() {
        // Pairs the key map with a new ViewModelCBuilder that shares this component's application
        // and retained components.
        return DefaultViewModelFactories_InternalFactoryFactory_Factory.newInstance(getViewModelKeys(),
                new ViewModelCBuilder(appComponent, viewModelComponent));
    }

    /**
     * The view models ViewModelComponentImpl has a provider for; any other class falls back on
     * the activity's or fragment's default factory.
     */
    @Override
    public final Map<Class<?>, Boolean> getViewModelKeys() {
        // A throwaway ViewModelComponentImpl with an empty SavedStateHandle is built only to read
        // which view-model class names it has providers for.
        Map<String, ?> providers = new ViewModelComponentImpl(appComponent, viewModelComponent, new SavedStateHandle())
                .getViewModelProviders();
        // transformValues maps each provider to TRUE without calling it, and LazyClassKeyMap turns
        // the name-keyed map into one looked up by Class.
        return LazyClassKeyMap.of(Maps.transformValues(providers, provider -> Boolean.TRUE));
    }

    @Override
    public final ViewModelCBuilder getViewModelComponentBuilder() {
        // Each call returns a new builder, whose only state is the saved-state handle and
        // lifecycle set on it before build.
        return new ViewModelCBuilder(appComponent, viewModelComponent);
    }

    @Override
    public final FragmentComponentBuilder fragmentComponentBuilder() {
        // ComponentHolder is given this component as its parent, next to the application and
        // retained components.
        return new ComponentHolder(appComponent, viewModelComponent, this);
    }

    @Override
    public final ViewComponentBuilder viewComponentBuilder() {
        // The view component depends only on the application component, so view() only checks that
        // the view is not null and returns the same builder.
        return new ViewComponentBuilder() {
            @Override
            public final ViewComponentBuilder view(final View view) {
                Preconditions.checkNotNull(view);
                return this;
            }

            @Override
            public final WidgetInjector build() {
                return new WidgetInjector(appComponent);
            }
        };
    }

    @Override
    public final void inject(final ShuttersConfigActivity target) {
        // The repository comes from the application component each time this runs.
        target.homepageRepository = appComponent.createHomepageRepository();
    }

    @Override
    public final void injectShutters(final ConfigurationShuttersActivity_ target) {
        // The cast picks the ShuttersConfigActivity overload; without it the call would resolve to
        // this same method and recurse.
        inject((ShuttersConfigActivity) target);
    }

    @Override
    public final void injectTemperature(final TemperatureActivity target) {
        // The settings store is the EBeanHelper singleton's preferences, not an object from the
        // application component.
        target.settingsStore = EBeanHelper.INSTANCE.getPreferences();
        target.presenter = appComponent.createProtectionRepository();
    }

    @Override
    public final void injectTemperatureConfig(final ConfigurationTemperatureActivity_ target) {
        injectTemperature(target);
    }

    @Override
    public final void inject(final WaterValveActivity target) {
        target.repository = appComponent.createHomepageRepository();
    }

    @Override
    public final void inject(final ConfigurationWaterActivity_ target) {
        inject((WaterValveActivity) target);
    }

    /**
     * The same instances as the fragments get: the shared remote config, a new helper and new
     * repositories per injection.
     */
    @Override
    public final void injectMenu(final HomeActivity target) {
        // accountManager takes the same EBeanHelper preferences as settingsStore and
        // peeringRepository elsewhere in this class.
        target.accountManager = EBeanHelper.INSTANCE.getPreferences();
        target.appRepository = appComponent.firebaseRemoteConfigRepositoryProvider.get();
        target.notificationHelper = appComponent.createNotificationHelper();
        // createMessageRepository is static and takes the component as its argument, unlike the
        // other factory calls here.
        target.messageRepository = AppComponent.createMessageRepository(appComponent);
        target.protectionRepository = appComponent.createProtectionRepository();
    }

    @Override
    public final void injectHome(final HomeActivity_ target) {
        // HomeActivity_ goes through injectMenu without a cast, so both classes receive all five
        // fields.
        injectMenu(target);
    }

    @Override
    public final void refreshData() {

    }

    @Override
    public final void reset() {

    }

    @Override
    public final void inject(final WaterConsumptionActivity target) {
        target.repository = appComponent.createHomepageRepository();
    }

    @Override
    public final void inject(final WaterActivity_ target) {
        inject((WaterConsumptionActivity) target);
    }

    @Override
    public final void injectAppointmentActivity() {

    }

    @Override
    public final void injectCameraLiveListActivity() {

    }

    @Override
    public final void injectChangePasswordActivity() {

    }

    @Override
    public final void injectEpsActivity() {

    }

    @Override
    public final void injectEpsComponentActivity() {

    }

    @Override
    public final void injectConfigurationTileOrderActivity() {

    }

    @Override
    public final void injectJournalAlertDetailActivity() {

    }

    @Override
    public final void injectJournalDetailActivity() {

    }

    @Override
    public final void injectKeyboardCodeActivity() {

    }

    @Override
    public final void injectBiometricEnrollmentActivity(final BiometricEnrollmentActivity target) {
        // The helper comes from biometricsHelperProvider, as for the device-security and
        // security-code activities, so all three draw from one provider.
        target.biometricsHelper = appComponent.biometricsHelperProvider.get();
    }

    @Override
    public final void injectMessageDetailActivity() {

    }

    @Override
    public final void injectPeeringActivity(final PeeringActivity target) {
        target.protectionRepository = appComponent.createProtectionRepository();
    }

    @Override
    public final void injectGeneratedActivity(final PeeringActivity_ target) {
        injectPeeringActivity(target);
    }

    @Override
    public final void onChangeProtectionReady() {

    }

    @Override
    public final void onConfigurationProtectionReady() {

    }

    @Override
    public final void injectRemoteControlsActivity() {

    }

    @Override
    public final void injectDeviceSecurityRequirementsActivity(final DeviceSecurityRequirementsActivity target) {
        target.biometricsHelper = appComponent.biometricsHelperProvider.get();
    }

    @Override
    public final void injectSecurityCodeActivity(final SecurityCodeActivity target) {
        // The session data source comes from a getter on the application component, not from a
        // create call or a provider.
        target.userSessionPreferencesDataSource = appComponent.getUserSessionPreferencesDataSource();
        target.biometricsHelper = appComponent.biometricsHelperProvider.get();
    }

    @Override
    public final void injectActivateBiometricActivity() {

    }

    @Override
    public final void injectConfigurationEnableBiometricActivity() {

    }

    @Override
    public final void injectSignoRuleEditActivity() {

    }

    @Override
    public final void injectSignoPushMigrationActivity() {

    }

    @Override
    public final void injectForm() {

    }

    @Override
    public final void injectStartupActivity() {

    }

    @Override
    public final void injectStartup() {

    }

    @Override
    public final void injectTemporaryAbsenceActivity() {

    }

    @Override
    public final void injectUploadPhotoActivity() {

    }

    @Override
    public final void injectUploadPositionActivity() {

    }

    @Override
    public final void injectWhatsNewActivity() {

    }

    /**
     * The camera label screen calls this without itself: it is the activity this component was
     * built for.
     */
    @Override
    public final void onRefresh() {
        ((CameraLabelFragment) context).peeringRepository = EBeanHelper.INSTANCE.getPreferences();
    }

    @Override
    public final void onStateChanged() {
        // Runs the same assignment as onRefresh, so it also needs context to be a
        // CameraLabelFragment; with any other activity the cast throws ClassCastException.
        onRefresh();
    }

    @Override
    public final void onFollowupAttached(final WaterFollowupFragment target) {
        // WaterChartActivity_ is passed here without a cast, so it must stay a
        // WaterFollowupFragment for onChartActivity to compile.
        target.repository = appComponent.createHomepageRepository();
    }

    @Override
    public final void onChartActivity(final WaterChartActivity_ target) {
        onFollowupAttached(target);
    }
}
