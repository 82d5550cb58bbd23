/*
 * When the state registry asks this provider for state, it snapshots the activity's ResultRegistry
 * into a new Bundle. The Bundle holds the request codes, their keys, the launched keys and a copy
 * of the pending results, each under a fixed key.
 */
package androidx.activity;

import android.os.Bundle;

import java.util.ArrayList;
import java.util.HashMap;

import intentrequest.ResultRegistry;
import savedstate.StateRegistry;

public final class g_2 implements StateRegistry.StateProvider {

  public final ComponentActivity a;

  public g_2(ComponentActivity activity) {
      a = activity;
  }

  @Override
  public final Bundle saveState() {
    ComponentActivity activity = a;
    Bundle bundle = new Bundle();
    ResultRegistry resultRegistry = activity.L;
    HashMap requestCodes = resultRegistry.requestCodes;
    // values() and keySet() of the same unmodified HashMap iterate in the same order, so position
    // i in the codes list pairs with position i in the keys list.
    bundle.putIntegerArrayList("KEY_COMPONENT_ACTIVITY_REGISTERED_RCS", new ArrayList(requestCodes.values()));
    bundle.putStringArrayList("KEY_COMPONENT_ACTIVITY_REGISTERED_KEYS", new ArrayList(requestCodes.keySet()));
    bundle.putStringArrayList("KEY_COMPONENT_ACTIVITY_LAUNCHED_KEYS", new ArrayList(resultRegistry.launchedKeys));
    bundle.putBundle("KEY_COMPONENT_ACTIVITY_PENDING_RESULT", (Bundle)resultRegistry.pendingResult.clone());
    return bundle;
  }
}
