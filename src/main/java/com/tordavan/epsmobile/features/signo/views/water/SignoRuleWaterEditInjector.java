/*
 * Injector interface with a single no-argument inject method.
 */
package com.tordavan.epsmobile.features.signo.views.water;

public interface SignoRuleWaterEditInjector {

  void inject();
}
