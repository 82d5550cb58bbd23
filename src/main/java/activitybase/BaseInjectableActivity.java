/*
 * Base activity that sets up Hilt injection for the temperature screen. Its constructor registers
 * ComponentCallback. inject hands this activity, as a TemperatureActivity, to the
 * TemperatureActivityInjector obtained from an ActivityComponentManager that is created on first
 * use. onCreate takes a SavedStateHandleHolder from that same manager and gives it the default
 * view-model creation extras when it is invalid. onDestroy clears the holder.
 */
package activitybase;

import dagger.hilt.internal.GeneratedComponentManager;
import dagger.hilt.android.internal.managers.SavedStateHandleHolder;
import dagger.hilt.android.internal.managers.ActivityComponentManager;
import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;
import android.os.Bundle;

import app.ui2.BaseActivity;




public abstract class BaseInjectableActivity extends BaseActivity implements GeneratedComponentManager<Object>
{
    /**
     * Volatile is what makes the double-checked creation correct: without it, a thread could see a
     * non-null reference to a manager that is not fully built.
     */
    public volatile ActivityComponentManager componentManager;
    public SavedStateHandleHolder extrasHolder;
    public final Object componentLock = new Object();
    /**
     * Set before the injector call, so a repeated call to inject does nothing.
     */
    public boolean injected = false;

    public BaseInjectableActivity()
    {
        super();
        addOnContextAvailableListener(new ComponentCallback(this));
    }

    public void inject()
    {
        if (!injected)
        {
            injected = true;
            TemperatureActivityInjector injector = (TemperatureActivityInjector) generatedComponent();
            injector.injectTemperature((TemperatureActivity) this);
        }
    }

    @Override
    public final Object generatedComponent()
    {
        if (componentManager == null)
        {
            synchronized (componentLock)
            {
                // Re-checked under the lock because another thread may have created the manager
                // after the first test.
                if (componentManager == null)
                {
                    componentManager = new ActivityComponentManager(this);
                }
            }
        }
        return componentManager.generatedComponent();
    }

    @Override
    public final androidx.lifecycle.ViewModelProvider.Factory getDefaultViewModelProviderFactory()
    {
        return DefaultViewModelFactories.getActivityFactory(this, super.getDefaultViewModelProviderFactory());
    }

    @Override
    public void onCreate(Bundle savedState)
    {
        super.onCreate(savedState);
        // When the application is not a Hilt component holder, this whole block is skipped and
        // extrasHolder remains null.
        if (getApplication() instanceof GeneratedComponentManager)
        {
            if (componentManager == null)
            {
                synchronized (componentLock)
                {
                    if (componentManager == null)
                    {
                        componentManager = new ActivityComponentManager(this);
                    }
                }
            }
            extrasHolder = componentManager.getSavedStateHandleHolder();
            // Only an invalid holder receives extras, which keeps ones already set.
            if (extrasHolder.isInvalid())
            {
                extrasHolder.setExtras(getDefaultViewModelCreationExtras());
            }
        }
    }

    @Override
    public final void onDestroy()
    {
        super.onDestroy();
        // Null here means onCreate skipped the holder setup.
        if (extrasHolder != null)
        {
            extrasHolder.clear();
        }
    }
}
