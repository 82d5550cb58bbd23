/*
 * Hook the success fragment base calls once, on its first attach.
 */
package com.tordavan.epsmobile.features.protection.view;

public interface ProtectionChangedSuccessCallback {
  void onProtectionChangedSuccessReady();
}
