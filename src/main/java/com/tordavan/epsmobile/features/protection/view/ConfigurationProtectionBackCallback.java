package com.tordavan.epsmobile.features.protection.view;

// Triggers injection of the activity
public final class ConfigurationProtectionBackCallback implements d.b_2 {
  public final ConfigurationProtectionActivityBase activity;

  public ConfigurationProtectionBackCallback(ConfigurationProtectionActivityBase activity) {
    this.activity = activity;
  }

  @Override
  public final void a() {
    // Forwards to inject(), whose flag makes every call after the first a no-op.
    activity.inject();
  }
}
