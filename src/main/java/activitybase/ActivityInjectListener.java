package activitybase;

import callback.CallbackListener;

/**
 * Runs the owner's member injection when the callback reports ready.
 */
public final class ActivityInjectListener implements CallbackListener {
   public final InjectableActivity owner;

   public ActivityInjectListener(final InjectableActivity trigger) {
      owner = trigger;
   }

   @Override
   public final void onReady() {
      owner.injectMembers();
   }
}
