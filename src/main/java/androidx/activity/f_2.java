/*
 * Wraps a ComponentActivity as a Function0 whose invocation calls reportFullyDrawn on it and
 * returns null.
 */
package androidx.activity;

import functions.Function0;

public final class f_2 implements Function0 {

  public final ComponentActivity c;

  public f_2(ComponentActivity activity) {
      c = activity;
  }

  @Override
  public final Object invoke() {
    c.reportFullyDrawn();
    return null;
  }
}
