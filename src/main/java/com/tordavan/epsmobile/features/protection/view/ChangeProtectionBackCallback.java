/*
 * Listener that the activity base's constructors register. Each time a context becomes available
 * it calls inject(), whose own flag keeps the work to one run.
 */
package com.tordavan.epsmobile.features.protection.view;

import android.content.Context;

import androidx.activity.contextaware.OnContextAvailableListener;

// Triggers injection of the activity
public final class ChangeProtectionBackCallback implements OnContextAvailableListener {
  public final ChangeProtectionActivityBase activity;

  public ChangeProtectionBackCallback(ChangeProtectionActivityBase activity) {
    this.activity = activity;
  }

  @Override
  public final void onContextAvailable(Context context) {
    activity.inject();
  }
}
