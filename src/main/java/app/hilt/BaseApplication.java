/*
 * Builds the application-wide component and injects the application into it at startup. The
 * component manager obtains the component from the supplier, which creates an AppComponent over a
 * storage context supplier for this application. onCreate casts that component to
 * ApplicationInjector and injects before ApplicationBase.onCreate runs.
 */
package app.hilt;

import com.tordavan.epsmobile.EpsApplication;

import application.ApplicationBase;
import dagger.hilt.android.internal.managers.ApplicationComponentManager;
import dagger.hilt.android.internal.managers.ComponentSupplier;
import dagger.hilt.internal.GeneratedComponentManager;
import storage.DeviceStorageContextSupplier;

public abstract class BaseApplication extends ApplicationBase implements GeneratedComponentManager<Object> {
    public final ApplicationComponentManager injectorHolder
        = new ApplicationComponentManager(new ComponentSupplier() {
            @Override
            public Object get() {
                return new AppComponent(new DeviceStorageContextSupplier(BaseApplication.this));
            }
        });

    public boolean injected = false;

    @Override
    public final Object generatedComponent() {
        return injectorHolder.generatedComponent();
    }

    @Override
    public void onCreate() {
        // Inject the application once, before the rest of onCreate runs.
        if (!injected) {
            injected = true;
            ((ApplicationInjector) generatedComponent())
                .injectApplication((EpsApplication) this);
        }
        // Runs after injection, so ApplicationBase's startup can use the injected members.
        super.onCreate();
    }
}
