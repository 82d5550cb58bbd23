/*
 * Hook that ChangeProtectionActivityBase.inject calls once, on the cast generated component.
 */
package com.tordavan.epsmobile.features.protection.view;

public interface ChangeProtectionCallback {
  void onChangeProtectionReady();
}
