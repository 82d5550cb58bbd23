/*
 * Ready hook the option fragment base invokes once, on first attach.
 */
package com.tordavan.epsmobile.features.protection.view;

public interface DisableProtectionOptionCallback {
  void onDisableOptionReady();
}
