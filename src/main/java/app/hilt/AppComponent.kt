/*
 * Assembles the app's object graph by hand. Shared objects such as the Moshi instance, the
 * in-memory Room database, the two preference DataStores and the network settings sit behind
 * memoized providers. Each provider asks SwitchingProvider to build its object from a numeric id.
 * The create* and override methods then build a fresh repository, use case or helper on each call
 * from those shared pieces. Network-backed objects reach the API through getNetworkComponent,
 * which resolves an entry point on the memoized NetworkComponentManager every time it is called.
 */
package app.hilt

import android.app.DownloadManager
import android.content.Context
import android.location.LocationManager
import android.provider.Settings
import androidx.datastore.core.DataStore
import androidx.datastore.preferences.core.Preferences
import androidx.room.Room
import com.tordavan.epsmobile.EpsApplication
import com.tordavan.epsmobile.appavailability.LoginUserIdProvider
import com.tordavan.epsmobile.core.data.repository.impl.CameraNetworkRepositoryImpl
import com.tordavan.epsmobile.core.data.repository.impl.CameraRepositoryImpl
import com.tordavan.epsmobile.core.data.repository.impl.CookiesRepository
import com.tordavan.epsmobile.core.data.repository.impl.JournalDetailRepositoryImpl as DaoBackedRepositoryImpl
import com.tordavan.epsmobile.core.data.repository.impl.LoginBlockerRepositoryImpl
import com.tordavan.epsmobile.core.data.repository.impl.NotificationsRepositoryImpl
import com.tordavan.epsmobile.core.data.repository.impl.PhoneNumberRepositoryImpl
import com.tordavan.epsmobile.core.data.repository.impl.ResidenceRepositoryImpl
import com.tordavan.epsmobile.core.data.repository.impl.SecurityCodeRepositoryImpl
import com.tordavan.epsmobile.core.data.repository.impl.TemporaryAbsenceRepositoryImpl
import com.tordavan.epsmobile.core.data.repository.impl.VideoPlayerRepositoryImpl
import com.tordavan.epsmobile.core.datastore.ApplicationPreferencesDataSource
import com.tordavan.epsmobile.core.datastore.UserSessionPreferencesDataSource
import com.tordavan.epsmobile.core.datastore.di.DataStoreModule
import com.tordavan.epsmobile.core.datastore.di.DataStoreProviders
import com.tordavan.epsmobile.core.model.camera.PublicRecordingAuthorization
import com.tordavan.epsmobile.core.network.utils.ErrorMapper
import com.tordavan.epsmobile.core.network.utils.NetworkImageHelper
import com.tordavan.epsmobile.core.utils.SessionFeatureHelper
import com.tordavan.epsmobile.data.AppDatabase
import com.tordavan.epsmobile.di.network.AuthTokenAuthenticator
import com.tordavan.epsmobile.di.network.HeaderInterceptor
import com.tordavan.epsmobile.domain.usecase.NotificationsUseCaseImpl
import com.tordavan.epsmobile.domain.usecase.UpdatePushNotificationActivationUseCaseImpl
import com.tordavan.epsmobile.feature.pushnotification.utils.NotificationHelper
import com.tordavan.epsmobile.feature.pushnotification.utils.NotificationService
import com.tordavan.epsmobile.features.avatar.data.AvatarRepositoryImpl
import com.tordavan.epsmobile.features.common.data.FirebaseRemoteConfigRepositoryImpl
import com.tordavan.epsmobile.features.common.data.model.DeviceType
import com.tordavan.epsmobile.features.home.data.HomepageRepositoryImpl
import com.tordavan.epsmobile.features.home.data.TileOrderRepositoryImpl
import com.tordavan.epsmobile.features.keyboardcodes.data.KeyboardCodeRepositoryImpl
import com.tordavan.epsmobile.features.login.biometrics.BiometricsHelper
import com.tordavan.epsmobile.features.messages.data.MessageRepositoryImpl
import com.tordavan.epsmobile.features.protection.data.ProtectionRepositoryImpl
import com.tordavan.epsmobile.features.remotecontrols.data.RemoteControlsRepositoryImpl
import com.tordavan.epsmobile.features.signo.data.SignoRulesRepositoryImpl
import com.tordavan.epsmobile.network.NetworkSettings
import com.google.common.collect.ImmutableSet
import com.squareup.moshi.Moshi
import com.squareup.moshi.adapters.EnumJsonAdapter
import com.squareup.moshi.adapters.PolymorphicJsonAdapterFactory
import dagger.internal.DoubleCheck
import io.michaelrocks.libphonenumber.android.PhoneNumberUtil
import javax.inject.Provider
import app.phone.PhoneMapper
import app.signo.mapping.SignoRuleMapper
import app.signo.mapping.TemperatureDeviceMapper
import storage.DeviceStorageContextSupplier
import network.api.EpsApiService
import networking.NetworkComponent
import networking.NetworkComponentManager
import config.ConfigurationHolder
import config.NetworkConfig
import g5.UserIdProvider
import remoteconfig.RemoteConfigRepository
import mappers.AvatarMapper
import protection.ProtectionMapper
import converters.ContactJsonConverters
import converters.HomeConverters as DateJsonConverters
import scope.AppCoroutineScope as ApplicationLock
import pushtoken.RegisterPushTokenUseCase
import pushnotification.receiver.NotificationReceiver
import app.theme.AppSettings as SessionFeatureHelperImpl
import dagger.hilt.EntryPoints

