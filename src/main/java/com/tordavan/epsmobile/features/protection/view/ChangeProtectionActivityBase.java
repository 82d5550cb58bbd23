package com.tordavan.epsmobile.features.protection.view;

import com.tordavan.epsmobile.features.common.views.EpsActivity;

public abstract class ChangeProtectionActivityBase extends EpsActivity  {

  public boolean injected17 = false;

  public ChangeProtectionActivityBase() {
    // The callback registered here calls inject() once a context is available.
    addOnContextAvailableListener(new ChangeProtectionBackCallback(this));
  }

  public ChangeProtectionActivityBase(int contentLayoutId) {
    super(com.tordavan.protection24.R.layout.activity_change_protection);
    addOnContextAvailableListener(new ChangeProtectionBackCallback(this));
  }

  @Override
  public final void inject() {
    // Runs once. generatedComponent() must yield a ChangeProtectionCallback and this must be a
    // ChangeProtectionActivity, or the casts throw.
    if (!injected17) {
      injected17 = true;
      ChangeProtectionCallback injector = (ChangeProtectionCallback) generatedComponent();
      ChangeProtectionActivity activity = (ChangeProtectionActivity) this;
      injector.onChangeProtectionReady();
    }
  }
}
