/*
 * Base activity that sets up Hilt injection for the water-valve screen. The constructor registers
 * HomeInjectionCallback, so once a context exists inject runs and passes this activity, as a
 * WaterValveActivity, to the WaterValveInjector taken from the lazily built
 * ActivityComponentManager. onCreate uses the same manager to get a SavedStateHandleHolder, and
 * onDestroy clears that holder.
 */
package activitybase;

import android.os.Bundle;

import app.ui2.BaseActivity;

import dagger.hilt.internal.GeneratedComponentManager;

import dagger.hilt.android.internal.managers.ActivityComponentManager;
import dagger.hilt.android.internal.managers.SavedStateHandleHolder;

import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;

public abstract class BaseHomeActivity2 extends BaseActivity
        implements GeneratedComponentManager<Object>
{
    /**
     * Volatile so that the unlocked null test in the double-checked creation sees a fully built
     * manager published by another thread.
     */
    public volatile ActivityComponentManager componentManager;
    public SavedStateHandleHolder extrasHolder;
    public final Object componentLock = new Object();
    /**
     * Makes inject run its body only once, even if the context-available callback fires again.
     */
    public boolean injected = false;

    public BaseHomeActivity2()
    {
        super();
        addOnContextAvailableListener(new HomeInjectionCallback(this));
    }

    public void inject()
    {
        if (!injected)
        {
            injected = true;
            WaterValveInjector injector = (WaterValveInjector) generatedComponent();
            injector.inject((WaterValveActivity) this);
        }
    }

    @Override
    public final Object generatedComponent()
    {
        if (componentManager == null)
        {
            // The second null check inside the lock stops two threads from each creating a
            // manager.
            synchronized (componentLock)
            {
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
        // The holder is set up only when the application hosts a Hilt component; otherwise
        // extrasHolder stays null, which onDestroy allows for.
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
            // Extras are filled in only while the holder is invalid, so a holder that already has
            // extras is not overwritten.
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
        if (extrasHolder != null)
        {
            extrasHolder.clear();
        }
    }
}
