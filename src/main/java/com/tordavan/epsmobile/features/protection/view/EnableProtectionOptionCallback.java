/*
 * Ready hook the enable-option fragment base calls on first attach.
 */
package com.tordavan.epsmobile.features.protection.view;

public interface EnableProtectionOptionCallback {
  void onEnableOptionReady();
}
