/*
 * Context-available callback that calls injectMembers on the InjectableActivity passed to its
 * constructor, behaving the same as ActivityInjectListener.
 */
package activitybase;

import android.content.Context;

import androidx.activity.contextaware.OnContextAvailableListener;

public final class ComponentInjectListener implements OnContextAvailableListener {
   public final InjectableActivity owner;

   public ComponentInjectListener(final InjectableActivity trigger) {
      owner = trigger;
   }

   @Override
   public final void onContextAvailable(Context context) {
      owner.injectMembers();
   }
}
