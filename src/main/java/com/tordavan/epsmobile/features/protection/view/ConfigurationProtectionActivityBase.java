package com.tordavan.epsmobile.features.protection.view;

import com.tordavan.epsmobile.features.common.views.EpsActivity;

public abstract class ConfigurationProtectionActivityBase extends EpsActivity  {

  public boolean injected18 = false;

  public ConfigurationProtectionActivityBase() {
    // The callback registered here calls inject() once a context is available.
    addOnContextAvailableListener(new ConfigurationProtectionBackCallback(this));
  }

  public ConfigurationProtectionActivityBase(int contentLayoutId) {
    super(com.tordavan.protection24.R.layout.activity_conf_protection);
    addOnContextAvailableListener(new ConfigurationProtectionBackCallback(this));
  }

  @Override
  public final void inject() {
    // Runs once. generatedComponent() must yield a ConfigurationProtectionCallback and this must be a
    // ConfigurationProtectionActivity, or the casts throw.
    if (!injected18) {
      injected18 = true;
      ConfigurationProtectionCallback injector = (ConfigurationProtectionCallback) generatedComponent();
      ConfigurationProtectionActivity activity = (ConfigurationProtectionActivity) this;
      injector.onConfigurationProtectionReady();
    }
  }
}