/**
 * Root component handed the DeviceStorageContextSupplier whose context backs every
 * Android-specific binding. Fields hold the singletons. Methods hand out new, unshared objects
 * built on top of them.
 */
class AppComponent(val appModule: DeviceStorageContextSupplier) : BaseApplicationComponent() {

    /**
     * Self-reference passed to ComponentInjector by retainedComponentBuilder.
     */
    val component: AppComponent = this

    /**
     * DoubleCheck wraps a SwitchingProvider so the object is built on the first get() and the same
     * instance is returned afterwards, with locking for concurrent first calls. If construction
     * throws, nothing is stored and the next get() tries again.
     */
    @JvmField
    val firebaseRemoteConfigRepositoryProvider: Provider<RemoteConfigRepository> =
        DoubleCheck.provider(SwitchingProvider(this, 0))
    @JvmField
    val utilsProvider: Provider<SessionFeatureHelper> =
        DoubleCheck.provider(SwitchingProvider(this, 1))
    @JvmField
    val networkSessionProvider: Provider<NetworkConfig> =
        DoubleCheck.provider(SwitchingProvider(this, 2))
    /**
     * Jetpack DataStore allows only one active instance per file, so the store is memoized and
     * each data-source wrapper built in getPreferencesDataSource shares it.
     */
    val preferencesDataStoreProvider: Provider<DataStore<Preferences>> =
        DoubleCheck.provider(SwitchingProvider(this, 3))
    val moshiProvider: Provider<Moshi> =
        DoubleCheck.provider(SwitchingProvider(this, 4))
    /**
     * A second DataStore from provider 5, read through getUserSessionPreferencesDataSource and
     * kept apart from the application preferences store.
     */
    val sessionDataStoreProvider: Provider<DataStore<Preferences>> =
        DoubleCheck.provider(SwitchingProvider(this, 5))
    /**
     * Not wrapped in DoubleCheck, so each get() returns a new ComponentFactory.
     * NetworkComponentManager (id 6) receives this provider rather than a built factory.
     */
    val componentFactoryProvider = SwitchingProvider<ComponentFactory>(this, 7)
    val networkComponentManagerProvider: Provider<NetworkComponentManager> =
        DoubleCheck.provider(SwitchingProvider(this, 6))
    /**
     * Room database (id 8) whose type converters use the shared Moshi, so building it also forces
     * the Moshi provider.
     */
    @JvmField
    val databaseProvider: Provider<AppDatabase> =
        DoubleCheck.provider(SwitchingProvider(this, 8))
    @JvmField
    val biometricsHelperProvider: Provider<BiometricsHelper> =
        DoubleCheck.provider(SwitchingProvider(this, 9))
    @JvmField
    val lockProvider: Provider<ApplicationLock> =
        DoubleCheck.provider(SwitchingProvider(this, 10))
    val downloadManagerProvider: Provider<DownloadManager> =
        DoubleCheck.provider(SwitchingProvider(this, 11))
    val phoneNumberUtilProvider: Provider<PhoneNumberUtil> =
        DoubleCheck.provider(SwitchingProvider(this, 12))
    val locationManagerProvider: Provider<LocationManager> =
        DoubleCheck.provider(SwitchingProvider(this, 13))
    val configurationHolderProvider: Provider<ConfigurationHolder> =
        DoubleCheck.provider(SwitchingProvider(this, 14))

