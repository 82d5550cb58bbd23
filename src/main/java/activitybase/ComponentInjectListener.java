package activitybase;

import callback.CallbackListener;

/**
 * Runs member injection on an InjectedBaseActivity when the callback reports ready.
 */
public final class ComponentInjectListener implements CallbackListener {
   public final InjectedBaseActivity owner;

   public ComponentInjectListener(final InjectedBaseActivity trigger) {
      owner = trigger;
   }

   @Override
   public final void onReady() {
      owner.injectMembers();
   }
}
