/*
 * Listener registered by both ConfigurationProtectionActivityBase constructors. Whenever a context
 * becomes available it calls inject(), and that method's own flag limits the work to one run.
 */
package com.tordavan.epsmobile.features.protection.view;

import android.content.Context;

import androidx.activity.contextaware.OnContextAvailableListener;

// Triggers injection of the activity
public final class ConfigurationProtectionBackCallback implements OnContextAvailableListener {
  public final ConfigurationProtectionActivityBase activity;

  public ConfigurationProtectionBackCallback(ConfigurationProtectionActivityBase activity) {
    this.activity = activity;
  }

  @Override
  public final void onContextAvailable(Context context) {
    activity.inject();
  }
}