    /**
     * Read from the system on every call, not cached. A null result from Settings.Secure becomes
     * an empty string.
     */
    fun getAndroidId(): String {
        return Settings.Secure.getString(
            appModule.context.contentResolver,
            Settings.Secure.ANDROID_ID
        ).orEmpty()
    }

    /**
     * New repository per call. Only the database and the network manager behind it are shared.
     */
    fun createAvatarRepository() = AvatarRepositoryImpl(
        getNetworkComponent(),
        databaseProvider.get().avatarDao(),
        AvatarMapper()
    )

    /**
     * Returns an empty immutable set.
     */
    override fun getDisableFragmentGetContextFix(): Set<Boolean> = ImmutableSet.of<Boolean>()

    /**
     * Builds a new ComponentInjector around this component on each call.
     */
    override fun retainedComponentBuilder() = ComponentInjector(component)

    override fun provide(): Moshi = moshiProvider.get()

    // Creates the binding that belongs to providerId.
    class SwitchingProvider<T : Any>(
        val appComponent: AppComponent,
        val providerId: Int
    ) : Provider<T> {
        // T is erased at runtime, so the casts below are unchecked. If a field's declared type
        // does not match the object its id builds, the ClassCastException appears where the
        // field's value is used, not here.
        @Suppress("UNCHECKED_CAST")
        override fun get(): T {
            // Ids are fixed by the field initializers above, not by declaration order; for
            // example, the network manager is id 6 and its factory is id 7. An id outside 0 to 14
            // fails only when get() is called.
            when (providerId) {
                0 -> return FirebaseRemoteConfigRepositoryImpl() as T
                1 -> return SessionFeatureHelperImpl() as T
                2 -> return NetworkSettings() as T
                3 -> return DataStoreModule.providePreferencesDataStore(appComponent.appModule.context) as T
                // The enum adapter maps any unrecognised DeviceType string to DeviceType.UNKNOWN,
                // and nullSafe lets JSON null decode to null. The polymorphic factory reads the
                // label from a property named "PublicRecordingAuthorization". For example,
                // {"PublicRecordingAuthorization":"Granted"} decodes to
                // PublicRecordingAuthorization.Granted. With no fallback set, Moshi rejects labels
                // other than the four registered ones.
                4 -> return Moshi.Builder()
                    .add(
                        DeviceType::class.java,
                        EnumJsonAdapter.create(DeviceType::class.java)
                            .withUnknownFallback(DeviceType.UNKNOWN)
                            .nullSafe()
                    )
                    .add(
                        PolymorphicJsonAdapterFactory.of(
                            PublicRecordingAuthorization::class.java,
                            "PublicRecordingAuthorization"
                        )
                            .withSubtype(PublicRecordingAuthorization.Unknown::class.java, "Unknown")
                            .withSubtype(PublicRecordingAuthorization.NotNeeded::class.java, "NotNeeded")
                            .withSubtype(PublicRecordingAuthorization.Requested::class.java, "Requested")
                            .withSubtype(PublicRecordingAuthorization.Granted::class.java, "Granted")
                    )
                    .build() as T
                5 -> return DataStoreProviders.createUserSessionPreferencesDataStore(appComponent.appModule.context) as T
                6 -> return NetworkComponentManager(appComponent.componentFactoryProvider) as T
                7 -> return ComponentFactory(appComponent) as T
                // Room needs converter instances supplied through addTypeConverter. Both
                // converters share the memoized Moshi, so they use the DeviceType and
                // PublicRecordingAuthorization adapters registered under id 4.
                8 -> {
                    val context = appComponent.appModule.context
                    val moshi = appComponent.moshiProvider.get()
                    // An in-memory database keeps nothing on disk, so its contents last only as
                    // long as the process.
                    return Room.inMemoryDatabaseBuilder(context, AppDatabase::class.java)
                        .addTypeConverter(ContactJsonConverters(moshi))
                        .addTypeConverter(DateJsonConverters(moshi))
                        .build() as T
                }
                // Builds a fresh ApplicationPreferencesDataSource, which pulls providers 3 and 4.
                9 -> return BiometricsHelper(appComponent.getPreferencesDataSource()) as T
                10 -> return ApplicationLock() as T
                // The system service is cast straight to its type; Kotlin throws on a null service
                // here instead of storing null.
                11 -> return appComponent.appModule.context
                    .getSystemService(Context.DOWNLOAD_SERVICE) as DownloadManager as T
                12 -> return PhoneNumberUtil.createInstance(appComponent.appModule.context) as T
                13 -> return appComponent.appModule.context
                    .getSystemService(Context.LOCATION_SERVICE) as LocationManager as T
                // The source reads the environment of the shared network settings on each read().
                14 -> return ConfigurationHolder(Provider {
                    // networkSessionProvider is memoized, so every Source reads the same
                    // NetworkConfig instance.
                    ConfigurationHolder.Source { appComponent.networkSessionProvider.get().environment }
                }) as T
                else -> throw AssertionError(providerId)
            }
        }
    }

