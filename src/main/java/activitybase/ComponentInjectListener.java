package activitybase;

import android.content.Context;

import androidx.activity.contextaware.OnContextAvailableListener;

/**
 * Runs member injection on an InjectedBaseActivity when the callback reports ready.
 */
public final class ComponentInjectListener implements OnContextAvailableListener {
   public final InjectedBaseActivity owner;

   public ComponentInjectListener(final InjectedBaseActivity trigger) {
      owner = trigger;
   }

   @Override
   public final void onContextAvailable(Context context) {
      owner.injectMembers();
   }
}
