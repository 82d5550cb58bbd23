package activitybase;

import android.os.Bundle;

import app.ui2.BaseActivity;

import components.ClassAwareProvider;

import injection.ActivityComponentManager;
import injection.ComponentHolder;

import viewmodels.ViewModelFactories;

/**
 * Same component setup as BaseInjectableActivity, but inject() goes through WaterValveInjector.
 */
public abstract class BaseHomeActivity2 extends BaseActivity
        implements ClassAwareProvider
{
    public volatile ActivityComponentManager componentManager;
    public ComponentHolder extrasHolder;
    public final Object componentLock = new Object();
    public boolean injected = false;

    public BaseHomeActivity2()
    {
        super();
        // Registers the callback that will call inject().
        w(new HomeInjectionCallback(this));
    }

    public void inject()
    {
        // The flag makes repeated calls do nothing, so injection runs at most once.
        if (!injected)
        {
            injected = true;
            WaterValveInjector injector = (WaterValveInjector) provide();
            // Only works when this is a WaterValveActivity and the component implements
            // WaterValveInjector.
            injector.inject((WaterValveActivity) this);
        }
    }

    @Override
    public final Object provide()
    {
        // Double-checked locking; the volatile field keeps the unlocked first read consistent.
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
        return componentManager.provide();
    }

    @Override
    public final androidx.lifecycle.ViewModelProvider.Factory getDefaultViewModelProviderFactory()
    {
        return ViewModelFactories.create(this, super.getDefaultViewModelProviderFactory());
    }

    @Override
    public void onCreate(Bundle savedState)
    {
        super.onCreate(savedState);
        // The holder is set up only when the application is a ClassAwareProvider; otherwise
        // extrasHolder stays null.
        if (getApplication() instanceof ClassAwareProvider)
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
            extrasHolder = componentManager.getHolder();
            if (extrasHolder.needsExtras())
            {
                extrasHolder.extras = getDefaultViewModelCreationExtras();
            }
        }
    }

    @Override
    public final void onDestroy()
    {
        super.onDestroy();
        if (extrasHolder != null)
        {
            // Drops the extras so the holder keeps nothing of this destroyed activity.
            extrasHolder.extras = null;
        }
    }
}
