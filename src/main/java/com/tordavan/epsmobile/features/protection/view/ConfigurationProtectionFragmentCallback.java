/*
 * Hook called once by the fragment base when it first attaches.
 */
package com.tordavan.epsmobile.features.protection.view;

public interface ConfigurationProtectionFragmentCallback {
  void onConfigurationProtectionFragmentReady();
}
