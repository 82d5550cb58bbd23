package activitybase;

import android.os.Bundle;

import androidx.lifecycle.ViewModelProvider;

import app.ui2.ToolbarActivity;

import util.provider.Provider;

import viewmodels.ViewModelFactories;

import managers.ActivityComponentManager;
import managers.ComponentHolder;

/**
 * Activity with a lazily built component manager. Its members are injected once, through the ready
 * callback.
 */
public abstract class InjectableActivity extends ToolbarActivity implements Provider {

   public final Object lock = new Object();
   public volatile ActivityComponentManager componentManager;
   public boolean injected = false;
   public ComponentHolder injectionHolder;

   public void injectMembers() {
      // The flag makes repeated ready callbacks harmless. The cast throws unless this activity is
      // a WaterConsumptionActivity.
      if (!injected) {
         injected = true;
         ((ConsumptionInjector) provide()).inject((WaterConsumptionActivity) this);
      }
   }

   @Override
   public final Object provide() {
      // Double-checked locking. The field must stay volatile so other threads see a fully built
      // manager.
      if (componentManager == null) {
         synchronized (lock) {
            if (componentManager == null) {
               componentManager = new ActivityComponentManager(this);
            }
         }
      }
      return componentManager.provide();
   }

   @Override
   public final ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
      return ViewModelFactories.create(this, super.getDefaultViewModelProviderFactory());
   }

   public InjectableActivity() {
      // Registered in the constructor so that injection is already hooked before any ready signal.
      addCallbackListener(new ActivityInjectListener(this));
   }

   @Override
   public void onCreate(Bundle savedInstanceState) {
      super.onCreate(savedInstanceState);
      // A holder exists only when the application provides components. View-model extras are
      // attached only if the holder is ready.
      if (getApplication() instanceof Provider) {
         if (componentManager == null) {
            synchronized (lock) {
               if (componentManager == null) {
                  componentManager = new ActivityComponentManager(this);
               }
            }
         }
         injectionHolder = componentManager.createHolder();
         if (injectionHolder.isReady()) {
            injectionHolder.extras = getDefaultViewModelCreationExtras();
         }
      }
   }

   @Override
   public final void onDestroy() {
      super.onDestroy();
      if (injectionHolder != null) {
         // Drops the creation extras reference when the activity is destroyed.
         injectionHolder.extras = null;
      }
   }
}