    companion object {
        @JvmStatic
        internal fun createSecurityCodeRepository(component: AppComponent) = SecurityCodeRepositoryImpl(
            component.getNetworkComponent(),
            component.databaseProvider.get().securityCodeDao(),
            component.createNetworkHelper()
        )

        @JvmStatic
        fun createTemporaryAbsenceRepository(component: AppComponent) = TemporaryAbsenceRepositoryImpl(
            component.getNetworkComponent(),
            component.databaseProvider.get().temporaryAbsenceDao(),
            component.databaseProvider.get().residenceDao(),
            component.createNetworkHelper()
        )

        /**
         * Builds its own CameraRepositoryImpl through createCameraRepository, so it does not share
         * one with other callers.
         */
        @JvmStatic
        fun createVideoPlayerRepository(component: AppComponent) = VideoPlayerRepositoryImpl(
            component.getNetworkComponent(),
            component.createCameraRepository(),
            component.createNetworkHelper()
        )

        @JvmStatic
        internal fun createCameraNetworkRepository(component: AppComponent) = CameraNetworkRepositoryImpl(
            component.getNetworkComponent(),
            component.databaseProvider.get().cameraDao(),
            component.createNetworkHelper()
        )

        @JvmStatic
        fun createDaoRepository(component: AppComponent) = DaoBackedRepositoryImpl(
            component.getNetworkComponent(),
            component.databaseProvider.get().mediaDao()
        )

        /**
         * Also builds a new avatar repository and a new SignoRules repository. Through the latter
         * it builds a notifications repository, each with its own ErrorMapper.
         */
        @JvmStatic
        fun createKeyboardCodeRepository(component: AppComponent) =
            KeyboardCodeRepositoryImpl(
                component.getNetworkComponent(),
                component.createAvatarRepository(),
                component.createSignoRulesRepository(),
                component.databaseProvider.get().keyboardCodeDao(),
                component.getUserSessionPreferencesDataSource(),
                component.appModule.context
            )

        /**
         * DataStoreProviders.currentZoneId() and the shared NetworkConfig are fetched once, when
         * this repository is built.
         */
        @JvmStatic
        fun createLoginBlockerRepository(component: AppComponent) = LoginBlockerRepositoryImpl(
            component.getNetworkComponent(),
            DataStoreProviders.currentZoneId(),
            component.networkSessionProvider.get(),
            component.createNetworkHelper()
        )

        /**
         * The user id is read once at construction. The repository receives the whole database
         * rather than a single DAO.
         */
        @JvmStatic
        fun createMessageRepository(component: AppComponent) = MessageRepositoryImpl(
            UserIdProvider.getUserId(),
            component.getNetworkComponent(),
            component.getUserSessionPreferencesDataSource(),
            component.databaseProvider.get()
        )

        @JvmStatic
        fun createRemoteControlRepository(component: AppComponent) =
            RemoteControlsRepositoryImpl(
                component.getNetworkComponent(),
                component.createAvatarRepository(),
                component.createSignoRulesRepository(),
                component.databaseProvider.get().remoteControlDao()
            )

        /**
         * Each repository gets its own NetworkImageHelper built on the app context.
         */
        @JvmStatic
        fun createResidenceRepository(component: AppComponent) =
            ResidenceRepositoryImpl(
                component.getNetworkComponent(),
                component.databaseProvider.get().residenceDao(),
                component.utilsProvider.get(),
                NetworkImageHelper(component.appModule.context),
                component.createNetworkHelper(),
                DataStoreProviders.currentZoneId()
            )
    }

