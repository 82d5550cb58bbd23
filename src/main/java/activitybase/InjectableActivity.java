/*
 * Provides field injection for an activity through a lazily created ActivityComponentManager. The
 * constructor registers an ActivityInjectListener, so injectMembers runs once a context is
 * available, and the injected flag stops a second injection. generatedComponent and onCreate share
 * the lock and the volatile componentManager field, so only one manager is created. onCreate takes
 * the saved-state holder when the application is itself a component manager, and onDestroy clears
 * it.
 */
package activitybase;

import dagger.hilt.internal.GeneratedComponentManager;
import dagger.hilt.android.internal.managers.SavedStateHandleHolder;
import dagger.hilt.android.internal.managers.ActivityComponentManager;
import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;
import android.os.Bundle;

import androidx.lifecycle.ViewModelProvider;

import app.ui2.ToolbarActivity;




public abstract class InjectableActivity extends ToolbarActivity implements GeneratedComponentManager<Object> {

   public final Object lock = new Object();
   public volatile ActivityComponentManager componentManager;
   public boolean injected = false;
   public SavedStateHandleHolder injectionHolder;

   public void injectMembers() {
      if (!injected) {
         injected = true;
         ((ConsumptionInjector) generatedComponent()).inject((WaterConsumptionActivity) this);
      }
   }

   @Override
   public final Object generatedComponent() {
      // Double-checked locking: the volatile field lets the unlocked read see a fully built
      // manager, and the second check inside the lock stops two threads from each creating one.
      if (componentManager == null) {
         synchronized (lock) {
            if (componentManager == null) {
               componentManager = new ActivityComponentManager(this);
            }
         }
      }
      return componentManager.generatedComponent();
   }

   @Override
   public final ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
      // Wraps the default factory with Hilt's activity factory so view models can receive injected
      // dependencies.
      return DefaultViewModelFactories.getActivityFactory(this, super.getDefaultViewModelProviderFactory());
   }

   public InjectableActivity() {
      addOnContextAvailableListener(new ActivityInjectListener(this));
   }

   @Override
   public void onCreate(Bundle savedInstanceState) {
      super.onCreate(savedInstanceState);
      if (getApplication() instanceof GeneratedComponentManager) {
         if (componentManager == null) {
            synchronized (lock) {
               if (componentManager == null) {
                  componentManager = new ActivityComponentManager(this);
               }
            }
         }
         injectionHolder = componentManager.getSavedStateHandleHolder();
         // Extras are set only when the holder reports itself invalid; a valid holder is left as
         // it is.
         if (injectionHolder.isInvalid()) {
            injectionHolder.setExtras(getDefaultViewModelCreationExtras());
         }
      }
   }

   @Override
   public final void onDestroy() {
      super.onDestroy();
      // The holder stays null when the application is not a component manager, hence the null
      // check.
      if (injectionHolder != null) {
         injectionHolder.clear();
      }
   }
}
