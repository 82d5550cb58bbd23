package app.hilt;

import com.tordavan.epsmobile.core.datastore.ApplicationPreferencesHolder;
import com.tordavan.epsmobile.core.datastore.UserSessionPreferencesProvider;
import com.tordavan.epsmobile.di.network.AuthTokenAuthenticatorComponent;
import com.tordavan.epsmobile.di.network.HeaderInterceptorProvider;
import com.tordavan.epsmobile.feature.pushnotification.utils.NotificationServiceInjector;

import entrypoints.RemoteConfigEntryPoint;
import entrypoints.SessionEntryPoint;
import modules.ApplicationModuleEntryPoint;
import modules.BiometricsModuleEntryPoint;
import modules.DatabaseModuleEntryPoint;
import modules.MoshiProvider;
import entrypoints.NetworkConfigEntryPoint;
import modules.RepositoryModuleEntryPoint;
import modules.SessionModuleEntryPoint;
import modules.UtilsModuleEntryPoint;
import services.PushMessagingService;

/**
 * Single application-scoped type behind many entry point interfaces, so code holding the component
 * can cast it to any of them. It declares no members; the concrete subclass supplies each method,
 * including the injectApplication called from BaseApplication.onCreate.
 */
public abstract class BaseApplicationComponent implements ApplicationInjector, ApplicationPreferencesHolder,
        UserSessionPreferencesProvider, PushMessagingService.ServiceEntryPoint, ApplicationModuleEntryPoint,
        BiometricsModuleEntryPoint, DatabaseModuleEntryPoint, MoshiProvider, NetworkConfigEntryPoint,
        RepositoryModuleEntryPoint, SessionModuleEntryPoint, UtilsModuleEntryPoint, AuthTokenAuthenticatorComponent,
        HeaderInterceptorProvider, NotificationServiceInjector, RemoteConfigEntryPoint, SessionEntryPoint,
        wd.a_2.a_3, zd.c_2.a_2, ce.a_2 {
}
