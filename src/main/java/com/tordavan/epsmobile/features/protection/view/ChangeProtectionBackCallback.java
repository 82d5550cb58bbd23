package com.tordavan.epsmobile.features.protection.view;

// Triggers injection of the activity
public final class ChangeProtectionBackCallback implements d.b_2 {
  public final ChangeProtectionActivityBase activity;

  public ChangeProtectionBackCallback(ChangeProtectionActivityBase activity) {
    this.activity = activity;
  }

  /**
   * Forwards to inject(), whose flag makes every call after the first a no-op.
   */
  @Override
  public final void a() {
    activity.inject();
  }
}
