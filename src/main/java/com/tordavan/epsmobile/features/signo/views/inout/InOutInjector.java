/*
 * Declares one no-argument, no-result method, inject(), for implementers to supply.
 */
package com.tordavan.epsmobile.features.signo.views.inout;

public interface InOutInjector {
    void inject();
}
