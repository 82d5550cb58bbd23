package com.tordavan.epsmobile.features.signo.views.securityalert;

/**
 * Obtained through generatedComponent() and called once per fragment instance, on its first attach.
 */
public interface SecurityAlertFragmentInjector {
    void injectSecurityAlertFragment();
}
