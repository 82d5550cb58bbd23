/*
 * Ready hook that the biometry fragment base calls on first attach.
 */
package com.tordavan.epsmobile.features.protection.view;

public interface DisableProtectionBiometryCallback {
  void onDisableBiometryReady();
}
