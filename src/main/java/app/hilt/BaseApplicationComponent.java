/*
 * Declares the singleton-level component type as one abstract class that implements each
 * application-wide injector and entry point interface listed, alongside Hilt's SingletonComponent
 * marker. Code holding the application component can cast it to any of these interfaces to pull
 * preferences, network pieces, the Moshi provider, configuration or repositories.
 * BaseApplication.onCreate relies on the ApplicationInjector cast, and the FragmentGetContextFix
 * and activity-retained builder entry points are the ones Hilt's own managers look up on the
 * singleton component. A concrete subclass must implement every abstract method these interfaces
 * declare.
 */
package app.hilt;

import com.tordavan.epsmobile.core.datastore.ApplicationPreferencesHolder;
import com.tordavan.epsmobile.core.datastore.UserSessionPreferencesProvider;
import com.tordavan.epsmobile.di.network.AuthTokenAuthenticatorComponent;
import com.tordavan.epsmobile.di.network.HeaderInterceptorProvider;
import com.tordavan.epsmobile.feature.pushnotification.utils.NotificationServiceInjector;

import entrypoints.GlobalStatusEntryPoint;
import entrypoints.RepositoryEntryPoint;
import di.AvatarEntryPoint;
import di.HomeEntryPoint;
import di.HomeRepositoryEntryPoint;
import app.di.MoshiProvider;
import entrypoints.NetworkConfigEntryPoint;
import di.HomepageEntryPoint;
import di.PhoneNumberEntryPoint;
import di.ProtectionEntryPoint;
import config.ConfigurationHolder;
import dagger.hilt.android.flags.FragmentGetContextFix;
import dagger.hilt.android.internal.managers.HiltWrapper_ActivityRetainedComponentManager_ActivityRetainedComponentBuilderEntryPoint;
import dagger.hilt.components.SingletonComponent;
import dagger.hilt.internal.GeneratedComponent;
import di.SignoRulesEntryPoint;
import services.PushMessagingService;

public abstract class BaseApplicationComponent implements ApplicationInjector, ApplicationPreferencesHolder,
        UserSessionPreferencesProvider, PushMessagingService.ServiceEntryPoint, AvatarEntryPoint,
        HomeEntryPoint, HomeRepositoryEntryPoint, MoshiProvider, NetworkConfigEntryPoint,
        HomepageEntryPoint, PhoneNumberEntryPoint, ProtectionEntryPoint, AuthTokenAuthenticatorComponent,
        HeaderInterceptorProvider, NotificationServiceInjector, GlobalStatusEntryPoint, RepositoryEntryPoint,
        SignoRulesEntryPoint, ConfigurationHolder.HolderEntryPoint, SingletonComponent,
        FragmentGetContextFix.FragmentGetContextFixEntryPoint,
        HiltWrapper_ActivityRetainedComponentManager_ActivityRetainedComponentBuilderEntryPoint, GeneratedComponent {
}
