package com.tordavan.epsmobile.features.signo.views.inout;

/**
 * Obtained through generatedComponent() and called once per fragment instance, on its first attach.
 */
public interface InOutFragmentInjector {
    void injectInOutFragment();
}
