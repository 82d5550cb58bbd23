/*
 * Context-available callback that asks the HiltCoreFragment it holds to run injectIfNeeded once a
 * context exists.
 */
package activitybase;

import android.content.Context;

import androidx.activity.contextaware.OnContextAvailableListener;

public final class TitleRefreshListener implements OnContextAvailableListener {
   public final HiltCoreFragment owner;

   public TitleRefreshListener(final HiltCoreFragment trigger) {
      owner = trigger;
   }

   @Override
   public final void onContextAvailable(Context context) {
      owner.injectIfNeeded();
   }
}
