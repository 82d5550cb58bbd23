/*
 * Context-available callback that calls injectMembers on the InjectableActivity it holds; that
 * activity's constructor registers it, so injection runs once a context exists.
 */
package activitybase;

import android.content.Context;

import androidx.activity.contextaware.OnContextAvailableListener;

public final class ActivityInjectListener implements OnContextAvailableListener {
   public final InjectableActivity owner;

   public ActivityInjectListener(final InjectableActivity trigger) {
      owner = trigger;
   }

   @Override
   public final void onContextAvailable(Context context) {
      owner.injectMembers();
   }
}
