/*
 * Bridges the context-available event to inject on the push migration base activity held in its
 * final field.
 */
package com.tordavan.epsmobile.features.signo.views;

import android.content.Context;

import androidx.activity.contextaware.OnContextAvailableListener;

public final class SignoPushMigrationInjectCallback implements OnContextAvailableListener {
  public final SignoPushMigrationBaseActivity activity;

  public SignoPushMigrationInjectCallback(SignoPushMigrationBaseActivity activity) {
    this.activity = activity;
  }

  @Override
  public final void onContextAvailable(Context context) {
    activity.inject();
  }
}
