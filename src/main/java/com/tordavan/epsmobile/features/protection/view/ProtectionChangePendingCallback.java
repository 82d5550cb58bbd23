/*
 * Hook the pending-change fragment base calls once, on first attach.
 */
package com.tordavan.epsmobile.features.protection.view;

public interface ProtectionChangePendingCallback {
  void onProtectionChangePending();
}
