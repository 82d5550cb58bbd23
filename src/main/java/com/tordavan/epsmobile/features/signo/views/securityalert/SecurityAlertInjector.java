/*
 * Declares a single inject() method that takes no arguments and returns nothing.
 */
package com.tordavan.epsmobile.features.signo.views.securityalert;

public interface SecurityAlertInjector {
    void inject();
}