    /**
     * Each injection builds a separate NotificationHelper, so this receiver and the
     * NotificationService do not share one.
     */
    override fun injectPushService(receiver: NotificationReceiver) {
        receiver.notificationHelper = createNotificationHelper()
    }

    /**
     * Every call builds four NotificationsRepositoryImpl instances: one for
     * RegisterPushTokenUseCase, one for NotificationsUseCaseImpl, one directly inside
     * createUpdatePushNotificationActivationUseCase and one through its
     * createSignoRulesRepository. The login user id and user id are read when the helper is built.
     */
    fun createNotificationHelper() = NotificationHelper(
        appModule.context,
        RegisterPushTokenUseCase(
            LoginUserIdProvider.getLoginUserId(),
            UserIdProvider.getUserId(),
            getAndroidId(),
            createNotificationsRepository()
        ),
        NotificationsUseCaseImpl(createNotificationsRepository(), LoginUserIdProvider.getLoginUserId()),
        createUpdatePushNotificationActivationUseCase()
    )

    /**
     * Returns the authenticated API service, not a component. EntryPoints resolves
     * NetworkComponent from the memoized manager on each call.
     */
    fun getNetworkComponent(): EpsApiService =
        EntryPoints.get(networkComponentManagerProvider.get(), NetworkComponent::class.java)
            .authenticatedApi

    override fun injectNotificationService(service: NotificationService) {
        service.notificationHelper = createNotificationHelper()
    }

    /**
     * Delegates to the factory, so each caller gets a new instance.
     */
    override fun avatarRepository(): AvatarRepositoryImpl = createAvatarRepository()

    override fun signoRulesRepository(): SignoRulesRepositoryImpl = createSignoRulesRepository()

    /**
     * This method, homepageRepository and getHomeRepository each return a new
     * HomepageRepositoryImpl, so none of the three share state.
     */
    override fun getHomepageRepository(): HomepageRepositoryImpl = createHomepageRepository()

    override fun homepageRepository(): HomepageRepositoryImpl = createHomepageRepository()

    override fun getHomeRepository(): HomepageRepositoryImpl = createHomepageRepository()

    /**
     * Returns a freshly built protection repository.
     */
    override fun getGlobalStatusDao(): protection.ProtectionRepository = createProtectionRepository()

    override fun getNetworkComponentManager(): NetworkComponentManager =
        networkComponentManagerProvider.get()

    /**
     * The repository is built from both the phone-number and email DAOs.
     */
    override fun phoneNumberRepository(): PhoneNumberRepositoryImpl = createCoreDaoRepository()

    /**
     * A new wrapper per call over the memoized DataStore and Moshi.
     */
    override fun getPreferencesDataSource() = ApplicationPreferencesDataSource(
        preferencesDataStoreProvider.get(),
        moshiProvider.get()
    )

    override fun getNetworkSession(): NetworkConfig = networkSessionProvider.get()

    override fun configurationHolder(): ConfigurationHolder = configurationHolderProvider.get()

    /**
     * Returns a new TileOrderRepositoryImpl from createHomeDataSource.
     */
    override fun tileOrderRepository() = createHomeDataSource()

