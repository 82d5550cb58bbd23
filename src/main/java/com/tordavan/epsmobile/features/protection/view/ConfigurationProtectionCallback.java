/*
 * Hook that ConfigurationProtectionActivityBase.inject calls once on the generated component.
 */
package com.tordavan.epsmobile.features.protection.view;

public interface ConfigurationProtectionCallback {
  void onConfigurationProtectionReady();
}
