/*
 * Receives the security code activity for injection by its component.
 */
package com.tordavan.epsmobile.features.securitycode;

public interface SecurityCodeActivityInjector {
  void injectSecurityCodeActivity(final SecurityCodeActivity activity);
}