    /**
     * Sets the three application fields. The remote-config repository and network config are
     * shared singletons, while cookiesRepo is a new CookiesRepository around the shared helper
     * from provider 1.
     */
    override fun injectApplication(application: EpsApplication) {
        application.remoteConfigRepository = firebaseRemoteConfigRepositoryProvider.get()
        application.cookiesRepo = createCoreRepository()
        application.networkConfig = networkSessionProvider.get()
    }

    fun createHomeDataSource() = TileOrderRepositoryImpl(
        getNetworkComponent(),
        databaseProvider.get().tileOrderDao()
    )

    fun createCoreRepository() = CookiesRepository(utilsProvider.get())

    fun createCoreDaoRepository() = PhoneNumberRepositoryImpl(
        databaseProvider.get().phoneNumberDao(),
        databaseProvider.get().emailsDao()
    )

    fun createCameraRepository() = CameraRepositoryImpl(
        appModule.context,
        getNetworkComponent(),
        databaseProvider.get().cameraDao(),
        getUserSessionPreferencesDataSource(),
        utilsProvider.get(),
        createNetworkHelper()
    )

    /**
     * TemperatureDeviceMapper is created twice: one instance goes inside SignoRuleMapper and a
     * separate one is passed on its own. The database is passed alongside its individual rule
     * DAOs, all from the same memoized instance.
     */
    fun createSignoRulesRepository() = SignoRulesRepositoryImpl(
        getNetworkComponent(),
        getAndroidId(),
        LoginUserIdProvider.getLoginUserId(),
        createNotificationsRepository(),
        SignoRuleMapper(TemperatureDeviceMapper(), PhoneMapper()),
        TemperatureDeviceMapper(),
        databaseProvider.get(),
        databaseProvider.get().inOutRuleDao(),
        databaseProvider.get().waterRuleDao(),
        databaseProvider.get().ipLinkRuleDao(),
        databaseProvider.get().shutterLinkRuleDao(),
        databaseProvider.get().temperatureRuleDao(),
        databaseProvider.get().securityAlertRuleDao(),
        databaseProvider.get().technicalDefectRuleDao(),
        databaseProvider.get().temperatureDevicesDao(),
        databaseProvider.get().smartphoneDao(),
        createNetworkHelper()
    )

    fun createProtectionRepository() = ProtectionRepositoryImpl(
        getNetworkComponent(),
        ProtectionMapper(),
        databaseProvider.get().protectionDao(),
        createNetworkHelper()
    )

    fun createHomepageRepository() = HomepageRepositoryImpl(
        databaseProvider.get().homepageDao()
    )

    /**
     * Called from several factories. Each call yields a separate repository over the same
     * smartphone DAO and network API.
     */
    internal fun createNotificationsRepository() = NotificationsRepositoryImpl(
        getNetworkComponent(),
        databaseProvider.get().smartphoneDao(),
        createNetworkHelper()
    )

    fun createUpdatePushNotificationActivationUseCase() = UpdatePushNotificationActivationUseCaseImpl(
        LoginUserIdProvider.getLoginUserId(),
        UserIdProvider.getUserId(),
        createNotificationsRepository(),
        createSignoRulesRepository()
    )

    /**
     * A new ErrorMapper per call, sharing the Moshi instance and therefore its registered
     * adapters.
     */
    fun createNetworkHelper() = ErrorMapper(moshiProvider.get())

    /**
     * Same pattern as getPreferencesDataSource, but over the session DataStore (id 5).
     */
    override fun getUserSessionPreferencesDataSource() = UserSessionPreferencesDataSource(
        sessionDataStoreProvider.get(),
        moshiProvider.get()
    )

    override fun protectionRepository(): ProtectionRepositoryImpl = createProtectionRepository()

    /**
     * New interceptor per call, reading the shared NetworkConfig.
     */
    override fun headerInterceptor() = HeaderInterceptor(networkSessionProvider.get())

    /**
     * Uses environmentApi from the same entry point, not the authenticatedApi returned by
     * getNetworkComponent. A new authenticator is built per call.
     */
    override fun authTokenAuthenticator() = AuthTokenAuthenticator(
        networkSessionProvider.get(),
        EntryPoints.get(networkComponentManagerProvider.get(), NetworkComponent::class.java)
            .environmentApi,
        appModule.context
    )
}
