package com.tordavan.epsmobile.features.signo.views.temperature;

/**
 * Obtained through generatedComponent() and called once per fragment instance, on its first attach.
 */
public interface TemperatureFragmentInjector {
    void injectTemperatureFragment();
}
