/*
 * Forwards each value delivered to this PermissionResultCallback to the Function1 currently held
 * in the State, which is read again on every call.
 */
package androidx.activity.compose;

import androidx.compose.runtime.State;

import functions.Function1;
import intentrequest.PermissionResultCallback;

public final class b_2 implements PermissionResultCallback {

  public final State c;

  public b_2(State state) {
    c = state;
  }

  @Override
  public final void onValueChanged(Object value) {
    ((Function1)c.getValue()).invoke(value);
  }
}
