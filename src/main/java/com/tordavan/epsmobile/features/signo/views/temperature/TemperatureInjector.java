/*
 * Declares a single inject() method taking no arguments and returning nothing.
 */
package com.tordavan.epsmobile.features.signo.views.temperature;

public interface TemperatureInjector {
    void inject();
}
