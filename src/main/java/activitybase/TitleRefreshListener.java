package activitybase;

import callback.CallbackListener;

/**
 * Runs the owner's setupScreen once the callback reports ready.
 */
public final class TitleRefreshListener implements CallbackListener {
   public final HiltCoreFragment owner;

   public TitleRefreshListener(final HiltCoreFragment trigger) {
      owner = trigger;
   }

   @Override
   public final void onReady() {
      owner.setupScreen();
   }
}
